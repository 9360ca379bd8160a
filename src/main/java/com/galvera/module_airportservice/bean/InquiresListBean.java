/*
 * One row of a sectioned list. The first constructor makes a header row with a title; the second
 * wraps one InquiresBean as an item row.
 */
package com.galvera.module_airportservice.bean;

import com.chad.library.adapter.base.entity.SectionEntity;

/**
 * 查询服务分组列表的一行：分组标题或板块
 */
public class InquiresListBean extends SectionEntity<InquiresBean> {

    public InquiresListBean(boolean isHeader, String header) {
        super(isHeader, header);
    }

    public InquiresListBean(InquiresBean bean) {
        super(bean);
    }
}
