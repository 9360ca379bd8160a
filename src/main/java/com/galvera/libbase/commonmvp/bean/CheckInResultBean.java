/*
 * Response holder with getters only, so errCode, errMsg and url are set reflectively when the
 * response is parsed.
 */
package com.galvera.libbase.commonmvp.bean;

/**
 * 移动值机地址结果:errCode 为0时url有效
 */
public class CheckInResultBean {
    private int errCode;
    private String errMsg;
    private String url;

    public int getErrCode() {
        return errCode;
    }

    public String getErrMsg() {
        return errMsg;
    }

    public String getUrl() {
        return url;
    }
}
