/*
 * greenDAO entity with no @Id field. The full message JSON is kept in the String id column,
 * loginNum and deviceInfo tie it to a login and a device, and className names the class that JSON
 * belongs to.
 */
package com.galvera.libdb.dto;

import org.greenrobot.greendao.annotation.Entity;

/**
 * 人工客服聊天记录，整条消息以json保存在id中
 */
@Entity
public class ChatMessageEntity {

    /**
     * Despite its name, this column holds the whole message JSON rather than a short key.
     */
    private String id;//消息json

    private String loginNum;//登录手机号

    private String deviceInfo;//设备唯一标识

    private String className;//消息类名

    public ChatMessageEntity(String id, String loginNum, String deviceInfo,
            String className) {
        this.id = id;
        this.loginNum = loginNum;
        this.deviceInfo = deviceInfo;
        this.className = className;
    }

    public ChatMessageEntity() {
    }

    public String getId() {
        return this.id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getLoginNum() {
        return this.loginNum;
    }

    public void setLoginNum(String loginNum) {
        this.loginNum = loginNum;
    }

    public String getDeviceInfo() {
        return this.deviceInfo;
    }

    public void setDeviceInfo(String deviceInfo) {
        this.deviceInfo = deviceInfo;
    }

    public String getClassName() {
        return this.className;
    }

    public void setClassName(String className) {
        this.className = className;
    }

}
