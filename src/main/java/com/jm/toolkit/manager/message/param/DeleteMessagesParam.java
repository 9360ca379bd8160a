/*
 * Collects id and session pairs for the messages to delete. The items list starts empty rather
 * than null, so callers can add directly through getItems(); setItems replaces the list and
 * accepts null.
 */
package com.jm.toolkit.manager.message.param;

import java.util.ArrayList;
import java.util.List;

/**
 * Messages to delete.
 */
public class DeleteMessagesParam {
    private List<Item> items = new ArrayList<>();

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
        /**
         * Declaring the two-argument constructor removes Java's implicit default constructor, so
         * this empty one keeps new Item() available for code that fills the fields through
         * setters.
         */
        public Item() {
        }

        public Item(String id, String session) {
            this.id = id;
            this.session = session;
        }
    }
}
