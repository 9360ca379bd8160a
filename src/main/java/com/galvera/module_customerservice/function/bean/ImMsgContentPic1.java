/*
 * Holds a picture-style message body with a title, a colour, body text, one url_1, a text answer,
 * a link type and an icon colour, and no keyword slots, on top of BaseImMsgContent. Each field is
 * a string read and written directly by its accessor pair.
 */
package com.galvera.module_customerservice.function.bean;

/**
 * Lacks the keyWord fields the other content classes carry, so code that expects them must check
 * the concrete type first.
 */
public class ImMsgContentPic1 extends BaseImMsgContent {
    /*
    "title": "标题",
    "fontColour": "标题字体颜色",
    "content": "内容内容",
    "url_1": "消息中的url地址",
    "textAnswer": "如果有text字段有值，则显示此字段内容",
    "linkType":"链接类型",
    "modelColour":"公用模块图标颜色"
     */
    private String title;
    private String fontColour;
    private String content;
    private String textAnswer;
    private String linkType;
    private String url_1;
    private String modelColour;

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
     * Stores the value unchecked, null included.
     */
    public void setUrl_1(String url_1) {
        this.url_1 = url_1;
    }
}
