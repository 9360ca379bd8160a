/*
 * A mutable holder pairing a file path with its Base64 text. The constructor takes path first,
 * then base64Info, and the setters can replace either value later.
 */
package com.galvera.libbase.base.bean;

public class QdJsbridgeResultFileBean {
    private String base64Info;
    private String path;

    public QdJsbridgeResultFileBean(String path, String base64Info) {
        this.path = path;
        this.base64Info=base64Info;
    }

    public String getPath() {
        return path;
    }

    public void setPath(String path) {
        this.path = path;
    }

    public String getBase64Info() {
        return base64Info;
    }

    public void setBase64Info(String base64Info) {
        this.base64Info = base64Info;
    }
}
