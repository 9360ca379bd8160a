/*
 * Holds a logout flag with an optional tag and info string; the fields are plain and mutable, with
 * no behaviour beyond getters and setters.
 */
package com.galvera.libutils.event;

/**
 * description: 登出event
 */

public class LoginEvent {

    private String actTag;
    //退出登录标识
    private boolean loginOut;
    /**
     * Free-form text that nothing in this class reads.
     */
    private String info;

    //构造方法
    public LoginEvent(boolean loginout){
        // This constructor leaves actTag and info null.
        loginOut = loginout;
    }

    public LoginEvent(String actTag, boolean loginOut,String info){
        this.actTag = actTag;
        this.loginOut = loginOut;
        this.info = info;
    }

    public boolean isLoginOut() {
        return loginOut;
    }

    public void setLoginOut(boolean loginOut) {
        this.loginOut = loginOut;
    }

    public String getActTag() {
        return actTag;
    }

    public void setActTag(String actTag) {
        this.actTag = actTag;
    }

    public String getInfo() {
        return info;
    }

    public void setInfo(String info) {
        this.info = info;
    }
}
