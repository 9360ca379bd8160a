/*
 * Plain card payload with a title, content, remark and an int type; it has no methods of its own,
 * so converting it to and from JSON is up to the caller.
 */
package com.galvera.module_gzbinstant.function.bean;

/**
 * 分享卡片:作为 "JSON" 加此对象的 JSON 放在文本消息里发送;type 0 文件, 1 位置, 2 朋友圈
 */
public class OtherFunctionMessage {
    private String title;
    private String content;
    private String remark;
    /**
     * An unset type reads as 0.
     */
    private int type;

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

    public String getRemark() {
        return remark;
    }

    public void setRemark(String remark) {
        this.remark = remark;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }
}
