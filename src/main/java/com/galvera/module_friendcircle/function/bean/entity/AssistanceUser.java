/*
 * Carries one helper person's id, name, free flag, location text, department name and avatar link
 * as plain fields with accessors.
 */
package com.galvera.module_friendcircle.function.bean.entity;

public class AssistanceUser{

    /**
     * 空闲人员ID
     */
    private Long assistanceUserId;
    /**
     * 空闲人员名称
     */
    private String assistanceUserName;

    /**
     * 是否自由助手
     */
    private Boolean free;
//   存放经纬度
    private String location ;
//   部门名称
    private  String deptName;
    public Long getAssistanceUserId() {
        return assistanceUserId;
    }
//   存下来他的头像的链接
    private String headFilePath;
    public void setAssistanceUserId(Long assistanceUserId) {
        this.assistanceUserId = assistanceUserId;
    }

    public String getAssistanceUserName() {
        return assistanceUserName;
    }

    public void setAssistanceUserName(String assistanceUserName) {
        this.assistanceUserName = assistanceUserName;
    }

    /**
     * Free is a boxed Boolean, so it is null until set. Using it directly in an if unboxes it and
     * throws NullPointerException when it is null.
     */
    public Boolean getFree() {
        return free;
    }

    public void setFree(Boolean free) {
        this.free = free;
    }

    /**
     * Longitude and latitude are kept together in one string. No format is parsed or checked here.
     */
    public String getLocation() {
        return location;
    }

    public void setLocation(String location) {
        this.location = location;
    }

    public String getDeptName() {
        return deptName;
    }

    public void setDeptName(String deptName) {
        this.deptName = deptName;
    }

    public String getHeadFilePath() {
        return headFilePath;
    }

    public void setHeadFilePath(String headFilePath) {
        this.headFilePath = headFilePath;
    }
}
