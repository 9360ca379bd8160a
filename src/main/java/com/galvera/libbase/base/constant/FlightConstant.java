/*
 * Three public static, non-final Strings, so any code can read or reassign them at runtime.
 */
package com.galvera.libbase.base.constant;

/**
 * 移动值机第三方接入参数(签名用),由接入方分配
 */
public class FlightConstant {
    public static String appid = "YOUR_CHECKIN_APPID";
    public static String userid = "YOUR_CHECKIN_USERID";
    public static String appsecret = "YOUR_CHECKIN_APPSECRET";
}
