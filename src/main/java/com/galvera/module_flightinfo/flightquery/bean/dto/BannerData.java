/*
 * Holds a banner's name, its picture address in url and its page address in jumpUrl. All three are
 * null until set.
 */
package com.galvera.module_flightinfo.flightquery.bean.dto;

import java.io.Serializable;

/**
 * A banner picture and the page it opens.
 */
public class BannerData implements Serializable {
    private String name;
    private String url;
    /**
     * Kept apart from url, so the image shown and the page opened can differ.
     */
    private String jumpUrl;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public String getJumpUrl() {
        return jumpUrl;
    }

    public void setJumpUrl(String jumpUrl) {
        this.jumpUrl = jumpUrl;
    }
}
