/*
 * greenDAO entity that maps a push message type code to its display name.
 */
package com.galvera.libdb.dto;

import org.greenrobot.greendao.annotation.Entity;
import org.greenrobot.greendao.annotation.Id;

/**
 * 推送消息类型
 */
@Entity
public class RabitMqMsgTypeEntity {

    /**
     * Boxed Long, null until the row is saved.
     */
    @Id
    private Long id;

    /**
     * Holds the same kind of type code as infoCode in RabitMqMsgEntity, so a message's code can be
     * turned into a readable type name.
     */
    private String msgType;//消息类型编码

    private String msgTypeName;//消息类型名称

    public RabitMqMsgTypeEntity(Long id, String msgType, String msgTypeName) {
        this.id = id;
        this.msgType = msgType;
        this.msgTypeName = msgTypeName;
    }

    public RabitMqMsgTypeEntity() {
    }

    public Long getId() {
        return this.id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public String getMsgType() {
        return this.msgType;
    }

    public void setMsgType(String msgType) {
        this.msgType = msgType;
    }

    public String getMsgTypeName() {
        return this.msgTypeName;
    }

    public void setMsgTypeName(String msgTypeName) {
        this.msgTypeName = msgTypeName;
    }

}
