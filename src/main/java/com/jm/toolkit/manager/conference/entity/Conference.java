/*
 * Result object for ConfManager.createConference and queryConference. It holds a serial number, a
 * subject and a list of Participator, and getParticipators returns the stored list itself, null
 * until set.
 */
package com.jm.toolkit.manager.conference.entity;

import java.util.List;

/**
 * A conference: its serial number, subject and participators.
 */
public class Conference {
    private String serialNumber;
    private String subject;
    private List<Participator> participators;

    public String getSerialNumber() {
        return serialNumber;
    }

    public void setSerialNumber(String serialNumber) {
        this.serialNumber = serialNumber;
    }

    public String getSubject() {
        return subject;
    }

    public void setSubject(String subject) {
        this.subject = subject;
    }

    public List<Participator> getParticipators() {
        return participators;
    }

    public void setParticipators(List<Participator> participators) {
        this.participators = participators;
    }
}
