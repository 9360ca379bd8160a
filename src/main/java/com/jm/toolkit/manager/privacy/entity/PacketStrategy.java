/*
 * Holder of a device's push settings: a device token, flags for token refresh, message digest and
 * activity, a strategy type string and an int named badeBase. Each is stored and returned
 * unchanged.
 */
package com.jm.toolkit.manager.privacy.entity;

/**
 * How pushed messages reach the device.
 */
public class PacketStrategy {
    private String deviceToken;
    private boolean refreshToken;
    private boolean showMsgDigest;
    /**
     * The three booleans stay false until set.
     */
    private boolean active;
    /**
     * Free text here; the class limits it to no set of values.
     */
    private String strategyType;
    /**
     * Stays 0 until setBadeBase is called.
     */
    private int badeBase;

    public String getDeviceToken() {
        return deviceToken;
    }

    public void setDeviceToken(String deviceToken) {
        this.deviceToken = deviceToken;
    }

    public boolean isRefreshToken() {
        return refreshToken;
    }

    public void setRefreshToken(boolean refreshToken) {
        this.refreshToken = refreshToken;
    }

    public boolean isShowMsgDigest() {
        return showMsgDigest;
    }

    public void setShowMsgDigest(boolean showMsgDigest) {
        this.showMsgDigest = showMsgDigest;
    }

    public boolean isActive() {
        return active;
    }

    public void setActive(boolean active) {
        this.active = active;
    }

    public String getStrategyType() {
        return strategyType;
    }

    public void setStrategyType(String strategyType) {
        this.strategyType = strategyType;
    }

    public int getBadeBase() {
        return badeBase;
    }

    public void setBadeBase(int badeBase) {
        this.badeBase = badeBase;
    }
}
