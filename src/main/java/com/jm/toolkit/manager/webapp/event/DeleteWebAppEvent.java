/*
 * Carries the web apps removed in one event; a null list reads back as a new empty list that is
 * not stored.
 */
package com.jm.toolkit.manager.webapp.event;

import com.jm.toolkit.manager.webapp.entity.WebAppInfo;

import java.util.ArrayList;
import java.util.List;

public class DeleteWebAppEvent {

    private List<WebAppInfo> deletedApps;

    public List<WebAppInfo> getDeletedApps() {
        return deletedApps == null ? new ArrayList<>() : deletedApps;
    }

    public void setDeletedApps(List<WebAppInfo> deletedApps) {
        this.deletedApps = deletedApps;
    }

}
