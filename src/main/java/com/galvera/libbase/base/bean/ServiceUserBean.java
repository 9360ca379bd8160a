/*
 * Read-only user id and user code; id is a wrapper type and may be null.
 */
package com.galvera.libbase.base.bean;

/**
 * 综合服务平台登录返回的用户
 */
public class ServiceUserBean {
    private Integer id;
    private String userCode;

    public Integer getId() {
        return id;
    }

    public String getUserCode() {
        return userCode;
    }
}
