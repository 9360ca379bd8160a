/*
 * Generic page wrapper holding a list of T items and a nullable Boolean last flag.
 */
package com.galvera.module_service_quality.bean.dto;

import java.util.List;

/**
 * 中转查询的分页结果
 */
public class TransitBaseListDto<T> {

    private List<T> content;
    private Boolean last;

    public List<T> getContent() {
        return content;
    }

    public Boolean getLast() {
        return last;
    }
}
