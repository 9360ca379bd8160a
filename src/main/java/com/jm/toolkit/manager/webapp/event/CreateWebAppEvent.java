/*
 * Carries the web apps created in one event; a null list reads back as a new empty list that is
 * not stored.
 */
package com.jm.toolkit.manager.webapp.event;

import com.jm.toolkit.manager.webapp.entity.WebAppInfo;

import java.util.ArrayList;
import java.util.List;

public class CreateWebAppEvent {

    private List<WebAppInfo> appInfos ;

    public List<WebAppInfo> getAppInfos() {
        return appInfos==null ? new ArrayList<>() : appInfos;
    }

    public void setAppInfos(List<WebAppInfo> appInfos) {
        this.appInfos = appInfos;
    }

}
