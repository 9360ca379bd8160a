/*
 * Single-field holder of a page URL, null until setUrl is called.
 */
package com.jm.toolkit.manager.privacy.entity;

/**
 * A web page URL.
 */
public class WebUrlResult {
    private String url;

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }
}
