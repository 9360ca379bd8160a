/*
 * Groups the currently selected rows into directories and files, keeping the full FileAndDirBean
 * objects rather than just ids.
 */
package com.galvera.module_skydrive.function.bean.dto;

import java.util.ArrayList;

/**
 * 选中的文件夹和文件
 */
public class FileCheckDataDto {

    /**
     * Both lists are null until their setters are called.
     */
    private ArrayList<FileAndDirBean> dirChecks ;
    private ArrayList<FileAndDirBean> fileChecks ;

    public ArrayList<FileAndDirBean> getDirChecks() {
        return dirChecks;
    }

    public void setDirChecks(ArrayList<FileAndDirBean> dirChecks) {
        this.dirChecks = dirChecks;
    }

    public ArrayList<FileAndDirBean> getFileChecks() {
        return fileChecks;
    }

    public void setFileChecks(ArrayList<FileAndDirBean> fileChecks) {
        this.fileChecks = fileChecks;
    }
}
