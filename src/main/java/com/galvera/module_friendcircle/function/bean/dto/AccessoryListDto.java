/*
 * One attachment in a request body, pointing to an uploaded file by fileId, with orderIndex giving
 * its place among the attachments sent together.
 */
package com.galvera.module_friendcircle.function.bean.dto;

/**
 * 发布消息或评论时带的附件(先上传得到 fileId)
 */
public class AccessoryListDto {
    private String fileId;
    private String name;
    /**
     * Defaults to 0 when unset, so each item needs its own index; otherwise several items share
     * position 0 and their order is undefined.
     */
    private int orderIndex;
    private String thumbnail;
    private String type;

    public String getFileId() {
        return fileId;
    }

    public void setFileId(String fileId) {
        this.fileId = fileId;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public int getOrderIndex() {
        return orderIndex;
    }

    public void setOrderIndex(int orderIndex) {
        this.orderIndex = orderIndex;
    }

    public String getThumbnail() {
        return thumbnail;
    }

    public void setThumbnail(String thumbnail) {
        this.thumbnail = thumbnail;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }
}
