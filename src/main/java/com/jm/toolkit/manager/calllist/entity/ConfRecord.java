/*
 * Plain data holder for one conference entry. It keeps a serial, a subject, a long time and a top
 * flag, each read and written through its own getter and setter with no checks.
 */
package com.jm.toolkit.manager.calllist.entity;

/**
 * A conference of the call list.
 */
public class ConfRecord {
    private String confSerial;
    private String subject;
    /**
     * No unit or clock is fixed here. The value is stored exactly as given.
     */
    private long time;
    private boolean top;

    public String getConfSerial() {
        return confSerial;
    }

    public void setConfSerial(String confSerial) {
        this.confSerial = confSerial;
    }

    public String getSubject() {
        return subject;
    }

    public void setSubject(String subject) {
        this.subject = subject;
    }

    public long getTime() {
        return time;
    }

    public void setTime(long time) {
        this.time = time;
    }

    public boolean isTop() {
        return top;
    }

    public void setTop(boolean top) {
        this.top = top;
    }
}
