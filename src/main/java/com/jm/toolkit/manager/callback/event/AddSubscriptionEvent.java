package com.jm.toolkit.manager.callback.event;

import com.jm.toolkit.manager.callback.entity.SubscriptionEvent;

/**
 * A subscription was added.
 */
public class AddSubscriptionEvent {
    private SubscriptionEvent event;

    public SubscriptionEvent getEvent() {
        return event;
    }

    public void setEvent(SubscriptionEvent event) {
        this.event = event;
    }
}
