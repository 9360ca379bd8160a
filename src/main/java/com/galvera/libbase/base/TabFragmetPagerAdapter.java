/*
 * Pager adapter that serves a fixed list of fragments with matching titles. The fragment list sets
 * the page count, and titles are looked up by the same position.
 */
package com.galvera.libbase.base;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import java.util.List;

/**
 * ViewPager的Fragment适配器,页标题与Fragment一一对应
 */
public class TabFragmetPagerAdapter extends FragmentPagerAdapter {
    private final List<Fragment> fragments;
    private final List<String> titles;

    public TabFragmetPagerAdapter(FragmentManager fm, List<Fragment> fragments, List<String> titles) {
        super(fm);
        this.fragments = fragments;
        this.titles = titles;
    }

    @Override
    public Fragment getItem(int position) {
        return fragments.get(position);
    }

    @Override
    public int getCount() {
        // A null list gives zero pages instead of throwing.
        return fragments == null ? 0 : fragments.size();
    }

    @Override
    public CharSequence getPageTitle(int position) {
        // Missing titles read as empty: three fragments with two titles give "" for position 2.
        return titles == null || position >= titles.size() ? "" : titles.get(position);
    }
}
