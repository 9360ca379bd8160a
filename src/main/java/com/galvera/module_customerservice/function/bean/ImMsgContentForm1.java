/*
 * Carries one form-style chat message body: a title with its colour, body text, four numbered
 * keyword slots, a text answer, a link type and an icon colour. It extends BaseImMsgContent and
 * adds only plain string fields with getters and setters, all null until set.
 */
package com.galvera.module_customerservice.function.bean;

/**
 * Field names match the keys in the block comment below exactly, underscores included, so renaming
 * a field would break any binding that matches those keys by name.
 */
public class ImMsgContentForm1 extends BaseImMsgContent {
    /*
    "title": "标题",
    "fontColour": "标题字体颜色",
    "content": "内容内容",
    "keyWord_1": "关键字1",
    "keyWord_2": "关键字2",
    "keyWord_3": "关键字3",
    "keyWord_4": "关键字4",
    "textAnswer": "识别不出时的默认回答",
    "linkType":"链接类型",
    "modelColour":"公用模块图标颜色"
     */
    private String title;
    private String fontColour;
    private String content;
    /**
     * Keywords are four separate fields rather than a list, so a reader must call each getter and
     * handle a null slot. Adding a fifth means a new field and accessors, as ImMsgContentForm2
     * does.
     */
    private String keyWord_1;
    private String keyWord_2;
    private String keyWord_3;
    private String keyWord_4;
    private String textAnswer;
    private String linkType;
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

    public String getKeyWord_3() {
        return keyWord_3;
    }

    public void setKeyWord_3(String keyWord_3) {
        this.keyWord_3 = keyWord_3;
    }

    public String getKeyWord_4() {
        return keyWord_4;
    }

    public void setKeyWord_4(String keyWord_4) {
        this.keyWord_4 = keyWord_4;
    }
}
