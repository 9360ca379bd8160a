/*
 * Request body for the batch move and batch delete calls. It lists directory ids and file ids in
 * one object, together with the user id and, for a move, the target parent id.
 */
package com.galvera.module_skydrive.function.bean.dto;

import java.util.ArrayList;

public class FileAndDirectoryDto {

    private ArrayList<Long> directorys;
    private ArrayList<Long> files;
    private Long userId;
    private Long newParentId;

    /**
     * Leaves newParentId null; only the four-argument constructor sets a target parent.
     */
    public FileAndDirectoryDto(ArrayList<Long> directorys, ArrayList<Long> files, Long userId) {
        this.directorys = directorys;
        this.files = files;
        this.userId = userId;
    }

    /**
     * newParentId comes before userId here; both are Long, so swapped arguments still compile.
     */
    public FileAndDirectoryDto(ArrayList<Long> directorys, ArrayList<Long> files, Long newParentId, Long userId) {
        this.directorys = directorys;
        this.files = files;
        this.newParentId = newParentId;
        this.userId = userId;
    }

    public ArrayList<Long> getDirectorys() {
        return directorys;
    }

    public void setDirectorys(ArrayList<Long> directorys) {
        this.directorys = directorys;
    }

    public ArrayList<Long> getFiles() {
        return files;
    }

    public void setFiles(ArrayList<Long> files) {
        this.files = files;
    }

    public Long getNewParentId() {
        return newParentId;
    }

    public void setNewParentId(Long newParentId) {
        this.newParentId = newParentId;
    }

    public Long getUserId() {
        return userId;
    }

    public void setUserId(Long userId) {
        this.userId = userId;
    }
}
