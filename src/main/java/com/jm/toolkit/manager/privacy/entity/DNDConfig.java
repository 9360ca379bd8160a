/*
 * Holds a jid with its do-not-disturb flag; disabledRemind is false and jid null until they are
 * set.
 */
package com.jm.toolkit.manager.privacy.entity;

/**
 * The do-not-disturb setting of a session.
 */
public class DNDConfig {
    private String jid;
    private boolean disabledRemind;

    public String getJid() {
        return jid;
    }

    public void setJid(String jid) {
        this.jid = jid;
    }

    public boolean isDisabledRemind() {
        return disabledRemind;
    }

    public void setDisabledRemind(boolean disabledRemind) {
        this.disabledRemind = disabledRemind;
    }
}
