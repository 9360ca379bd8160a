/*
 * greenDAO entity for one smart customer-service chat message: sender name and icon, message type
 * and text, time, owning user and suggested questions. The seven-argument constructor is for new
 * messages and leaves id null so the database assigns it. The full constructor and the empty one
 * serve greenDAO and setter-based building.
 */
package com.galvera.libdb.dto;

import org.greenrobot.greendao.annotation.Entity;
import org.greenrobot.greendao.annotation.Id;

/**
 * 智能客服聊天记录
 */
@Entity
public class IMMessageEntity {

    /**
     * Autoincrement ids rise with each insert and are not reused, so they follow insertion order.
     */
    @Id(autoincrement = true)
    private Long id;

    private String name;//发送者名称

    /**
     * An int resource id for the avatar, so it is only meaningful within the build that stored it.
     */
    private int icon;//头像资源

    private int type;//消息类型

    private String msg;//消息内容

    private String date;//时间

    private String userName;//所属用户

    /**
     * Suggested questions packed into one String column; callers must split or parse them
     * themselves.
     */
    private String questions;//推荐问题

    public IMMessageEntity(Long id, String name, int icon, int type, String msg,
            String date, String userName, String questions) {
        this.id = id;
        this.name = name;
        this.icon = icon;
        this.type = type;
        this.msg = msg;
        this.date = date;
        this.userName = userName;
        this.questions = questions;
    }

    public IMMessageEntity(String name, int icon, int type, String msg, String date,
            String userName, String questions) {
        // Passing null lets the database assign the autoincrement id on insert.
        this(null, name, icon, type, msg, date, userName, questions);
    }

    public IMMessageEntity() {
    }

    public Long getId() {
        return this.id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public String getName() {
        return this.name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public int getIcon() {
        return this.icon;
    }

    public void setIcon(int icon) {
        this.icon = icon;
    }

    public int getType() {
        return this.type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public String getMsg() {
        return this.msg;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    public String getDate() {
        return this.date;
    }

    public void setDate(String date) {
        this.date = date;
    }

    public String getUserName() {
        return this.userName;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }

    public String getQuestions() {
        return this.questions;
    }

    public void setQuestions(String questions) {
        this.questions = questions;
    }

}
