/*
 * Holds an article's id, title, address and type. Because it is Serializable, it can be put in an
 * Intent extra or a Bundle.
 */
package com.galvera.module_flightinfo.flightquery.bean.dto;

import java.io.Serializable;

/**
 * An article: a link (type 链接) or a text page of its own.
 */
public class ArticalUrlDto implements Serializable {
    /**
     * Zero until set, since it is a primitive long.
     */
    private long id;
    private String title;
    private String url;
    private String type;

    public long getId() {
        return id;
    }

    public void setId(long id) {
        this.id = id;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }
}
