/*
 * Plain holder of a keyed message load request, with session, key, offset, count and type, each
 * stored by its setter and returned by its getter with no checks.
 */
package com.jm.toolkit.manager.message.param;

/**
 * What messages to load, with a key.
 */
public class LoadMessageExtendParam {
    private String session;
    private String key;
    /**
     * Offset, count and type stay 0 until set, and session and key stay null; no setter rejects
     * negative or empty values.
     */
    private int offset;
    private int count;
    private int type;

    public String getSession() {
        return session;
    }

    public void setSession(String session) {
        this.session = session;
    }

    public String getKey() {
        return key;
    }

    public void setKey(String key) {
        this.key = key;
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

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }
}
