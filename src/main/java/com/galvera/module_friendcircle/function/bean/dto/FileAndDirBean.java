/*
 * Represents one file or directory row in a listing. It holds an id, name, download URL, owner id,
 * trash value, upload and last download times, an icon value, a type value and a checked flag. Its
 * three constructors fill different subsets of the fields, and the rest of the class is plain
 * accessors.
 */
package com.galvera.module_friendcircle.function.bean.dto;

import java.io.Serializable;

public class FileAndDirBean implements Serializable {
    private long id;
    private String name;
    private String downloadUrl;
    private long userId;
    /**
     * Held as an int rather than a boolean, and this class puts no range on it.
     */
    private int trash;
    private String uploadDateTime;
    private String lastDownloadTime;
    private int headIcon;
    private int type;
    /**
     * No constructor sets this, so each new instance starts unchecked; only setChecked changes it.
     */
    private boolean isChecked;

    /**
     * Fills every field except isChecked.
     */
    public FileAndDirBean(long id, String name, String downloadUrl, long userId,
                          int trash, String uploadDateTime, String lastDownloadTime,
                          int headIcon, int type) {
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

    /**
     * Leaves every field at its default of 0, null or false, for code that fills the bean through
     * setters.
     */
    public FileAndDirBean() {
    }

    /**
     * Sets only the id, name, upload time, icon and type. downloadUrl and lastDownloadTime stay
     * null, and userId and trash stay 0, so reading those from such an instance gives defaults.
     */
    public FileAndDirBean(long id, String name, String uploadDateTime, int headIcon, int type) {
        this.id = id;
        this.name = name;
        this.uploadDateTime = uploadDateTime;
        this.headIcon = headIcon;
        this.type = type;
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
