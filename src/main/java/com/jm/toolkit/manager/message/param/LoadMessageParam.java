/*
 * Mutable holder of the arguments of a message load; each setter stores its value as given and
 * each getter returns it, with no checks and no defaults beyond Java's own.
 */
package com.jm.toolkit.manager.message.param;

/**
 * What to load: a session's messages before or after a time, of one type (0 all, 3 pictures,
 * 5 videos, 6 files), from an offset.
 */
public class LoadMessageParam {
    private String session;
    private int offset;
    private int count;
    /**
     * False unless setIsAsc is called; the getter for this flag is isAsc().
     */
    private boolean isAsc;
    /**
     * A long that stays 0 until setTime is called, like offset and count.
     */
    private long time;
    /**
     * Left unset, type stays 0, the value the class comment gives for all kinds of message.
     */
    private int type;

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

    public boolean isAsc() {
        return isAsc;
    }

    public void setIsAsc(boolean isAsc) {
        this.isAsc = isAsc;
    }

    public long getTime() {
        return time;
    }

    public void setTime(long time) {
        this.time = time;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }
}
