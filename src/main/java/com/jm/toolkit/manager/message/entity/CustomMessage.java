/*
 * Adds a free-form type string and a data string to the BaseMessage header; nothing here parses
 * data or limits type, so both pass through exactly as given.
 */
package com.jm.toolkit.manager.message.entity;

/**
 * A message of an application-defined type and data.
 */
public class CustomMessage extends BaseMessage {
    private String type;
    private String data;

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getData() {
        return data;
    }

    public void setData(String data) {
        this.data = data;
    }
}
