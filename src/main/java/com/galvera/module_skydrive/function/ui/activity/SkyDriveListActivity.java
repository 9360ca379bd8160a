/*
 * Shows a tab strip over a ViewPager of five pages. addBusiness fills the tab titles and the page
 * fragments in matching order, then wraps both in a TabFragmetPagerAdapter on the pager and binds
 * the SlidingTabLayout to that pager; the back button finishes the activity.
 */
package com.galvera.module_skydrive.function.ui.activity;

import android.content.Context;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.View;

import com.flyco.tablayout.SlidingTabLayout;
import com.galvera.libbase.base.BaseActivity;
import com.galvera.libbase.base.TabFragmetPagerAdapter;
import com.galvera.libbase.base.view.MyToolbar;
import com.galvera.module_skydrive.R;

import java.util.ArrayList;

/**
 * @描述 文件分类Activity
 */

public class SkyDriveListActivity extends BaseActivity  {

    private SlidingTabLayout tabLayout;
    private MyToolbar toolbar;
    private ViewPager viewPager;
    /**
     * Parallel to titles: titles.get(i) labels fragments.get(i), so both lists need the same
     * length and order.
     */
    private ArrayList<Fragment> fragments = new ArrayList<>();
    private ArrayList<String> titles = new ArrayList<>();


    private TabFragmetPagerAdapter pagerAdapter;

    @Override
    public int bindLayout() {
        return R.layout.skydrive_activity_file_classification;
    }

    @Override
    public void initView(View view) {
        tabLayout = (SlidingTabLayout) view.findViewById(R.id.tl);
        viewPager = (ViewPager) view.findViewById(R.id.vp);
        toolbar = (MyToolbar) view.findViewById(R.id.simple_toolbar);
        toolbar.setLeftTitleDrawable(R.drawable.selector_top_icon_back);
        toolbar.setRightTitleText2("选择");
        toolbar.setRightTitle2Color(getResources().getColor(R.color.bg_5d9ffa));
    }
    private void onBackClicked(View view){
        finish();
    }
    @Override
    public void addListener() {
        toolbar.setLeftTitleClickListener(this::onBackClicked);
    }

    @Override
    public void addBusiness(Context mContext) {
        initTitles();
        initFragments();
        initViewPager();

    }

    private void initTitles() {
        titles.clear();
        titles.add("全部");
        titles.add("文档");
        titles.add("图片");
        titles.add("视频");
        titles.add("音乐");
    }

    private void initFragments() {
        // Cleared before filling, as titles is, so a repeated call still yields exactly five
        // pages.
        fragments.clear();
        fragments.add(new Fragment());
        fragments.add(new Fragment());
        fragments.add(new Fragment());
        fragments.add(new Fragment());
        fragments.add(new Fragment());
    }

    private void initViewPager() {

        pagerAdapter = new TabFragmetPagerAdapter(getSupportFragmentManager(), fragments, titles);
        viewPager.setAdapter(pagerAdapter);
        // Runs after setAdapter because the tab layout builds its tabs from the pager's adapter.
        tabLayout.setViewPager(viewPager);

    }

}
