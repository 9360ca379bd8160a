/*
 * Holder of one contact found by a search, with a jid, a name and an avatar; each is a string that
 * is stored and returned unchanged and stays null until set.
 */
package com.jm.toolkit.manager.search.entity;

/**
 * A contact found by a search.
 */
public class SearchContactResult {
    private String jid;
    private String name;
    private String avatar;

    public String getJid() {
        return jid;
    }

    public void setJid(String jid) {
        this.jid = jid;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getAvatar() {
        return avatar;
    }

    public void setAvatar(String avatar) {
        this.avatar = avatar;
    }
}
