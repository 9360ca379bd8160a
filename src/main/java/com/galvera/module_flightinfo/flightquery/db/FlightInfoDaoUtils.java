package com.galvera.module_flightinfo.flightquery.db;

import android.content.Context;

/**
 * description ：hands the given context to the shared ContextHolder
 */
public class FlightInfoDaoUtils{

    private ContextHolder contextHolder;

    /**
     * Each construction replaces the context held by the shared ContextHolder, so the most
     * recently built instance decides which context is stored.
     */
    public FlightInfoDaoUtils(Context context) {
        this.contextHolder = ContextHolder.getInstance();
        contextHolder.setContext(context);
    }

}
