/*
 * Lists deleted messages as Item pairs of message id and session. This Item is a separate type
 * from DeleteMessagesParam.Item despite having the same fields, so one cannot be passed where the
 * other is expected without copying.
 */
package com.jm.toolkit.manager.message.event;

import java.util.List;

/**
 * Messages were deleted.
 */
public class DeleteMessageEvent {
    /**
     * Null until set; the getter returns the stored list itself.
     */
    private List<Item> items;

    public List<Item> getItems() {
        return items;
    }

    public void setItems(List<Item> items) {
        this.items = items;
    }

    public static class Item {
        private String id;
        private String session;

        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
        }

        public String getSession() {
            return session;
        }

        public void setSession(String session) {
            this.session = session;
        }
    }
}
