/*
 * Describes a user attached to a published entry, the type SocialCirclePublishDto uses for its
 * publisher: an id, name, location, department name, head image path and a free flag.
 */
package com.galvera.module_friendcircle.function.bean.dto;

import java.io.Serializable;

public class AssistanceUserDto implements Serializable {
    private long assistanceUserId;
    private String assistanceUserName;
    private String location;
    private String deptName;
    private String headFilePath;
    /**
     * A boxed Boolean, so getFree can return null; using it directly in a condition then throws
     * NullPointerException on unboxing.
     */
    private Boolean free;

    public long getAssistanceUserId() {
        return assistanceUserId;
    }

    /**
     * The parameter is named publishUserId but is written to assistanceUserId;
     * setAssistanceUserName follows the same pattern with publishUserName.
     */
    public void setAssistanceUserId(long publishUserId) {
        this.assistanceUserId = publishUserId;
    }

    public String getAssistanceUserName() {
        return assistanceUserName;
    }

    public void setAssistanceUserName(String publishUserName) {
        this.assistanceUserName = publishUserName;
    }

    public Boolean getFree() {
        return free;
    }

    public void setFree(Boolean free) {
        this.free = free;
    }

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
