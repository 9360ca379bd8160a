/*
 * Plain bean of name, call number and SIP account. ConfManager.createConference serializes a list
 * of these with fastjson, so the getters decide the keys sent to native code.
 */
package com.jm.toolkit.manager.conference.entity;

/**
 * A member to invite to a new conference.
 */
public class ConfMember {
    private String name;
    private String callNumber;
    private String sipAccount;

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

    public String getSipAccount() {
        return sipAccount;
    }

    public void setSipAccount(String sipAccount) {
        this.sipAccount = sipAccount;
    }
}
