/*
 * Event payload pairing a conference serial number with the changed Participator, so a listener
 * can find the conference first and then the member by participatorID.
 */
package com.jm.toolkit.manager.conference.event;

import com.jm.toolkit.manager.conference.entity.Participator;

/**
 * A member of a conference changed.
 */
public class UpdateParticipatorEvent {
    private String serialNumber;
    private Participator participator;

    public String getSerialNumber() {
        return serialNumber;
    }

    public void setSerialNumber(String serialNumber) {
        this.serialNumber = serialNumber;
    }

    public Participator getParticipator() {
        return participator;
    }

    public void setParticipator(Participator participator) {
        this.participator = participator;
    }
}
