/*
 * An attachment as returned by the server; unlike AccessoryListDto it has no orderIndex, so its
 * order comes only from its position in the list.
 */
package com.galvera.module_friendcircle.function.bean.dto;

/**
 * 消息或评论的附件:type 为 IMAGE、FILE 或 VIDEO,fileId 与 thumbnail 为文件服务中的文件id
 */
public class MessageListAccessoryListDto {
    private String fileId;
    private String name;
    private String thumbnail;
    /**
     * A plain string, so comparisons with the type names must match the case exactly.
     */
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
