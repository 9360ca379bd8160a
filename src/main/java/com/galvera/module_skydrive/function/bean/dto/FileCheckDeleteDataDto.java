/*
 * Holds only the ids of the directories and files to delete, as two Long lists; neither list is
 * created here, so both are null until their setters run.
 */
package com.galvera.module_skydrive.function.bean.dto;

import java.util.ArrayList;

/**
 * 需要删除的文件和文件夹的id
 */
public class FileCheckDeleteDataDto {

    private ArrayList<Long> deletDirs ;
    private ArrayList<Long> deletFiles ;

    public ArrayList<Long> getDeletDirs() {
        return deletDirs;
    }

    public void setDeletDirs(ArrayList<Long> deletDirs) {
        this.deletDirs = deletDirs;
    }

    public ArrayList<Long> getDeletFiles() {
        return deletFiles;
    }

    public void setDeletFiles(ArrayList<Long> deletFiles) {
        this.deletFiles = deletFiles;
    }
}
