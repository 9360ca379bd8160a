/*
 * Holds a response code, a message and a boolean content flag. Content defaults to false, so an
 * unset value reads as not bound.
 */
package com.galvera.main.bean.dto;

/**
 * 微信绑定状态(user/weixin/isBind)
 */
public class BindWXResult {
    private int code;
    private String message;
    private boolean content;//是否已绑定

    public int getCode() {
        return code;
    }

    public String getMessage() {
        return message;
    }

    public boolean isContent() {
        return content;
    }
}
