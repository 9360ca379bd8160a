/*
 * Holds one message-list row as nine private fields, each with a plain getter and setter and no
 * other logic. Fields that are never set keep Java defaults: the strings are null and the three
 * ints are 0.
 */
package com.galvera.module_msgnotify.function.bean;

/**
 * One row of the message list: a message type with its latest message and whether it has unread
 * messages (isRead 0); sort and sortByName order the rows.
 */
public class MsgDto {
    private String title;
    /**
     * msgType and msgTypeName are stored as given; nothing here ties one to the other.
     */
    private String msgType;
    private String msgTypeName;
    /**
     * The time is kept as text; nothing in this class parses or checks it.
     */
    private String time;
    private String content;
    private String icon;
    /**
     * Primitive int, so a row built without setIsRead reports 0, which is the unread value.
     */
    private int isRead;
    /**
     * sort and sortByName default to 0, so rows that never receive an order value tie with each
     * other.
     */
    private int sort;
    private int sortByName;

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getMsgType() {
        return msgType;
    }

    public void setMsgType(String msgType) {
        this.msgType = msgType;
    }

    public String getMsgTypeName() {
        return msgTypeName;
    }

    public void setMsgTypeName(String msgTypeName) {
        this.msgTypeName = msgTypeName;
    }

    public String getTime() {
        return time;
    }

    public void setTime(String time) {
        this.time = time;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public String getIcon() {
        return icon;
    }

    public void setIcon(String icon) {
        this.icon = icon;
    }

    public int getIsRead() {
        return isRead;
    }

    public void setIsRead(int isRead) {
        this.isRead = isRead;
    }

    public int getSort() {
        return sort;
    }

    public void setSort(int sort) {
        this.sort = sort;
    }

    public int getSortByName() {
        return sortByName;
    }

    public void setSortByName(int sortByName) {
        this.sortByName = sortByName;
    }
}
