/*
 * Describes one mini-program bound to a trip notice: its numeric id, name, icon link, jump
 * address, the webcore launch parameter and a term-types string. Every member is a plain getter or
 * setter.
 */
package com.galvera.module_flightinfo.mytrip.bean;

public class TripMsgLappBean {
    /**
     * Kept as one raw string. Nothing here splits or checks it.
     */
    private String termTypes;
    /**
     * 提醒消息绑定的小程序id
     */
    private int lappId;
    /**
     * 图标链接
     */
    private String icon;
    /**
     * 提醒消息绑定的小程序名称
     */
    private String lappName;
    /**
     * 提醒消息绑定的小程序跳转地址
     */
    private String entryAddress;
    /**
     * webcore打开小程序需要使用的参数
     */
    private String webCore;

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

    public int getLappId() {
        return lappId;
    }

    public void setLappId(int lappId) {
        this.lappId = lappId;
    }

    public String getIcon() {
        return icon;
    }

    public void setIcon(String icon) {
        this.icon = icon;
    }

    public String getLappName() {
        return lappName;
    }

    public void setLappName(String lappName) {
        this.lappName = lappName;
    }

    public String getEntryAddress() {
        return entryAddress;
    }

    public void setEntryAddress(String entryAddress) {
        this.entryAddress = entryAddress;
    }
}
