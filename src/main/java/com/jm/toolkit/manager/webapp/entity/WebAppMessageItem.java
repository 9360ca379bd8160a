/*
 * Names one message by id and session for a web app; ItemList wraps a list of these.
 */
package com.jm.toolkit.manager.webapp.entity;

import java.util.List;

/**
 * A message handed to a web application.
 */
public class WebAppMessageItem {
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
     * The list starts null, and setItems keeps the list object it is given, so later changes to
     * that list show through getItems().
     */
    public static class ItemList {
        private List<WebAppMessageItem> items;

        public List<WebAppMessageItem> getItems() {
            return items;
        }

        public void setItems(List<WebAppMessageItem> items) {
            this.items = items;
        }
    }
}
