/*
 * Upload result, made Serializable so it can travel in an Intent or Bundle. size has only a
 * getter, so it can come only from parsing or deserialization.
 */
package com.galvera.libbase.commonmvp.bean;

import java.io.Serializable;

/**
 * 文件上传(POST space)结果:文件编号、原文件名、大小
 */
public class UploadFileResultDto implements Serializable {
    private String id;
    private String originalName;
    private long size;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getOriginalName() {
        return originalName;
    }

    public void setOriginalName(String originalName) {
        this.originalName = originalName;
    }

    public long getSize() {
        return size;
    }
}
