/*
 * Keeps only the unionid from the user info response.
 */
package com.galvera.main.bean.dto;

/**
 * 微信 sns/userinfo 的返回
 */
public class WXUserInfo {
    private String unionid;

    public String getUnionid() {
        return unionid;
    }
}
