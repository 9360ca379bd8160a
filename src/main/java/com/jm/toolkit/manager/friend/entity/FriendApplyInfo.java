/*
 * Stores one incoming friend application as plain mutable fields, together with a nested list
 * wrapper and a status enum. Nothing here validates or converts values: each getter returns what
 * its setter last stored, and fields that were never set stay null. ApplyStatus pairs each
 * constant with a lowercase string returned by getValue, so code that needs that text must call
 * getValue rather than name().
 */
package com.jm.toolkit.manager.friend.entity;

import java.util.List;

/**
 * A friend application to the user.
 */
public class FriendApplyInfo {
    private String fromJid;
    private String name;
    private String avatar;
    private String createTime;
    /**
     * Null until set; ApplyStatus has three constants: ACCEPT, REFUSE and APPLYING.
     */
    private ApplyStatus applyStatus;

    public String getFromJid() {
        return fromJid;
    }

    public void setFromJid(String fromJid) {
        this.fromJid = fromJid;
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

    public String getCreateTime() {
        return createTime;
    }

    public void setCreateTime(String createTime) {
        this.createTime = createTime;
    }

    public ApplyStatus getApplyStatus() {
        return applyStatus;
    }

    public void setApplyStatus(ApplyStatus applyStatus) {
        this.applyStatus = applyStatus;
    }

    /**
     * Wraps the applications in one field so a whole list can travel as a single object;
     * getApplies returns the stored list itself, not a copy, and returns null until set.
     */
    public static class FriendApplyInfoList {
        private List<FriendApplyInfo> applies;

        public List<FriendApplyInfo> getApplies() {
            return applies;
        }

        public void setApplies(List<FriendApplyInfo> applies) {
            this.applies = applies;
        }
    }

    public enum ApplyStatus {
        /**
         * Example: REFUSE.getValue() returns "refuse", while REFUSE.name() returns "REFUSE".
         */
        ACCEPT("accept"), REFUSE("refuse"), APPLYING("applying");

        private final String value;

        ApplyStatus(String value) {
            this.value = value;
        }

        public String getValue() {
            return value;
        }
    }
}
