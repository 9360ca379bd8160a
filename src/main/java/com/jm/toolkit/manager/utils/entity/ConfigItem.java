/*
 * Key and value strings of one configuration entry, with ConfigItems wrapping a list of entries.
 */
package com.jm.toolkit.manager.utils.entity;

import java.util.List;

/**
 * A configuration item.
 */
public class ConfigItem {
    private String key;
    private String value;

    public String getKey() {
        return key;
    }

    public void setKey(String key) {
        this.key = key;
    }

    public String getValue() {
        return value;
    }

    public void setValue(String value) {
        this.value = value;
    }

    public static class ConfigItems {
        /**
         * This list starts null, so getItems() returns null until setItems is called.
         */
        private List<ConfigItem> items;

        public List<ConfigItem> getItems() {
            return items;
        }

        public void setItems(List<ConfigItem> items) {
            this.items = items;
        }
    }
}
