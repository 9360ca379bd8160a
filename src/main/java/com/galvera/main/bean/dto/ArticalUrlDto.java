/*
 * Read-only holder for an article link's id, title, type and url. With no setters or constructor,
 * each field keeps its default of 0 or null unless set directly.
 */
package com.galvera.main.bean.dto;

/**
 * 文章跳转信息:类型为"文本"时按 id 打开文章页,否则打开 url
 */
public class ArticalUrlDto {
    private long id;
    private String title;
    private String type;
    private String url;

    public long getId() {
        return id;
    }

    public String getTitle() {
        return title;
    }

    public String getType() {
        return type;
    }

    public String getUrl() {
        return url;
    }
}
