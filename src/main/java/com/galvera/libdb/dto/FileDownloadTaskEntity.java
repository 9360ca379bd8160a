/*
 * greenDAO entity for one download: the file name, the local path it is saved to and the address
 * it is fetched from.
 */
package com.galvera.libdb.dto;

import org.greenrobot.greendao.annotation.Entity;

/**
 * 网盘文件下载任务，以文件名为主键
 */
@Entity
public class FileDownloadTaskEntity {

    private String name;//文件名

    private String path;//本地保存路径

    private String url;//下载地址

    public FileDownloadTaskEntity(String name, String path, String url) {
        this.name = name;
        this.path = path;
        this.url = url;
    }

    public FileDownloadTaskEntity() {
    }

    public String getName() {
        return this.name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getPath() {
        return this.path;
    }

    public void setPath(String path) {
        this.path = path;
    }

    public String getUrl() {
        return this.url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

}
