/*
 * Error answer that holds only its message text, with a getter and no setter.
 */
package com.galvera.module_service_quality.bean;

/**
 * 综合服务平台的错误响应
 */
public class ServiceErrorDto {

    private String message;

    public String getMessage() {
        return message;
    }
}
