/*
 * Describes one user file as renameFile and uploadFile return it, and as the file list in
 * DirectorysAndFilesBean2 holds it. It also carries a selection flag for list display.
 */
package com.galvera.module_skydrive.function.bean.dto;

public class UserFileDto {

    /**
     * There is no explicit constructor, so id, userId, headIcon and trash start at 0 and the
     * string fields at null until set.
     */
    private long id;
    private String fileName;
    private String downloadUrl;
    private int headIcon;
    private long userId;
    /**
     * Selection state that starts false; isChecked and setChecked expose it as the bean property
     * checked.
     */
    private boolean isChecked;
    private int trash;
    private String uploadDateTime;
    private String lastDownloadTime;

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
