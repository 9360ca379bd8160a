package com.galvera.libbase.base.web.jsbridgepro.navigation;

import android.text.TextUtils;

public class UrlUtils {

    /**
     * 是否为 http/https 地址
     */
    public static boolean isHttpURL(String url) {
        if (TextUtils.isEmpty(url)) {
            return false;
        }
        String lower = url.trim().toLowerCase();
        return lower.startsWith("http://") || lower.startsWith("https://");
    }
}
