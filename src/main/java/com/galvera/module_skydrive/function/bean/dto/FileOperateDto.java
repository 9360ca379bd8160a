/*
 * Immutable operation-bar item. Icon value, name and clickable flag are set once in the
 * constructor and have no setters, so changing clickability means building a new item.
 */
package com.galvera.module_skydrive.function.bean.dto;

/**
 * 操作栏中的一项:图标、名称、是否可点
 */
public class FileOperateDto {
    private int img;
    private String name;
    private boolean canClick;

    public FileOperateDto(int img, String name, boolean canClick) {
        this.img = img;
        this.name = name;
        this.canClick = canClick;
    }

    public int getImg() {
        return img;
    }

    public String getName() {
        return name;
    }

    public boolean isCanClick() {
        return canClick;
    }
}
