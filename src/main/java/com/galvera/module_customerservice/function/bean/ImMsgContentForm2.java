/*
 * Same shape as ImMsgContentForm1 with two more keyword slots, six in all. Each field is a plain
 * string with a getter and setter and no logic, on top of BaseImMsgContent.
 */
package com.galvera.module_customerservice.function.bean;

/**
 * Extends BaseImMsgContent directly, not ImMsgContentForm1, so a cast to ImMsgContentForm1 fails
 * for this class even though the shared fields look the same.
 */
public class ImMsgContentForm2 extends BaseImMsgContent {
    /*
    "title": "标题",
    "fontColour": "标题字体颜色",
    "content": "内容内容",
    "keyWord_1": "关键字1",
    "keyWord_2": "关键字2",
    "keyWord_3": "关键字3",
    "keyWord_4": "关键字4",
    "keyWord_5": "关键字5",
    "keyWord_6": "关键字6",
    "textAnswer": "识别不出时的默认回答",
    "linkType":"链接类型",
    "modelColour":"公用模块图标颜色"
     */
    private String title;
    private String fontColour;
    private String content;
    private String keyWord_1;
    private String keyWord_2;
    private String keyWord_3;
    private String keyWord_4;
    /**
     * Of the three form classes, only this one has keyWord_5 and keyWord_6, so a reader that walks
     * slots by number must stop at four for the other two.
     */
    private String keyWord_5;
    private String keyWord_6;
    private String textAnswer;
    private String linkType;
    private String modelColour;

    /**
     * Null until set; a caller building one control per keyword should skip null slots.
     */
    public String getKeyWord_5() {
        return keyWord_5;
    }

    public void setKeyWord_5(String keyWord_5) {
        this.keyWord_5 = keyWord_5;
    }

    public String getKeyWord_6() {
        return keyWord_6;
    }

    /**
     * Overwrites with any value, null included.
     */
    public void setKeyWord_6(String keyWord_6) {
        this.keyWord_6 = keyWord_6;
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
        // Last accessor; the keyword setters are independent, so slots may be filled in any order
        // or left empty between filled ones.
        this.keyWord_4 = keyWord_4;
    }
}
