package com.jm.toolkit.manager.privacy.entity;

import java.util.List;

/**
 * The main tabs the server enables.
 */
public class MainTabConfig {
    private List<String> tabs;

    public List<String> getTabs() {
        return tabs;
    }

    public void setTabs(List<String> tabs) {
        this.tabs = tabs;
    }
}
