/*
 * One rewrite rule from srcUrl to dstUrl, with AdjustUrls as a wrapper around a list of rules; the
 * classes only store values and rewrite nothing themselves.
 */
package com.jm.toolkit.manager.privacy.entity;

import java.util.ArrayList;
import java.util.List;

/**
 * A URL rewrite: srcUrl is replaced by dstUrl.
 */
public class AdjustUrl {
    private String srcUrl;
    private String dstUrl;

    public String getSrcUrl() {
        return srcUrl;
    }

    public void setSrcUrl(String srcUrl) {
        this.srcUrl = srcUrl;
    }

    public String getDstUrl() {
        return dstUrl;
    }

    public void setDstUrl(String dstUrl) {
        this.dstUrl = dstUrl;
    }

    public static class AdjustUrls {
        /**
         * Starts as an empty ArrayList, so getAdjustUrls() is not null unless setAdjustUrls was
         * given null.
         */
        private List<AdjustUrl> adjustUrls = new ArrayList<>();

        public List<AdjustUrl> getAdjustUrls() {
            return adjustUrls;
        }

        public void setAdjustUrls(List<AdjustUrl> adjustUrls) {
            this.adjustUrls = adjustUrls;
        }
    }
}
