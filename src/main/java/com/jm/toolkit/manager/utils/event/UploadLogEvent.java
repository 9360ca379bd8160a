package com.jm.toolkit.manager.utils.event;

/**
 * The server asks for the log.
 */
public class UploadLogEvent {
    private String url;

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }
}
