/*
 * Event naming a web app by jid with its new-mark as a boolean; isNew is false until setNew is
 * called.
 */
package com.jm.toolkit.manager.webapp.event;

/**
 * A web application's new-mark changed.
 */
public class UpdateWebAppNewStateEvent {
    private String jid;
    private boolean isNew;

    public String getJid() {
        return jid;
    }

    public void setJid(String jid) {
        this.jid = jid;
    }

    public boolean isNew() {
        return isNew;
    }

    public void setNew(boolean isNew) {
        this.isNew = isNew;
    }
}
