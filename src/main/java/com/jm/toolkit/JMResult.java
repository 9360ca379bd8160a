package com.jm.toolkit;

/**
 * The result header of a native request: a JMErrorCode value and a message. Parsed with fastjson
 * from the apiRsp string of a callback.
 */
public class JMResult {
    private int code;
    private String message;

    public JMErrorCode getCode() {
        return JMErrorCode.fromInt(code);
    }

    public void setCode(int code) {
        this.code = code;
    }

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    @Override
    public String toString() {
        return "JMResult{code=" + code + ", message=" + message + "}";
    }
}
