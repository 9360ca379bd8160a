/*
 * One user's status for each kind of client: a jid and three int codes for Windows, Android and
 * iOS. Each code is 0 until set, which is neither of the codes the class comment lists.
 */
package com.jm.toolkit.manager.status.entity;

/**
 * Where a user is online: 1 online, 2 away, per kind of client.
 */
public class OnlineStatus {
    private String jid;
    private int windowsStatus;
    private int androidStatus;
    private int iOSStatus;

    public String getJid() {
        return jid;
    }

    public void setJid(String jid) {
        this.jid = jid;
    }

    public int getWindowsStatus() {
        return windowsStatus;
    }

    public void setWindowsStatus(int windowsStatus) {
        this.windowsStatus = windowsStatus;
    }

    public int getAndroidStatus() {
        return androidStatus;
    }

    public void setAndroidStatus(int androidStatus) {
        this.androidStatus = androidStatus;
    }

    /**
     * The accessors for iOSStatus are named getiOSStatus and setiOSStatus.
     */
    public int getiOSStatus() {
        return iOSStatus;
    }

    public void setiOSStatus(int iOSStatus) {
        this.iOSStatus = iOSStatus;
    }
}
