package com.jm.voiptoolkit.event;

/**
 * The SIP registration changed: 200 with a non-zero expiry is registered.
 */
public class RegStateChangeEvent {

    private int code;
    private int expire;

    public RegStateChangeEvent(int code, int expire) {
        this.code = code;
        this.expire = expire;
    }

    public int getCode() {
        return code;
    }

    public int getExpire() {
        return expire;
    }
}
