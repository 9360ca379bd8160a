/*
 * Holds one SIP account's settings: the account, password, auth account and SIP server, two SBC
 * servers each with a TCP and a TLS port, and state and video flags kept as strings. It is a plain
 * bean that is filled through setters. Only the account and password getters pass through
 * StringUtils.getSafeString; the other getters return fields as stored. equals and hashCode use
 * the same seven fields, so two configs that differ only in auth account, TCP ports, state or
 * video flags count as equal and hash alike.
 */
package com.jm.toolkit.manager.cti.entity;

import android.text.TextUtils;

import java.util.Arrays;

import com.jm.toolkit.utils.StringUtils;

public class SipConfig {
    private String sipAccount;
    private String password;
    private String authAccount;
    private String sipServer;
    private String sbcServer1;
    /**
     * Ports start at 0 until a setter stores a value; nothing here checks their range.
     */
    private int sbcServer1TcpPort = 0;
    private int sbcServer1TlsPort = 0;

    private String sbcServer2;
    private int sbcServer2TcpPort = 0;
    private int sbcServer2TlsPort = 0;

    private String state;
    /**
     * Both flags stay raw strings, and no getter turns them into booleans.
     */
    private String conferenceVideoEnabled;
    private String videoEnabled;

    public String getSipAccount() {
        return StringUtils.getSafeString(sipAccount);
    }

    public void setSipAccount(String sipAccount) {
        this.sipAccount = sipAccount;
    }

    public String getPassword() {
        return StringUtils.getSafeString(password);
    }

    public void setPassword(String password) {
        this.password = password;
    }

    public String getAuthAccount() {
        return authAccount;
    }

    public void setAuthAccount(String authAccount) {
        this.authAccount = authAccount;
    }

    public String getSipServer() {
        return sipServer;
    }

    public void setSipServer(String sipServer) {
        this.sipServer = sipServer;
    }

    public String getSbcServer1() {
        return sbcServer1;
    }

    public void setSbcServer1(String sbcServer1) {
        this.sbcServer1 = sbcServer1;
    }

    public int getSbcServer1TcpPort() {
        return sbcServer1TcpPort;
    }

    public void setSbcServer1TcpPort(int sbcServer1TcpPort) {
        this.sbcServer1TcpPort = sbcServer1TcpPort;
    }

    public int getSbcServer1TlsPort() {
        return sbcServer1TlsPort;
    }

    public void setSbcServer1TlsPort(int sbcServer1TlsPort) {
        this.sbcServer1TlsPort = sbcServer1TlsPort;
    }

    public String getSbcServer2() {
        return sbcServer2;
    }

    public void setSbcServer2(String sbcServer2) {
        this.sbcServer2 = sbcServer2;
    }

    public int getSbcServer2TcpPort() {
        return sbcServer2TcpPort;
    }

    public void setSbcServer2TcpPort(int sbcServer2TcpPort) {
        this.sbcServer2TcpPort = sbcServer2TcpPort;
    }

    public int getSbcServer2TlsPort() {
        return sbcServer2TlsPort;
    }

    public void setSbcServer2TlsPort(int sbcServer2TlsPort) {
        this.sbcServer2TlsPort = sbcServer2TlsPort;
    }

    public String getState() {
        return state;
    }

    public void setState(String state) {
        this.state = state;
    }

    public String getConferenceVideoEnabled() {
        return conferenceVideoEnabled;
    }

    public void setConferenceVideoEnabled(String conferenceVideoEnabled) {
        this.conferenceVideoEnabled = conferenceVideoEnabled;
    }

    public String getVideoEnabled() {
        return videoEnabled;
    }

    public void setVideoEnabled(String videoEnabled) {
        this.videoEnabled = videoEnabled;
    }

    @Override
    public boolean equals(Object object) {
        // Two configs are equal when the account, password, SIP server, both SBC hosts and both
        // TLS ports match. TextUtils.equals treats two nulls as equal, so a field left unset on
        // both sides still matches. A null or non-SipConfig argument leaves the result false.
        boolean equals = false;
        if (object instanceof SipConfig) {
            SipConfig config = (SipConfig) object;
            equals = TextUtils.equals(sipAccount, config.sipAccount) &&
                    TextUtils.equals(password, config.password) &&
                    TextUtils.equals(sipServer, config.sipServer) &&
                    TextUtils.equals(sbcServer1, config.sbcServer1) &&
                    sbcServer1TlsPort == config.sbcServer1TlsPort &&
                    TextUtils.equals(sbcServer2, config.sbcServer2) &&
                    sbcServer2TlsPort == config.sbcServer2TlsPort;
        }
        return equals;
    }

    @Override
    public int hashCode() {
        // Hashes exactly the fields that equals compares, so equal configs give equal hashes; the
        // int ports are boxed into the array.
        return Arrays.hashCode(new Object[]{sipAccount, password, sipServer, sbcServer1,
                sbcServer1TlsPort, sbcServer2, sbcServer2TlsPort});
    }
}
