/*
 * Data holder of one server notice, with an id, a title, content text and a time as a long, each
 * stored and returned through its getter and setter.
 */
package com.jm.toolkit.manager.notice.entity;

/**
 * A notice of the server.
 */
public class Notice {
    private String noticeId;
    private String title;
    private String content;
    /**
     * A long that stays 0 until setTime is called.
     */
    private long time;

    public String getNoticeId() {
        return noticeId;
    }

    public void setNoticeId(String noticeId) {
        this.noticeId = noticeId;
    }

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

    public long getTime() {
        return time;
    }

    public void setTime(long time) {
        this.time = time;
    }
}
