/*
 * Holds a list of UnreadItem entries, each giving a message id, its session and an int unread
 * count. The nested UnreadItem is public and static, so ChangeRecvMessageUnreadEvent can use it
 * rather than define its own.
 */
package com.jm.toolkit.manager.message.event;

import java.util.List;

/**
 * The number of members who have not read sent messages changed.
 */
public class ChangeUnreadNumberEvent {
    private List<UnreadItem> items;

    public List<UnreadItem> getItems() {
        return items;
    }

    public void setItems(List<UnreadItem> items) {
        this.items = items;
    }

    /**
     * A plain triple; unread is zero until set, and nothing prevents a negative value.
     */
    public static class UnreadItem {
        private String id;
        private String session;
        private int unread;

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

        public int getUnread() {
            return unread;
        }

        public void setUnread(int unread) {
            this.unread = unread;
        }
    }
}
