/*
 * A Serializable pair of aid and name, so a list of picked members can be passed in an Intent
 * extra; nothing here checks either field for null.
 */
package com.galvera.module_gzbinstant.function.bean;

import java.io.Serializable;

/**
 * 选人页传入的已选成员
 */
public class VCardInfoEntitiy implements Serializable {
    private String aid;
    private String name;

    public String getAid() {
        return aid;
    }

    public void setAid(String aid) {
        this.aid = aid;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }
}
