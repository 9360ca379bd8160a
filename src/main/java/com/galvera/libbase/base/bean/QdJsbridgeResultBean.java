/*
 * Holds a code, message and payload for the JS bridge. It has only setters, and code is a String
 * here.
 */
package com.galvera.libbase.base.bean;

/**
 * JS桥回传给网页的结果:code、msg、data
 */
public class QdJsbridgeResultBean<T> {
    private String code;
    private String msg;
    private T data;

    public void setCode(String code) {
        this.code = code;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    public void setData(T data) {
        this.data = data;
    }
}
