package com.galvera.libbase.base;

/**
 * 服务接口返回的结果(只取 code 与 message)
 */
public class BaseResultService {

    private int code;
    private String message;

    public int getCode() {
        return code;
    }

    public String getMessage() {
        return message;
    }
}
