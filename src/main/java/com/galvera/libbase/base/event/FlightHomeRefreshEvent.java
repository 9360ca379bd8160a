/*
 * Carries one public boolean, isRresh, which the constructor sets. The field is not final, so any
 * receiver can change it.
 */
package com.galvera.libbase.base.event;

/**
 * 航班数据刷新的event
 */

public class FlightHomeRefreshEvent {
    public boolean isRresh;
    public FlightHomeRefreshEvent(boolean isRresh){
        this.isRresh=isRresh;
    }
}
