/*
 * Holds a folder's display name and time text as an expandable list entry whose children are
 * FileTestBean items, and reports a fixed item type and level to the list adapter.
 */
package com.galvera.module_skydrive.function.bean.testbean;

import com.chad.library.adapter.base.entity.AbstractExpandableItem;
import com.chad.library.adapter.base.entity.MultiItemEntity;

public class FolderTestBean extends AbstractExpandableItem<FileTestBean> implements MultiItemEntity {
    private String FolderName ,time;

    public String getFolderName() {
        return FolderName;
    }

    public void setFolderName(String folderName) {
        FolderName = folderName;
    }

    public String getTime() {
        return time;
    }

    public void setTime(String time) {
        this.time = time;
    }

    public FolderTestBean(String folderName, String time) {
        FolderName = folderName;
        this.time = time;
    }

    public FolderTestBean() {

    }

    @Override
    public int getItemType() {

        // Every instance returns 0, so all folders share whichever layout the adapter maps to type
        // 0.
        return 0;
    }

    @Override
    public int getLevel() {
        return 0;
    }
}
