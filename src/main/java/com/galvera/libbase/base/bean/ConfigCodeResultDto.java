/*
 * Serializable dictionary item of id, category, sort order, title and value, all read-only. Every
 * field is a wrapper type and stays null when absent, so unboxing sort without a check can throw.
 */
package com.galvera.libbase.base.bean;

import java.io.Serializable;

/**
 * 数据字典项(config_dict/item/{code})
 */
public class ConfigCodeResultDto implements Serializable {
    private Long id;
    private Long categoryId;//字典分类id
    private Integer sort;//排序
    private String title;//字典项名称
    private String value;//字典项值

    public Long getId() {
        return id;
    }

    public Long getCategoryId() {
        return categoryId;
    }

    public Integer getSort() {
        return sort;
    }

    public String getTitle() {
        return title;
    }

    public String getValue() {
        return value;
    }
}
