/*
 * Pairs a version string with a list of LocalContact items; the getter returns the stored list
 * itself rather than a copy, and both fields are null until set.
 */
package com.jm.toolkit.manager.localcontacts.entity;

import java.util.List;

/**
 * The phone book contacts and their version.
 */
public class LocalContactList {
    private String version;
    private List<LocalContact> items;

    public String getVersion() {
        return version;
    }

    public void setVersion(String version) {
        this.version = version;
    }

    public List<LocalContact> getItems() {
        return items;
    }

    public void setItems(List<LocalContact> items) {
        this.items = items;
    }
}
