/*
 * Holds the server time as text, not as a number; null until set.
 */
package com.jm.toolkit.manager.utils.entity;

/**
 * The server's time.
 */
public class ServerTime {
    private String utcTime;

    public String getUtcTime() {
        return utcTime;
    }

    public void setUtcTime(String utcTime) {
        this.utcTime = utcTime;
    }
}
