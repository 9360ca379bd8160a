package com.jm.toolkit.manager.localcontacts.event;

/**
 * The server asks to synchronize the phone book.
 */
public class ApplySyncContactsEvent {
    private String version;

    public String getVersion() {
        return version;
    }

    public void setVersion(String version) {
        this.version = version;
    }
}
