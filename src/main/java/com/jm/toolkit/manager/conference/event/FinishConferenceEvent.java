/*
 * Event payload carrying only the serial number of the conference that ended.
 */
package com.jm.toolkit.manager.conference.event;

/**
 * A conference ended.
 */
public class FinishConferenceEvent {
    private String serialNumber;

    public String getSerialNumber() {
        return serialNumber;
    }

    public void setSerialNumber(String serialNumber) {
        this.serialNumber = serialNumber;
    }
}
