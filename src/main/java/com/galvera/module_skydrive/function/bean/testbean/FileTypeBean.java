/*
 * Immutable popup entry: an int type, a type name and an int icon, set only through the
 * constructor and read through getters.
 */
package com.galvera.module_skydrive.function.bean.testbean;

/**
 * 文件类型弹窗中的一项:类型、名称、图标
 */
public class FileTypeBean {
    private int type;
    private String typeName;
    private int icon;

    public FileTypeBean(int type, String typeName, int icon) {
        this.type = type;
        this.typeName = typeName;
        this.icon = icon;
    }

    public int getType() {
        return type;
    }

    public String getTypeName() {
        return typeName;
    }

    public int getIcon() {
        return icon;
    }
}
