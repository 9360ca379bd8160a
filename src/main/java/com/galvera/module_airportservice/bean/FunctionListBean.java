/*
 * One row of a sectioned list. The first constructor makes a header row with a title; the second
 * wraps one FunctionBean as an item row.
 */
package com.galvera.module_airportservice.bean;

import com.chad.library.adapter.base.entity.SectionEntity;

/**
 * 功能分组列表的一行：分组标题或功能
 */
public class FunctionListBean extends SectionEntity<FunctionBean> {

    public FunctionListBean(boolean isHeader, String header) {
        super(isHeader, header);
    }

    public FunctionListBean(FunctionBean bean) {
        super(bean);
    }
}
