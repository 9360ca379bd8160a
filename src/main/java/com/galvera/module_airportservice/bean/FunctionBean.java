/*
 * Plain serializable data holder for one menu entry: its name, icon and entry addresses,
 * recommendation level, type id and name, external redirect address, sequence number, webCore,
 * termTypes and enable state. It has no logic beyond two constructors and getters and setters.
 * FunctionListModel receives lists of it from the function API and hands them to its presenter as
 * they arrive.
 */
package com.galvera.module_airportservice.bean;

import java.io.Serializable;

/**
 * 菜单实体类
 */
public class FunctionBean implements Serializable {
    private String lappName;//菜单名称
    private String iconUrl;//图标的地址
    private String entryAddress;//跳转的地址
    private int recommend;//推荐(1：1st2：2nd)
    private int typeId;//菜单类型的ID
    private String typeName;//菜单类型的名字
    private String redirect_url;//跳转到外部网站的地址
    /**
     * A boxed Long, so it stays null until set, unlike the int fields, which default to 0.
     */
    private Long number;//序号
    private String webCore;//内核

    //状态 1 开启   2 禁用
    private int enable;
    private String termTypes;

    public String getWebCore() {
        return webCore;
    }

    public void setWebCore(String webCore) {
        this.webCore = webCore;
    }

    public String getTermTypes() {
        return termTypes;
    }

    public void setTermTypes(String termTypes) {
        this.termTypes = termTypes;
    }

    /**
     * Returns 0 when never set, which is neither of the two states listed for this field.
     */
    public int getEnable() {
        return enable;
    }

    public void setEnable(int enable) {
        this.enable = enable;
    }

    /**
     * Leaves every field null or 0; the one-argument form below sets only lappName.
     */
    public FunctionBean() {
    }

    public FunctionBean(String lappName) {
        this.lappName = lappName;
    }

    public String getLappName() {
        return lappName;
    }

    public void setLappName(String lappName) {
        this.lappName = lappName;
    }

    public String getIconUrl() {
        return iconUrl;
    }

    public void setIconUrl(String iconUrl) {
        this.iconUrl = iconUrl;
    }

    public String getEntryAddress() {
        return entryAddress;
    }

    public void setEntryAddress(String entryAddress) {
        this.entryAddress = entryAddress;
    }

    public int getRecommend() {
        return recommend;
    }

    public void setRecommend(int recommend) {
        this.recommend = recommend;
    }

    public int getTypeId() {
        return typeId;
    }

    public void setTypeId(int typeId) {
        this.typeId = typeId;
    }

    public String getTypeName() {
        return typeName;
    }

    public void setTypeName(String typeName) {
        this.typeName = typeName;
    }

    /**
     * The accessor names keep the underscore of the field, so getRedirect_url and setRedirect_url
     * pair with redirect_url.
     */
    public String getRedirect_url() {
        return redirect_url;
    }

    public void setRedirect_url(String redirect_url) {
        this.redirect_url = redirect_url;
    }

    /**
     * May return null, because number is boxed and has no default value.
     */
    public Long getNumber() {
        return number;
    }

    public void setNumber(Long number) {
        this.number = number;
    }
}
