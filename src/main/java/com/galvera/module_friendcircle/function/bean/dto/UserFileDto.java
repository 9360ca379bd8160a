/*
 * Holds one user file record as plain mutable fields, each with a getter and setter, plus a
 * checked flag for selection state. Nothing is validated or converted: the times stay strings and
 * the trash marker stays an int, so callers must interpret them.
 */
package com.galvera.module_friendcircle.function.bean.dto;

public class UserFileDto {

    private long id;//ID
    private String fileName;//文件名称
    private String downloadUrl;//下载地址
    private long userId;//用户ID
    /**
     * Per the field note, 0 means not in the recycle bin and 1 means in it. The setter accepts any
     * int, and an object whose trash was never set reads 0.
     */
    private int trash;//是否回收站?0:不是回收站,1:是回收站
    private String uploadDateTime;//上传时间
    private String lastDownloadTime;//最新下载时间
    private int headIcon;

    private boolean isChecked;

    /**
     * Reads false until setChecked(true) is called. The accessor pair follows bean naming for a
     * property called checked, not isChecked.
     */
    public boolean isChecked() {
        return isChecked;
    }

    public void setChecked(boolean checked) {
        isChecked = checked;
    }

    public int getHeadIcon() {
        return headIcon;
    }

    public void setHeadIcon(int headIcon) {
        this.headIcon = headIcon;
    }

    public long getId() {
        return id;
    }

    public void setId(long id) {
        this.id = id;
    }

    public String getFileName() {
        return fileName;
    }

    public void setFileName(String fileName) {
        this.fileName = fileName;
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
}
