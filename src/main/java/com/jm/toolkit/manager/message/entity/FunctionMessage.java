package com.jm.toolkit.manager.message.entity;

/**
 * A message of a web application: a title, a description and the link it opens.
 */
public class FunctionMessage extends BaseMessage {
    private String title;
    private String desc;
    private String name;
    private String url;

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getDesc() {
        return desc;
    }

    public void setDesc(String desc) {
        this.desc = desc;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }
}
