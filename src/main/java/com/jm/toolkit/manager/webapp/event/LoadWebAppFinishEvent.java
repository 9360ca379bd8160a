/*
 * Event carrying the loaded web apps as one WebAppCombinedList, which is null until
 * setCombinedList is called.
 */
package com.jm.toolkit.manager.webapp.event;

import com.jm.toolkit.manager.webapp.entity.WebAppCombinedList;

/**
 * The web applications are loaded.
 */
public class LoadWebAppFinishEvent {
    private WebAppCombinedList combinedList;

    public WebAppCombinedList getCombinedList() {
        return combinedList;
    }

    public void setCombinedList(WebAppCombinedList combinedList) {
        this.combinedList = combinedList;
    }
}
