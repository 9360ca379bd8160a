/*
 * Holds one conference member's identity and status as plain fields: id, name, call number,
 * MemberState, chairman and mute flags, and an int error code. It is carried inside Conference
 * participators and UpdateParticipatorEvent.
 */
package com.jm.toolkit.manager.conference.entity;

/**
 * A member of a conference, its state and role.
 */
public class Participator {
    private String participatorID;
    private String name;
    private String callNumber;
    /**
     * An enum reference, null until set, unlike the int codes that MemberRole exposes.
     */
    private MemberState state;
    private boolean chairMan;
    private boolean mute;
    /**
     * 0 when never set. No code values are interpreted in this class.
     */
    private int errorCode;

    public String getParticipatorID() {
        return participatorID;
    }

    public void setParticipatorID(String participatorID) {
        this.participatorID = participatorID;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getCallNumber() {
        return callNumber;
    }

    public void setCallNumber(String callNumber) {
        this.callNumber = callNumber;
    }

    public MemberState getState() {
        return state;
    }

    public void setState(MemberState state) {
        this.state = state;
    }

    public boolean isChairMan() {
        return chairMan;
    }

    public void setChairMan(boolean chairMan) {
        this.chairMan = chairMan;
    }

    public boolean isMute() {
        return mute;
    }

    public void setMute(boolean mute) {
        this.mute = mute;
    }

    public int getErrorCode() {
        return errorCode;
    }

    public void setErrorCode(int errorCode) {
        this.errorCode = errorCode;
    }
}
