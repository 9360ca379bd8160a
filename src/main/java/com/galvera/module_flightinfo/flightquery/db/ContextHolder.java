/*
 * Holds one Context in a single instance that is created eagerly when the class loads and returned
 * by getInstance; each setContext call replaces the stored Context.
 */
package com.galvera.module_flightinfo.flightquery.db;

import android.content.Context;

/**
 * description ：全局上下文持有类
 */
public class ContextHolder {

    private static final String TAG = "a";

    private Context context;

    /**
     * Eager initialisation means getInstance never returns null and needs no locking.
     */
    private static volatile ContextHolder INSTANCE=new ContextHolder();

    public static ContextHolder getInstance(){
        return INSTANCE;
    }

    public void setContext(Context context) {
        this.context = context;
    }

}
