/*
 * Holds the access_token and openid values under the response's key names. These are the two
 * inputs that getWXUserInfo in WXLoginModel takes.
 */
package com.galvera.main.bean.dto;

/**
 * 微信 sns/oauth2/access_token 的返回
 */
public class WXLoginResult {
    private String access_token;
    private String openid;

    public String getAccess_token() {
        return access_token;
    }

    public String getOpenid() {
        return openid;
    }
}
