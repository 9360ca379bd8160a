package com.jm.toolkit.manager.message.event;

/**
 * The messages of a session were synchronized.
 */
public class SynchronizeMessageEvent {
    private String session;

    public String getSession() {
        return session;
    }

    public void setSession(String session) {
        this.session = session;
    }
}
