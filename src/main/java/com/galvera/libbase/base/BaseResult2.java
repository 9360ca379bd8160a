/*
 * Server envelope like BaseResult, but content is kept as an object of type T instead of JSON
 * text. All fields are read-only.
 */
package com.galvera.libbase.base;

/**
 * 服务器返回的通用结果,content 为解析后的对象
 */
public class BaseResult2<T> {

    private int code;
    private String message;
    private T content;

    public int getCode() {
        return code;
    }

    public String getMessage() {
        return message;
    }

    public T getContent() {
        return content;
    }
}
