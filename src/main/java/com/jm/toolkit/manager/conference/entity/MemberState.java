package com.jm.toolkit.manager.conference.entity;

/**
 * The call state of a conference member.
 */
public enum MemberState {

    STATE_IDLE, STATE_READY, STATE_CALLING, STATE_CONNECTED, STATE_HOLDING, STATE_VIDEO, STATE_FAIL, STATE_DELETED
}
