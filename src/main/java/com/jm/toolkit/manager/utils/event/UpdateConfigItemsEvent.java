/*
 * Event carrying the changed configuration entries as a list of ConfigItem; the list is null until
 * setItems is called.
 */
package com.jm.toolkit.manager.utils.event;

import com.jm.toolkit.manager.utils.entity.ConfigItem;
import java.util.List;

/**
 * Configuration items changed.
 */
public class UpdateConfigItemsEvent {
    private List<ConfigItem> items;

    public List<ConfigItem> getItems() {
        return items;
    }

    public void setItems(List<ConfigItem> items) {
        this.items = items;
    }
}
