/*
 * StatusManager's listener builds this from pushed JSON and posts it; status holds the user's new
 * OnlineStatus.
 */
package com.jm.toolkit.manager.status.event;

import com.jm.toolkit.manager.status.entity.OnlineStatus;

/**
 * A user's online status changed.
 */
public class UpdateOnlineStatusEvent {
    private OnlineStatus status;

    public OnlineStatus getStatus() {
        return status;
    }

    public void setStatus(OnlineStatus status) {
        this.status = status;
    }
}
