/*
 * Read-only notice with text content and the id of its banner image; no setters are declared.
 */
package com.galvera.module_airportservice.bean;

/**
 * 功能页公告：内容与横幅图片
 */
public class FunctionNoticeDto {
    private String content;
    private String imageId;

    public String getContent() {
        return content;
    }

    public String getImageId() {
        return imageId;
    }
}
