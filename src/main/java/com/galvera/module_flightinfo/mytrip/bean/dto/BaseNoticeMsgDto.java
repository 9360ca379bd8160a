/*
 * Common base for journey messages: subclasses such as NoticeMsgDto add their own payload, while
 * the id, type, title, message text and creation time live here and are serialized along with the
 * subclass fields.
 */
package com.galvera.module_flightinfo.mytrip.bean.dto;

import java.io.Serializable;

/**
 * The fields every journey message has.
 */
public class BaseNoticeMsgDto implements Serializable {
    /**
     * A long, so ids beyond the int range are kept intact.
     */
    private long id;
    private String type;
    private String title;
    private String message;
    /**
     * Kept as the raw string, with no parsing or format check.
     */
    private String createTime;

    public long getId() {
        return id;
    }

    public void setId(long id) {
        this.id = id;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public String getCreateTime() {
        return createTime;
    }

    public void setCreateTime(String createTime) {
        this.createTime = createTime;
    }
}
