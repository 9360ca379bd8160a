/*
 * Write-only report record. Six string fields describe a light-app visit and its user, each set
 * through its own setter, and the class declares no getters.
 */
package com.galvera.module_airportservice.bean;

/**
 * 轻应用浏览记录上报
 */
public class WebReportBean {
    /**
     * Times are plain strings here, and no format is checked or enforced.
     */
    private String createTime;
    private String lastLoginTime;
    private String lightAppName;
    private String phone;
    private String userType;
    private String userName;

    public void setCreateTime(String createTime) {
        this.createTime = createTime;
    }

    public void setLastLoginTime(String lastLoginTime) {
        this.lastLoginTime = lastLoginTime;
    }

    public void setLightAppName(String lightAppName) {
        this.lightAppName = lightAppName;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public void setUserType(String userType) {
        this.userType = userType;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }
}
