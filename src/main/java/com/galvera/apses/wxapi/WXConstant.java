/*
 * Holds one shared application identifier as a compile-time string constant.
 */
package com.galvera.apses.wxapi;

public class WXConstant {
    public static final String APP_ID = "YOUR_WECHAT_APP_ID";
}
