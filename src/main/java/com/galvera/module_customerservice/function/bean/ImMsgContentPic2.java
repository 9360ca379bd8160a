/*
 * Picture-style message body with two keyword slots and two URL strings, url_1 and url_2, plus the
 * shared title, colour, text, link type and icon colour fields, all on BaseImMsgContent. Each
 * field has a matching getter and setter and no logic, so every value stays null until set.
 */
package com.galvera.module_customerservice.function.bean;

/**
 * The field order differs from the block comment, which matters neither to Java nor to a mapper
 * that binds by name; only the names must stay equal to the keys.
 */
public class ImMsgContentPic2 extends BaseImMsgContent {
    /*
    "title": "标题",
    "fontColour": "标题字体颜色",
    "content": "内容内容",
    "keyWord_1": "关键字1",
    "keyWord_2": "关键字2",
    "url_1": "消息中的url地址",
    "url_2": "跳转链接",
    "textAnswer": "如果有text字段有值，则显示此字段内容",
    "linkType":"链接类型",
    "modelColour":"公用模块图标颜色"
     */
    private String title;
    private String fontColour;
    private String content;
    private String keyWord_1;
    private String keyWord_2;
    private String textAnswer;
    private String linkType;
    private String url_1;
    private String modelColour;
    /**
     * url_2 is separate from url_1, and nothing ties either URL to a keyword slot, so setting one
     * leaves the rest untouched.
     */
    private String url_2;

    public String getKeyWord_1() {
        return keyWord_1;
    }

    public void setKeyWord_1(String keyWord_1) {
        this.keyWord_1 = keyWord_1;
    }

    public String getKeyWord_2() {
        return keyWord_2;
    }

    public void setKeyWord_2(String keyWord_2) {
        this.keyWord_2 = keyWord_2;
    }

    public String getUrl_2() {
        return url_2;
    }

    public void setUrl_2(String url_2) {
        this.url_2 = url_2;
    }

    public String getModelColour() {
        return modelColour;
    }

    public void setModelColour(String modelColour) {
        this.modelColour = modelColour;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getFontColour() {
        return fontColour;
    }

    public void setFontColour(String fontColour) {
        this.fontColour = fontColour;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public String getTextAnswer() {
        return textAnswer;
    }

    public void setTextAnswer(String textAnswer) {
        this.textAnswer = textAnswer;
    }

    public String getLinkType() {
        return linkType;
    }

    public void setLinkType(String linkType) {
        this.linkType = linkType;
    }

    public String getUrl_1() {
        return url_1;
    }

    public void setUrl_1(String url_1) {
        // Last setter; like the others, it overwrites without checks.
        this.url_1 = url_1;
    }
}
