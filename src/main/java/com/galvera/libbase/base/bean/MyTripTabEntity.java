/*
 * Immutable tab entry for FlycoTabLayout's CustomTabEntity. The title and two icon ints are fixed
 * at construction and returned exactly as given by the three getters.
 */
package com.galvera.libbase.base.bean;

import com.flyco.tablayout.listener.CustomTabEntity;

/**
 * 底部Tab:标题、选中图标、未选中图标
 */
public class MyTripTabEntity implements CustomTabEntity {
    private final String title;
    private final int selectedIcon;
    private final int unSelectedIcon;

    public MyTripTabEntity(String title, int selectedIcon, int unSelectedIcon) {
        this.title = title;
        this.selectedIcon = selectedIcon;
        this.unSelectedIcon = unSelectedIcon;
    }

    @Override
    public String getTabTitle() {
        return title;
    }

    @Override
    public int getTabSelectedIcon() {
        return selectedIcon;
    }

    @Override
    public int getTabUnselectedIcon() {
        return unSelectedIcon;
    }
}
