/*
 * Carries four values describing one position while browsing directories: the id being shown, its
 * parent id, a level number and a title string.
 */
package com.galvera.module_skydrive.function.bean.dto;

public class FileShowHelpBean {

    private long currentId;
    private long parentId;
    private int currentLevel;
    private String titleName;

    /**
     * Leaves both ids and the level at 0 and the title null.
     */
    public FileShowHelpBean() {
    }

    /**
     * currentId comes before parentId; both are long, so swapped arguments compile without
     * warning.
     */
    public FileShowHelpBean(long currentId, long parentId, int currentLevel, String titleName) {
        this.currentId = currentId;
        this.parentId = parentId;
        this.currentLevel = currentLevel;
        this.titleName = titleName;
    }

    public long getParentId() {
        return parentId;
    }

    public void setParentId(long parentId) {
        this.parentId = parentId;
    }

    public long getCurrentId() {
        return currentId;
    }

    public void setCurrentId(long currentId) {
        this.currentId = currentId;
    }

    public int getCurrentLevel() {
        return currentLevel;
    }

    public void setCurrentLevel(int currentLevel) {
        this.currentLevel = currentLevel;
    }

    public String getTitleName() {
        return titleName;
    }

    public void setTitleName(String titleName) {
        this.titleName = titleName;
    }
}
