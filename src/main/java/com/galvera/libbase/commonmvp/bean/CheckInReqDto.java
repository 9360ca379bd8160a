/*
 * Request body for the mobile check-in address. It has setters only, so its values are read
 * reflectively, as a JSON serializer does, after the caller has filled them.
 */
package com.galvera.libbase.commonmvp.bean;

/**
 * 移动值机地址请求
 */
public class CheckInReqDto {
    private String appid;
    private String userid;
    private String certNo;
    private String certType;
    private String mobile;
    /**
     * Filled in by the caller; this class neither computes nor checks it.
     */
    private String sign;
    /**
     * Primitive long, so it stays 0 if never set.
     */
    private long timestamp;
    private String traceid;
    private String type;
    private String version;

    public void setAppid(String appid) {
        this.appid = appid;
    }

    public void setUserid(String userid) {
        this.userid = userid;
    }

    public void setCertNo(String certNo) {
        this.certNo = certNo;
    }

    public void setCertType(String certType) {
        this.certType = certType;
    }

    public void setMobile(String mobile) {
        this.mobile = mobile;
    }

    public void setSign(String sign) {
        this.sign = sign;
    }

    public void setTimestamp(long timestamp) {
        this.timestamp = timestamp;
    }

    public void setTraceid(String traceid) {
        this.traceid = traceid;
    }

    public void setType(String type) {
        this.type = type;
    }

    public void setVersion(String version) {
        this.version = version;
    }
}
