/*
 * Selects part of a session's backlog by offset and count; both ints default to zero and are not
 * range-checked, so a count left unset stays zero.
 */
package com.jm.toolkit.manager.message.param;

/**
 * What backlog messages to load.
 */
public class LoadBacklogMessageParam {
    private String session;
    private int offset;
    private int count;

    public String getSession() {
        return session;
    }

    public void setSession(String session) {
        this.session = session;
    }

    public int getOffset() {
        return offset;
    }

    public void setOffset(int offset) {
        this.offset = offset;
    }

    public int getCount() {
        return count;
    }

    public void setCount(int count) {
        this.count = count;
    }
}
