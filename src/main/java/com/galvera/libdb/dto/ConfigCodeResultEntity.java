/*
 * greenDAO entity for one dictionary item. categoryId groups items under a dictionary, sort gives
 * their order, and title and value pair the shown name with the stored value.
 */
package com.galvera.libdb.dto;

import org.greenrobot.greendao.annotation.Entity;
import org.greenrobot.greendao.annotation.Id;

/**
 * 字典数据 (config_dict/item/{code}) 保存到本地数据库
 */
@Entity
public class ConfigCodeResultEntity {

    /**
     * Boxed Long, null until the row is saved.
     */
    @Id
    private Long id;

    private Long categoryId;//字典分类id

    /**
     * Boxed Integer, so an item can have no sort value at all, and ordering code must allow for
     * that.
     */
    private Integer sort;//排序

    private String title;//字典项名称

    /**
     * A String even when the value is numeric, so it compares as text.
     */
    private String value;//字典项值

    public ConfigCodeResultEntity(Long id, Long categoryId, Integer sort,
            String title, String value) {
        this.id = id;
        this.categoryId = categoryId;
        this.sort = sort;
        this.title = title;
        this.value = value;
    }

    public ConfigCodeResultEntity() {
    }

    public Long getId() {
        return this.id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public Long getCategoryId() {
        return this.categoryId;
    }

    public void setCategoryId(Long categoryId) {
        this.categoryId = categoryId;
    }

    public Integer getSort() {
        return this.sort;
    }

    public void setSort(Integer sort) {
        this.sort = sort;
    }

    public String getTitle() {
        return this.title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getValue() {
        return this.value;
    }

    public void setValue(String value) {
        this.value = value;
    }

}
