/*
 * Bundles a list of directory ids and a list of file ids with a user id and, optionally, a new
 * parent directory id.
 */
package com.galvera.module_friendcircle.function.bean.dto;

import java.util.ArrayList;

public class FileAndDirectoryDto {

    private ArrayList<Long> directorys;
    private ArrayList<Long> files;
    /**
     * A boxed Long: the three-argument constructor leaves it null and the four-argument one sets
     * it, so callers must check for null before unboxing.
     */
    private Long newParentId;
    private Long userId;
    /**
     * Stores the given lists themselves, not copies, so later changes made by the caller show up
     * here.
     */
    public FileAndDirectoryDto(ArrayList<Long> directorys, ArrayList<Long> files, Long userId) {
        this.directorys = directorys;
        this.files = files;
        this.userId = userId;
    }
    public FileAndDirectoryDto(ArrayList<Long> directorys, ArrayList<Long> files, Long newParentId, Long userId) {
        this.directorys = directorys;
        this.files = files;
        this.newParentId = newParentId;
        this.userId = userId;
    }

    /**
     * 该目录下所有的子目录ID
     */
    public ArrayList<Long> getDirectorys() {
        return directorys;
    }

    /**
     * 设置子目录
     */
    public void setDirectorys(ArrayList<Long> directorys) {
        this.directorys = directorys;
    }

    /**
     * 该目录下所有的文件ID
     */
    public ArrayList<Long> getFiles() {
        return files;
    }

    /**
     * 设置子文件集合
     */
    public void setFiles(ArrayList<Long> files) {
        this.files = files;
    }

    public Long getNewParentId() {
        return newParentId;
    }

    public void setNewParentId(Long newParentId) {
        this.newParentId = newParentId;
    }

    /**
     * Also boxed, so a null passed to either constructor stays null.
     */
    public Long getUserId() {
        return userId;
    }

    public void setUserId(Long userId) {
        this.userId = userId;
    }
}
