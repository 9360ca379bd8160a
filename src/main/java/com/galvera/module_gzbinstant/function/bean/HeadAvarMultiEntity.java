/*
 * One cell of a group member grid for a multi-type adapter: getItemType returns type, so the
 * adapter picks the cell layout from it, while id, name, avatar url and the admin flag fill member
 * cells.
 */
package com.galvera.module_gzbinstant.function.bean;

import com.chad.library.adapter.base.entity.MultiItemEntity;

/**
 * 群成员头像格:type 0 成员, 1 加人, 2 减人
 */
public class HeadAvarMultiEntity implements MultiItemEntity {
    private String id;
    private String name;
    private String avarUrl;
    private boolean admin;
    private int type;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getAvarUrl() {
        return avarUrl;
    }

    public void setAvarUrl(String avarUrl) {
        this.avarUrl = avarUrl;
    }

    public boolean isAdmin() {
        return admin;
    }

    public void setAdmin(boolean admin) {
        this.admin = admin;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    @Override
    public int getItemType() {
        // Returns the same field as getType, so changing type with setType also changes the layout
        // chosen the next time the cell is bound.
        return type;
    }
}
