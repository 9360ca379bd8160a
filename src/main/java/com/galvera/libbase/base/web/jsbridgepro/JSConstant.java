/*
 * Holds string constants: a bridge version and six category names, each commented with its area,
 * from device to navigation.
 */
package com.galvera.libbase.base.web.jsbridgepro;

public class JSConstant {

    public static final String WEB_JS_VERSION = "1.0.0";

    public static final String DEVICE = "device";//设备
    public static final String MEDIA = "media";//多媒体
    public static final String HTTP = "http";//http请求
    public static final String STORAGE = "storage";//本地存储
    public static final String CUSTOM= "custom";//业务功能
    public static final String NAVIGATION = "navigation"; //导航栏
}
