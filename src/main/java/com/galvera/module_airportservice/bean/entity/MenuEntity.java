/*
 * Serializable menu node used both for a single function and for a group whose childs hold its
 * functions. The four-argument constructor fills name, icon, group name and entry address; other
 * fields are set through setters or keep their defaults. select has no setter in this class, so it
 * stays false unless set another way. MenuParentAdapter reads it to skip adding functions that are
 * already selected.
 */
package com.galvera.module_airportservice.bean.entity;

import java.io.Serializable;
import java.util.List;

/**
 * 功能菜单：单个功能（名称、图标、分组名、入口地址），或一个分组（标题 + childs）
 */
public class MenuEntity implements Serializable {
    private String title;//名称
    private String ico;//图标
    private String typeName;//分组名
    private String entryAddress;//入口地址
    private List<MenuEntity> childs;//分组下的功能
    /**
     * A boxed Long, so it can be null, while the int recommend defaults to 0.
     */
    private Long number;//序号
    private int recommend;//推荐(1：推荐)
    private String webCore;//内核
    /**
     * Has a setter but no getter in this class.
     */
    private String termTypes;//终端类型
    private boolean select;//已在我的功能中

    public MenuEntity() {
    }

    public MenuEntity(String title, String ico, String typeName, String entryAddress) {
        this.title = title;
        this.ico = ico;
        this.typeName = typeName;
        this.entryAddress = entryAddress;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getIco() {
        return ico;
    }

    public String getTypeName() {
        return typeName;
    }

    public String getEntryAddress() {
        return entryAddress;
    }

    public List<MenuEntity> getChilds() {
        return childs;
    }

    public void setChilds(List<MenuEntity> childs) {
        this.childs = childs;
    }

    public Long getNumber() {
        return number;
    }

    public void setNumber(Long number) {
        this.number = number;
    }

    public int getRecommend() {
        return recommend;
    }

    public void setRecommend(int recommend) {
        this.recommend = recommend;
    }

    public String getWebCore() {
        return webCore;
    }

    public void setWebCore(String webCore) {
        this.webCore = webCore;
    }

    public void setTermTypes(String termTypes) {
        this.termTypes = termTypes;
    }

    public boolean isSelect() {
        return select;
    }
}
