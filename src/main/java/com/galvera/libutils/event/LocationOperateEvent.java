/*
 * Carries a single flag, operateLocation, which stays false until setOperateLocation is called.
 */
package com.galvera.libutils.event;

/**
 * description: 定位操作event
 */

public class LocationOperateEvent {
    private boolean operateLocation;

    public boolean isOperateLocation() {
        return operateLocation;
    }

    public void setOperateLocation(boolean operateLocation) {
        this.operateLocation = operateLocation;
    }
}
