/*
 * Reuses the UnreadItem type nested in ChangeUnreadNumberEvent, so both events carry the same id,
 * session and unread triple for each entry.
 */
package com.jm.toolkit.manager.message.event;

import java.util.List;

/**
 * Received messages were read.
 */
public class ChangeRecvMessageUnreadEvent {
    /**
     * The getter returns the stored list itself, not a copy; it is null until set.
     */
    private List<ChangeUnreadNumberEvent.UnreadItem> items;

    public List<ChangeUnreadNumberEvent.UnreadItem> getItems() {
        return items;
    }

    public void setItems(List<ChangeUnreadNumberEvent.UnreadItem> items) {
        this.items = items;
    }
}
