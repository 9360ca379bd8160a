/*
 * Bundles a flat list of web apps with a map from a string key to app lists; both getters fall
 * back to a fresh empty collection when the field is null.
 */
package com.jm.toolkit.manager.webapp.entity;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class WebAppCombinedList {
    private List<WebAppInfo> apps;
    private Map<String, List<WebAppInfo>> tenementApps;

    /**
     * The fallback list is never assigned back to apps, so anything added to it is lost.
     */
    public List<WebAppInfo> getApps() {
        return apps == null ? new ArrayList<>() : apps;
    }

    public void setApps(List<WebAppInfo> apps) {
        this.apps = apps;
    }

    public Map<String, List<WebAppInfo>> getTenementApps() {
        return tenementApps == null ? new HashMap<>() : tenementApps;
    }

    public void setTenementApps(Map<String, List<WebAppInfo>> tenementApps) {
        this.tenementApps = tenementApps;
    }
}
