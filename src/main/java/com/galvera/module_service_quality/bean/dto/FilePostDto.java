package com.galvera.module_service_quality.bean.dto;

/**
 * 上传文件(space)的结果
 */
public class FilePostDto {

    private String id;
    private String originalName;

    public String getId() {
        return id;
    }

    public String getOriginalName() {
        return originalName;
    }
}
