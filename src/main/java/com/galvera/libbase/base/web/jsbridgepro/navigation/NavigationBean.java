/*
 * Serializable holder for a JS navigation request: route group and path, a URL, free-form params
 * and an optional bar setting. The class never assigns its fields, so they hold whatever a
 * deserializer puts in.
 */
package com.galvera.libbase.base.web.jsbridgepro.navigation;

import android.support.annotation.Keep;

import java.io.Serializable;
import java.util.Map;

/**
 * JS 导航参数：{group, path, url, params, navigateBar}
 */
@Keep
public class NavigationBean implements Serializable {

    private String group;
    private String path;
    private String url;
    private Map<String, Object> params;
    private NavigateBarBean navigateBar;

    public String getGroup() {
        return group;
    }

    public String getPath() {
        return path;
    }

    public String getUrl() {
        return url;
    }

    public Map<String, Object> getParams() {
        return params;
    }

    public NavigateBarBean getNavigateBar() {
        return navigateBar;
    }

    /**
     * 自定义导航栏
     */
    @Keep
    public static class NavigateBarBean implements Serializable {
        private String title;
        private String backgroundColor;
    }
}
