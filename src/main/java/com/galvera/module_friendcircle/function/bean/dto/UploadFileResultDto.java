package com.galvera.module_friendcircle.function.bean.dto;

/**
 * 文件上传(space)的结果
 */
public class UploadFileResultDto {
    private String id;
    private String originalName;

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
}
