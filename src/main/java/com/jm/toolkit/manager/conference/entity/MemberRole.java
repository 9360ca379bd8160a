/*
 * Conference member roles, each carrying a fixed int code from 0 to 3 that getValue returns.
 */
package com.jm.toolkit.manager.conference.entity;

/**
 * The role of a conference member.
 */
public enum MemberRole {

    ROLE_NORMAL(0), ROLE_CHAIRMAN(1), ROLE_CHAIRMAN_MUTE(2), ROLE_AUDIENCE(3);

    private final int value;

    MemberRole(int value) {
        this.value = value;
    }

    public int getValue() {
        return value;
    }
}
