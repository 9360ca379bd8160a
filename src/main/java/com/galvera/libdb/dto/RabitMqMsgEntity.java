/*
 * greenDAO entity for one push message, whether received over MQ or fetched from the message list.
 * It stores the type code, title, content, flight number in remarks, send time, read flag and
 * owning user.
 */
package com.galvera.libdb.dto;

import org.greenrobot.greendao.annotation.Entity;
import org.greenrobot.greendao.annotation.Id;

/**
 * 推送消息 (MQ消息及 rabbit/list-message 接口返回) 保存到本地数据库
 */
@Entity
public class RabitMqMsgEntity {

    @Id
    private Long id;

    private String infoCode;//消息类型编码

    private String title;//标题

    private String content;//内容

    private String remarks;//备注(航班号)

    /**
     * Kept as text. The fixed-width pattern makes text order match time order, so sorting the
     * strings sorts by send time.
     */
    private String nowSendTime;//发送时间 yyyy-MM-dd'T'HH:mm:ss

    /**
     * A String, not a boolean: "0" means unread, and any other value, including null, is not the
     * unread marker.
     */
    private String isRead;//是否已读 0未读

    private String userId;//用户id

    public RabitMqMsgEntity(Long id, String infoCode, String title, String content,
            String remarks, String nowSendTime, String isRead, String userId) {
        this.id = id;
        this.infoCode = infoCode;
        this.title = title;
        this.content = content;
        this.remarks = remarks;
        this.nowSendTime = nowSendTime;
        this.isRead = isRead;
        this.userId = userId;
    }

    public RabitMqMsgEntity() {
    }

    public Long getId() {
        return this.id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public String getInfoCode() {
        return this.infoCode;
    }

    public void setInfoCode(String infoCode) {
        this.infoCode = infoCode;
    }

    public String getTitle() {
        return this.title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getContent() {
        return this.content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public String getRemarks() {
        return this.remarks;
    }

    public void setRemarks(String remarks) {
        this.remarks = remarks;
    }

    public String getNowSendTime() {
        return this.nowSendTime;
    }

    public void setNowSendTime(String nowSendTime) {
        this.nowSendTime = nowSendTime;
    }

    public String getIsRead() {
        return this.isRead;
    }

    public void setIsRead(String isRead) {
        this.isRead = isRead;
    }

    public String getUserId() {
        return this.userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

}
