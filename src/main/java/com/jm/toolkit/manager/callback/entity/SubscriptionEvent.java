package com.jm.toolkit.manager.callback.entity;

import java.util.List;

/**
 * An event type an application may subscribe to.
 */
public class SubscriptionEvent {
    private String type;
    private String name;

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public static class EventTypeList {
        private List<SubscriptionEvent> types;

        public List<SubscriptionEvent> getTypes() {
            return types;
        }

        public void setTypes(List<SubscriptionEvent> types) {
            this.types = types;
        }
    }
}
