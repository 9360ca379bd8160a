package com.galvera.module_airportservice.bean;

/**
 * 查询服务文章：type 为 "URL" 时 content 是网址，为 "文本" 时正文按 articleId 取
 */
public class InquiresArticlesBean {
    private String articleId;
    private String title;
    private String content;
    private String type;

    public String getArticleId() {
        return articleId;
    }

    public String getTitle() {
        return title;
    }

    public String getContent() {
        return content;
    }

    public String getType() {
        return type;
    }
}
