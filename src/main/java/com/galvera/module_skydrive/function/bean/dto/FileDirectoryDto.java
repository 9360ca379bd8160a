/*
 * Describes one directory as createDirectory and renameDirectory return it: its id, owner id,
 * name, a trash value and its full path.
 */
package com.galvera.module_skydrive.function.bean.dto;

public class FileDirectoryDto {

    /**
     * There is no explicit constructor, so all fields start at 0 or null until a deserializer or
     * the setters fill them.
     */
    private long directoryId;
    private long userId;
    private String directoryName;
    private int trash;
    private String fullPath;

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

    public int getTrash() {
        return trash;
    }

    public void setTrash(int trash) {
        this.trash = trash;
    }

    public String getFullPath() {
        return fullPath;
    }

    public void setFullPath(String fullPath) {
        this.fullPath = fullPath;
    }
}
