/*
 * Groups files under one folder name and path; a null path stands for the "all files" entry made
 * by FileFilter.groupByFolder.
 */
package com.galvera.libfilepicker.filter.entity;

import java.util.ArrayList;
import java.util.List;

/**
 * 文件夹及其中的文件
 */
public class Directory<T extends BaseFile> {

    private String name;
    private String path;//为 null 时表示全部文件
    /**
     * getFiles returns this list itself, so anything added through addFile or by a holder of that
     * list is visible to both.
     */
    private List<T> files = new ArrayList<>();

    public Directory(String name, String path) {
        this.name = name;
        this.path = path;
    }

    public String getName() {
        return name;
    }

    public String getPath() {
        return path;
    }

    public List<T> getFiles() {
        return files;
    }

    public void addFile(T file) {
        files.add(file);
    }
}
