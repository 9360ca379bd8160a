/*
 * Pairs a current id with a parent id, a level number and a title. They are set together by the
 * four-argument constructor or one at a time through setters.
 */
package com.galvera.module_friendcircle.function.bean.dto;

public class FileShowHelpBean {

    private long parentId;
    private long currentId;
    private int currentLevel;
    private String titleName;

    public FileShowHelpBean() {
    }

    /**
     * The first argument is currentId and the second is parentId, the reverse of the field order.
     * Swapping them stores the two ids the wrong way round without any error.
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

    public void setParentId(long id) {
        this.parentId = id;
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
