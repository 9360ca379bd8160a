/*
 * Holds two lists of jids, one for pinned users and one for pinned chat rooms; the add and delete
 * top-contacts events carry this object.
 */
package com.jm.toolkit.manager.topContact.entity;

import java.util.ArrayList;
import java.util.List;

/**
 * 置顶联系人(用户或群组)
 */
public class TopContacts {

    /**
     * 由用户jid组成的列表
     */
    private List<String> topUsers;

    /**
     * 由群组jid组成的列表
     */
    private List<String> topChatRooms;


    /**
     * An unset or null list is replaced by a new empty one that is also stored, so callers never
     * get null and what they add stays in this object.
     */
    public List<String> getTopUsers() {
        if (topUsers == null) {
            topUsers = new ArrayList<>();
        }
        return topUsers;
    }

    public void setTopUsers(List<String> topUsers) {
        this.topUsers = topUsers;
    }

    public List<String> getTopChatRooms() {
        if (topChatRooms == null) {
            topChatRooms = new ArrayList<>();
        }
        return topChatRooms;
    }

    public void setTopChatRooms(List<String> topChatRooms) {
        this.topChatRooms = topChatRooms;
    }
}
