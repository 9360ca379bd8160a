/*
 * Picture-style message body with three keyword slots and three URL strings, url_1 to url_3, plus
 * the shared title, colour, text, link type and icon colour fields on BaseImMsgContent. Each field
 * is a plain string with one getter and setter, and none depends on another.
 */
package com.galvera.module_customerservice.function.bean;

/**
 * Slot counts grow across the picture classes: ImMsgContentPic1 has one URL and no keywords,
 * ImMsgContentPic2 has two of each, this class has three of each, and ImMsgContentPic4 has four of
 * each.
 */
public class ImMsgContentPic3 extends BaseImMsgContent {
    /*
    "title": "标题",
    "fontColour": "标题字体颜色",
    "content": "内容内容",
    "keyWord_1": "关键字1",
    "keyWord_2": "关键字2",
    "keyWord_3": "关键字3",
    "url_1": "消息中的url地址",
    "url_2": "跳转链接",
    "url_3": "跳转链接",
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
    private String url_2;
    /**
     * keyWord_3 and url_3 are declared after the two-slot fields; only the names, not the order,
     * must match the keys.
     */
    private String keyWord_3;
    private String url_3;

    public String getKeyWord_3() {
        return keyWord_3;
    }

    public void setKeyWord_3(String keyWord_3) {
        this.keyWord_3 = keyWord_3;
    }

    /**
     * Returns the stored text as is, or null if it was never set; nothing checks that it is a URL.
     */
    public String getUrl_3() {
        return url_3;
    }

    public void setUrl_3(String url_3) {
        this.url_3 = url_3;
    }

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

    /**
     * Overwrites url_1 with any value, null included.
     */
    public void setUrl_1(String url_1) {
        this.url_1 = url_1;
    }
}
