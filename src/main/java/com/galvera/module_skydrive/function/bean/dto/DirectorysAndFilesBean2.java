/*
 * Holds the trash listing that getTrash returns, with directories and files in two separate lists;
 * the fields have no initializer, so either list is null until set.
 */
package com.galvera.module_skydrive.function.bean.dto;

import java.util.List;

public class DirectorysAndFilesBean2 {
    private List<FileDirectoryDto> directory;
    private List<UserFileDto> file;

    public List<FileDirectoryDto> getDirectory() {
        return directory;
    }

    public void setDirectory(List<FileDirectoryDto> directory) {
        this.directory = directory;
    }

    public List<UserFileDto> getFile() {
        return file;
    }

    public void setFile(List<UserFileDto> file) {
        this.file = file;
    }
}
