/*
 * Describes one directory owned by a user: its id, name, full path and a trash marker. The class
 * holds data only, through getters and setters, with no logic.
 */
package com.galvera.module_friendcircle.function.bean.dto;

/**
 * Description: 目录类
 */

public class FileDirectoryDto{

    /**
     * 目录id
     */
    private long directoryId;
    /**
     * 用户ID
     */
    private long userId;
    /**
     * 目录名称
     */
    private String directoryName;
    /**
     * 是否处于垃圾箱
     */
    private int trash;
    /**
     * 目录的全路径
     */
    private String fullPath;

    /**
     * A primitive, so an id that was never set reads 0.
     */
    public long getDirectoryId() {
        return directoryId;
    }

    public void setDirectoryId(long directoryId) {
        this.directoryId = directoryId;
    }

    public long getUserId() {
        return userId;
    }

    public void setUserId(long userId) {
        this.userId = userId;
    }

    public String getDirectoryName() {
        return directoryName;
    }

    public void setDirectoryName(String directoryName) {
        this.directoryName = directoryName;
    }

    /**
     * An int rather than a boolean, and this class defines no allowed values for it.
     */
    public int getTrash() {
        return trash;
    }

    public void setTrash(int trash) {
        this.trash = trash;
    }

    public String getFullPath() {
        return fullPath;
    }

    /**
     * Stored as given; nothing here checks it against directoryName.
     */
    public void setFullPath(String fullPath) {
        this.fullPath = fullPath;
    }
}
