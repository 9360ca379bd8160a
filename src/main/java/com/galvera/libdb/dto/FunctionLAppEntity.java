package com.galvera.libdb.dto;

import org.greenrobot.greendao.annotation.Entity;
import org.greenrobot.greendao.annotation.Generated;
import org.greenrobot.greendao.annotation.Property;

@Entity
public class FunctionLAppEntity {
    private String lappName;//应用名称
    private String iconUrl;//图标url
    private String entryAddress;//入口地址
    private int recommend;//是否推荐
    private int typeId;//入口类型
    private String typeName;//入口类型
    @Property(nameInDb = "redirect_url")
    private String redirect_url;//跳转路径
    private Long number;//编码number
    private String userId;//userId
    private String webCore;
    private String termTypes;//终端类型
    private int enable;//是否展示
    @Generated(hash = 206642037)
    public FunctionLAppEntity(String lappName, String iconUrl, String entryAddress,
            int recommend, int typeId, String typeName, String redirect_url,
            Long number, String userId, String webCore, String termTypes,
            int enable) {
        this.lappName = lappName;
        this.iconUrl = iconUrl;
        this.entryAddress = entryAddress;
        this.recommend = recommend;
        this.typeId = typeId;
        this.typeName = typeName;
        this.redirect_url = redirect_url;
        this.number = number;
        this.userId = userId;
        this.webCore = webCore;
        this.termTypes = termTypes;
        this.enable = enable;
    }
    @Generated(hash = 502366965)
    public FunctionLAppEntity() {
    }
    public String getLappName() {
        return this.lappName;
    }
    public void setLappName(String lappName) {
        this.lappName = lappName;
    }
    public String getIconUrl() {
        return this.iconUrl;
    }
    public void setIconUrl(String iconUrl) {
        this.iconUrl = iconUrl;
    }
    public String getEntryAddress() {
        return this.entryAddress;
    }
    public void setEntryAddress(String entryAddress) {
        this.entryAddress = entryAddress;
    }
    public int getRecommend() {
        return this.recommend;
    }
    public void setRecommend(int recommend) {
        this.recommend = recommend;
    }
    public int getTypeId() {
        return this.typeId;
    }
    public void setTypeId(int typeId) {
        this.typeId = typeId;
    }
    public String getTypeName() {
        return this.typeName;
    }
    public void setTypeName(String typeName) {
        this.typeName = typeName;
    }
    public String getRedirect_url() {
        return this.redirect_url;
    }
    public void setRedirect_url(String redirect_url) {
        this.redirect_url = redirect_url;
    }
    public Long getNumber() {
        return this.number;
    }
    public void setNumber(Long number) {
        this.number = number;
    }
    public String getUserId() {
        return this.userId;
    }
    public void setUserId(String userId) {
        this.userId = userId;
    }
    public String getWebCore() {
        return this.webCore;
    }
    public void setWebCore(String webCore) {
        this.webCore = webCore;
    }
    public String getTermTypes() {
        return this.termTypes;
    }
    public void setTermTypes(String termTypes) {
        this.termTypes = termTypes;
    }
    public int getEnable() {
        return this.enable;
    }
    public void setEnable(int enable) {
        this.enable = enable;
    }

}
