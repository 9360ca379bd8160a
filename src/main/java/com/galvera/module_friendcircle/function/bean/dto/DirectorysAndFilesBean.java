/*
 * Holds the subdirectories and the files of one directory in two separate lists, neither
 * initialized here, so either can be null until set.
 */
package com.galvera.module_friendcircle.function.bean.dto;

import java.util.List;

/**
 * 一个目录下的子目录与文件(file/manage/contents)
 */
public class DirectorysAndFilesBean {
    private List<FileDirectoryDto> directorys;
    private List<UserFileDto> files;

    public List<FileDirectoryDto> getDirectorys() {
        return directorys;
    }

    public void setDirectorys(List<FileDirectoryDto> directorys) {
        this.directorys = directorys;
    }

    public List<UserFileDto> getFiles() {
        return files;
    }

    public void setFiles(List<UserFileDto> files) {
        this.files = files;
    }
}
