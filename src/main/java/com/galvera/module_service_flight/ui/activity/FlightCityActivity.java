/*
 * Shows a city list split into two tabs, domestic ("D") and international ("I"), each backed by a
 * FlightCityFragment made for that code. initView builds the toolbar and then the tabs, and the
 * fragment list and title list are filled in matching order so that each title lines up with its
 * page. The activity has no business loading or listeners of its own; the fragments do the work.
 */
package com.galvera.module_service_flight.ui.activity;

import android.content.Context;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.View;

import com.galvera.libbase.base.BaseActivity;
import com.galvera.libbase.base.TabFragmetPagerAdapter;
import com.galvera.libbase.base.view.MyToolbar;
import com.galvera.module_service_flight.R;
import com.galvera.module_service_flight.ui.fragment.FlightCityFragment;

import java.util.ArrayList;
import java.util.List;

public class FlightCityActivity extends BaseActivity {
    private MyToolbar toolbar;
    private TabLayout tabLayout;
    private ViewPager viewPager;


    @Override
    public int bindLayout() {
        return R.layout.flight_fragment_city;
    }

    @Override
    public void initView(View view) {
        initToolbar();
        initTabs();
    }

    private void initToolbar() {
        toolbar = findViewById(R.id.simple_toolbar);
        toolbar.setMainTitle("城市列表");
        toolbar.setBackgroundColor(getResources().getColor(R.color.colorWhite));
        toolbar.setLeftTitleDrawable(com.galvera.libbase.R.drawable.selector_top_icon_back);
        toolbar.setLeftTitleClickListener(this::goBack);
    }

    private void goBack(View view) {
        finish();
    }

    private void initTabs() {
        viewPager = findViewById(R.id.vp_flight_city);
        tabLayout = findViewById(R.id.tb_flight_city);
        // The two lists must stay the same length and order, because the adapter pairs page i with
        // title i.
        List<Fragment> fragmentList = new ArrayList<Fragment>();
        List<String> titleList = new ArrayList<String>();
        fragmentList.add(FlightCityFragment.newInstance("D"));
        titleList.add("国内");
        fragmentList.add(FlightCityFragment.newInstance("I"));
        titleList.add("国际");
        TabFragmetPagerAdapter tabFragmetPagerAdapter = new TabFragmetPagerAdapter(getSupportFragmentManager(), fragmentList, titleList);
        // setupWithViewPager below rebuilds the tabs from the adapter's pages, so these tabs are
        // replaced once it runs.
        for(int i = 0; i < titleList.size();i ++){
            tabLayout.addTab(tabLayout.newTab().setText(titleList.get(i)));
        }
        viewPager.setAdapter(tabFragmetPagerAdapter);
        tabLayout.setupWithViewPager(viewPager);
        // With only two pages, a limit of 2 keeps both fragments alive instead of rebuilding them
        // when the user switches tabs.
        viewPager.setOffscreenPageLimit(2);
    }

    @Override
    public void addBusiness(Context context) {

    }

    @Override
    public void addListener() {

    }
}
