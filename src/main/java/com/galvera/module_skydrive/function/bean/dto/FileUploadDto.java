/*
 * Mutable state of one file in an upload list: display name, local path, a free-form state string
 * and an OkHttp MediaType.
 */
package com.galvera.module_skydrive.function.bean.dto;

import okhttp3.MediaType;

/**
 * 上传列表中的一个文件及其状态
 */
public class FileUploadDto {
    private String name;
    private String path;
    private String state;
    /**
     * An okhttp3 MediaType, the type OkHttp's RequestBody.create accepts, so it can go straight
     * into building an upload body.
     */
    private MediaType type;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getPath() {
        return path;
    }

    public void setPath(String path) {
        this.path = path;
    }

    public String getState() {
        return state;
    }

    public void setState(String state) {
        this.state = state;
    }

    public MediaType getType() {
        return type;
    }

    public void setType(MediaType type) {
        this.type = type;
    }
}
