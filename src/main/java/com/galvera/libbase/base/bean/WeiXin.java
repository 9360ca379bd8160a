/*
 * Immutable event pair of type and WeChat result code. The constructor stores both as given,
 * without checking type against 1 or 2.
 */
package com.galvera.libbase.base.bean;

/**
 * 微信回调事件(EventBus):type 1 登录、2 分享;errCode 为微信返回码
 */
public class WeiXin {
    private final int type;
    private final int errCode;

    public WeiXin(int type, int errCode) {
        this.type = type;
        this.errCode = errCode;
    }

    public int getType() {
        return type;
    }

    public int getErrCode() {
        return errCode;
    }
}
