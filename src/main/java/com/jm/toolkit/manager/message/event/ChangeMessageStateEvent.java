/*
 * Reports a new int state for one message, identified by its id and session. The state has no
 * constants or checks defined here, and it is zero until set.
 */
package com.jm.toolkit.manager.message.event;

/**
 * The send state of a message changed: 0 sent, 1 sending, 2 failed.
 */
public class ChangeMessageStateEvent {
    private String id;
    private String session;
    private int state;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getSession() {
        return session;
    }

    public void setSession(String session) {
        this.session = session;
    }

    public int getState() {
        return state;
    }

    public void setState(int state) {
        this.state = state;
    }
}
