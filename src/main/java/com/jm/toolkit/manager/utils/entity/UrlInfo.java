/*
 * Holder of a URL with its title and icon, all strings stored and returned unchanged; any field
 * not set stays null.
 */
package com.jm.toolkit.manager.utils.entity;

/**
 * What a URL shows.
 */
public class UrlInfo {
    private String url;
    private String title;
    private String icon;

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getIcon() {
        return icon;
    }

    public void setIcon(String icon) {
        this.icon = icon;
    }
}
