/*
 * Carries the subscription removed in a delete event; fastjson fills the event field from the JSON
 * key "type".
 */
package com.jm.toolkit.manager.callback.event;

import com.alibaba.fastjson.annotation.JSONField;
import com.jm.toolkit.manager.callback.entity.SubscriptionEvent;

public class DeleteSubscriptionEvent {

    @JSONField(name = "type")
    private SubscriptionEvent event;
    public SubscriptionEvent getEvent() {
        return event;
    }
    public void setEvent(SubscriptionEvent event) {
        this.event = event;
    }
}
