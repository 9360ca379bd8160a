/*
 * Treats any stored user id other than 0 as logged in; 0 means never logged in.
 */
package com.galvera.libbase.base;

import com.galvera.libbase.base.bean.OperateUserInfoSPUtil;

public class LoginStateTool {
    /** 是否登录过 */
    public static boolean isLogined() {
        return OperateUserInfoSPUtil.getUserId() == 0 ? false : true;
    }
}
