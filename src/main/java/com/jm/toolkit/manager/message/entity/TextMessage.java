/*
 * Adds text content and an int type to the BaseMessage header; the type has no constants or range
 * check here, and it is zero until set.
 */
package com.jm.toolkit.manager.message.entity;

/**
 * A text message.
 */
public class TextMessage extends BaseMessage {
    private String content;
    private int type;

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }
}
