/*
 * Pairs a login result code with the user it refers to. Both fields start null and are only stored
 * and returned, never checked.
 */
package com.galvera.main.bean.dto;

import com.galvera.main.bean.entity.User;

public class LoginResultDto {
    private String resultCode;//登录结果
    private User userVo;// 用户信息

    public User getUserVo() {
        return userVo;
    }

    public void setUserVo(User userVo) {
        this.userVo = userVo;
    }

    public String getResultCode() {
        return resultCode;
    }

    public void setResultCode(String resultCode) {
        this.resultCode = resultCode;
    }
}
