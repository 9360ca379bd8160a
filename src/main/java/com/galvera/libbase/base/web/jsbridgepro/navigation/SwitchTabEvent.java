/*
 * Event describing a tab switch: a target index, an optional tab bar color, and an optional params
 * map that is supplied afterwards through setParams.
 */
package com.galvera.libbase.base.web.jsbridgepro.navigation;

import android.support.annotation.Keep;

import java.util.Map;

@Keep
public class SwitchTabEvent {
    private Map<String,Object> params;
    private String tabBarColor;
    /**
     * Stays -1 when the color-only constructor is used, marking that no index was given; params
     * stays null until setParams is called.
     */
    private int tabIndex = -1;

    public SwitchTabEvent(int tabIndex) {
        this.tabIndex = tabIndex;
    }

    public SwitchTabEvent(int tabIndex, String tabBarColor) {
        this.tabIndex = tabIndex;
        this.tabBarColor = tabBarColor;
    }

    public SwitchTabEvent(String tabBarColor) {
        this.tabBarColor = tabBarColor;
    }

    public Map<String, Object> getParams() {
        return params;
    }

    public void setParams(Map<String, Object> params) {
        this.params = params;
    }

    public String getTabBarColor() {
        return tabBarColor;
    }

    public void setTabBarColor(String tabBarColor) {
        this.tabBarColor = tabBarColor;
    }

    public int getIndex() {
        return tabIndex;
    }

    public void setIndex(int index) {
        this.tabIndex = index;
    }
}
