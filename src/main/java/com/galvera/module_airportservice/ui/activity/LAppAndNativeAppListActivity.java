/*
 * Hosts a tab strip over a pager whose single page is an AppStoreFragment titled "原生App".
 * addBusiness fills the fragment list, links the pager to the tabs and registers this activity as
 * the tab listener. The pager is set to no-scroll in initView.
 */
package com.galvera.module_airportservice.ui.activity;

import android.content.Context;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.view.View;

import com.flyco.tablayout.SlidingTabLayout;
import com.flyco.tablayout.listener.OnTabSelectListener;
import com.galvera.libbase.base.BaseActivity;
import com.galvera.libbase.base.view.NoScrollViewPager;
import com.galvera.module_airportservice.R;
import com.galvera.module_airportservice.ui.function.AppStoreFragment;

import java.util.ArrayList;

/**
 * 原生和L应用列表页
 */
public class LAppAndNativeAppListActivity extends BaseActivity implements OnTabSelectListener{
    private SlidingTabLayout tabLayout;
    private NoScrollViewPager viewPager;
    private TabPagerAdapter pagerAdapter;

    /**
     * Pages and titles are matched by index: getPageTitle reads titles[position] for every
     * position below fragments.size(), so each added fragment needs a title at the same index.
     */
    private ArrayList<Fragment> fragments = new ArrayList<>();
    private String[] titles = {"原生App"};
    @Override
    public int bindLayout() {
        return R.layout.airportservice_activity_index_apps_list;
    }

    @Override
    public void initView(View view) {
        viewPager = (NoScrollViewPager) findViewById(R.id.vp);
        viewPager.setNoScroll(true);
        tabLayout = (SlidingTabLayout) findViewById(R.id.tab);
        setEmployee(true);
    }

    @Override
    public void addListener() {

    }

    @Override
    public void addBusiness(Context context) {
        setTranslucentStatus();
        setupPages();
    }

    private void setupPages() {
        // Clearing first keeps a repeat call from stacking a second copy of the page.
        fragments.clear();
        fragments.add(new AppStoreFragment());
        pagerAdapter = new TabPagerAdapter(getSupportFragmentManager());
        viewPager.setAdapter(pagerAdapter);
        tabLayout.setViewPager(viewPager);
        tabLayout.setOnTabSelectListener(this);
        viewPager.setCurrentItem(0);
    }

    @Override
    public void onTabSelect(int position) {

    }

    @Override
    public void onTabReselect(int position) {

    }

    /**
     * Reads the outer fragments and titles on each call, so it reflects their contents at the
     * moment the pager asks.
     */
    private class TabPagerAdapter extends FragmentPagerAdapter {

        public TabPagerAdapter(FragmentManager fm) {
            super(fm);
        }

        @Override
        public int getCount() {
            return fragments.size();
        }

        @Override
        public CharSequence getPageTitle(int position) {
            return titles[position];
        }

        @Override
        public Fragment getItem(int position) {
            return fragments.get(position);
        }
    }

}
