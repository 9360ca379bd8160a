/*
 * Plain code and message holder with getters only; if nothing assigns them, code is 0 and message
 * is null.
 */
package com.galvera.libbase.base;

/**
 * 接口返回的 code 与 message
 */
public class BaseHttpResponseJson {

    private int code;
    private String message;

    public int getCode() {
        return code;
    }

    public String getMessage() {
        return message;
    }
}
