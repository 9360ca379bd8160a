/*
 * Serves as one row of a combined list in which directories and files share a single shape, with a
 * selection flag alongside the item data. The class implements Serializable, so rows can go
 * through Java serialization. FileCheckDataDto groups these rows into directory and file lists.
 */
package com.galvera.module_skydrive.function.bean.dto;

import java.io.Serializable;

/**
 * 列表bean
 */
public class FileAndDirBean implements Serializable {

    private long id;
    private String name;
    private String downloadUrl;
    private long userId;
    private int trash;
    private String uploadDateTime;
    private String lastDownloadTime;
    private int headIcon;
    private int type;
    /**
     * Selection state; no constructor sets it, so every new row starts unselected (false).
     */
    private boolean isChecked;

    /**
     * Full constructor; it sets every field except isChecked.
     */
    public FileAndDirBean(long id, String name, String downloadUrl, long userId, int trash, String uploadDateTime, String lastDownloadTime, int headIcon,int type) {
        this.id = id;
        this.name = name;
        this.downloadUrl = downloadUrl;
        this.userId = userId;
        this.trash = trash;
        this.uploadDateTime = uploadDateTime;
        this.lastDownloadTime = lastDownloadTime;
        this.headIcon = headIcon;
        this.type = type;
    }

    public FileAndDirBean() {
    }

    /**
     * Short constructor: downloadUrl and lastDownloadTime stay null and userId and trash stay 0,
     * while the last argument, named files, becomes type.
     */
    public FileAndDirBean(long id, String name, String uploadDateTime, int headIcon, int files) {
        this.id = id;
        this.name = name;
        this.uploadDateTime = uploadDateTime;
        this.headIcon = headIcon;
        type = files;
    }

    public long getId() {
        return id;
    }

    public void setId(long id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getDownloadUrl() {
        return downloadUrl;
    }

    public void setDownloadUrl(String downloadUrl) {
        this.downloadUrl = downloadUrl;
    }

    public long getUserId() {
        return userId;
    }

    public void setUserId(long userId) {
        this.userId = userId;
    }

    public int getTrash() {
        return trash;
    }

    public void setTrash(int trash) {
        this.trash = trash;
    }

    public String getUploadDateTime() {
        return uploadDateTime;
    }

    public void setUploadDateTime(String uploadDateTime) {
        this.uploadDateTime = uploadDateTime;
    }

    public String getLastDownloadTime() {
        return lastDownloadTime;
    }

    public void setLastDownloadTime(String lastDownloadTime) {
        this.lastDownloadTime = lastDownloadTime;
    }

    public int getHeadIcon() {
        return headIcon;
    }

    public void setHeadIcon(int headIcon) {
        this.headIcon = headIcon;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public boolean isChecked() {
        return isChecked;
    }

    public void setChecked(boolean checked) {
        isChecked = checked;
    }
}
