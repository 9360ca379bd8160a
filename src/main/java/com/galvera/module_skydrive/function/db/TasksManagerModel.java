/*
 * Mutable download-task entry holding a name and a URL string, each with a getter and setter.
 */
package com.galvera.module_skydrive.function.db;

/**
 * 下载任务:名称与地址
 */
public class TasksManagerModel {
    private String name;
    private String url;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }
}
