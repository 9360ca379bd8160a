/*
 * Mutable holder for one message's title and content, with plain getters and setters; neither
 * value is checked, so either may be null.
 */
package com.galvera.main.bean;

/**
 * 推送消息弹窗列表的一条消息(标题与内容)
 */
public class MessageNormalDto {
    private String title;
    private String content;

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }
}
