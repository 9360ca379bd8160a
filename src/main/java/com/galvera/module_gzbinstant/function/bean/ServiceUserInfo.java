/*
 * Holds a service user's name and status as strings; the status is free text here, with no fixed
 * set of values enforced.
 */
package com.galvera.module_gzbinstant.function.bean;

/**
 * 客服状态(GzbApi.getServiceStatusInfo)
 */
public class ServiceUserInfo {
    private String username;
    private String status;

    public String getUsername() {
        return username;
    }

    public void setUsername(String username) {
        this.username = username;
    }

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }
}
