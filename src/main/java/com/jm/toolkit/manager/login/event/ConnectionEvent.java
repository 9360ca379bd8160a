package com.jm.toolkit.manager.login.event;

import com.jm.toolkit.JMErrorCode;

/**
 * The connection to the IM server changed: a JMErrorCode value (LOGIN_SUCCESS, a login error or
 * a forced logout) and the server's message.
 */
public class ConnectionEvent {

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
}
