/*
 * A flight search screen that holds a back-only toolbar and two tabbed search modes: by flight
 * number ("航班号") and by departure and arrival place ("起降地"). All setup happens in initView, and
 * addListener and addBusiness are left empty, because each tab's fragment handles its own input.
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
import com.galvera.module_service_flight.ui.fragment.CitySearchFragment;
import com.galvera.module_service_flight.ui.fragment.FlightNoSearchFragment;

import java.util.ArrayList;
import java.util.List;

public class FlightSearchActivity extends BaseActivity {

    private MyToolbar toolbar;
    private ViewPager viewPager;
    private TabLayout tabLayout;

    @Override
    public int bindLayout() {
        return R.layout.flight_activity_search;
    }

    @Override
    public void initView(View view) {
        initToolbar();
        initViewPager();
    }

    @Override
    public void addListener() {

    }

    private void initToolbar() {
        toolbar = (MyToolbar) findViewById(R.id.simple_toolbar);
        toolbar.setMainTitle("航班搜索");
        // White toolbar background is set in code rather than by the layout.
        toolbar.setBackgroundColor(getResources().getColor(R.color.colorWhite));
        // The back icon is taken explicitly from libbase's R class instead of this module's R.
        toolbar.setLeftTitleDrawable(com.galvera.libbase.R.drawable.selector_top_icon_back);
        toolbar.setLeftTitleClickListener(view -> onBackClick(view));
    }

    private void onBackClick(View view) {
        finish();
    }

    @Override
    public void addBusiness(Context context) {

    }

    /**
     * 初始化按航班号、按起降地两个tab
     */
    private void initViewPager() {
        viewPager = (ViewPager) findViewById(R.id.vp_flight_search);
        tabLayout = (TabLayout) findViewById(R.id.tb_flight_search);
        List<Fragment> fragments = new ArrayList();
        List<String> tabTitles = new ArrayList();

        //按航班号查询
        fragments.add(FlightNoSearchFragment.newInstance());
        tabTitles.add("航班号");
        //按起降地查询
        fragments.add(CitySearchFragment.newInstance());
        tabTitles.add("起降地");

        //viewpager适配器
        TabFragmetPagerAdapter fragmentPagerAdapter = new TabFragmetPagerAdapter(getSupportFragmentManager(), fragments, tabTitles);

        //TabLayout添加Tab标签
        for (int i = 0; i < tabTitles.size(); i++) {
            // Each label is added at the same index as its fragment in the fragments list.
            tabLayout.addTab(tabLayout.newTab().setText(tabTitles.get(i)));
        }
        viewPager.setAdapter(fragmentPagerAdapter);
        tabLayout.setupWithViewPager(viewPager);
        // 限定缓存条数
        viewPager.setOffscreenPageLimit(2);
    }
}
