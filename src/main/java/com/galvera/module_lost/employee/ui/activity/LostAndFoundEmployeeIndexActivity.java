/*
 * Employee-side lost-and-found home screen: a toolbar with a back arrow, a "我的" text button and an
 * add icon, above a two-tab pager. initView sets up the toolbar and looks up the pager and tab
 * strip. addListener attaches the two toolbar actions, and each one opens another screen with the
 * int extra isFromEmployee set to 1. addBusiness builds the two list fragments and binds them
 * through the inner adapter, which reads the shared fragments and titles fields. The tab selection
 * callbacks do nothing.
 */
package com.galvera.module_lost.employee.ui.activity;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.galvera.libbase.base.constant.RouteConstant;
import android.content.Context;
import android.content.Intent;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;

import com.flyco.tablayout.SlidingTabLayout;
import com.flyco.tablayout.listener.OnTabSelectListener;
import com.galvera.libbase.base.BaseActivity;
import com.galvera.libbase.base.view.MyToolbar;
import com.galvera.module_lost.R;
import com.galvera.module_lost.employee.ui.fragment.LostDisposedFragment;
import com.galvera.module_lost.employee.ui.fragment.LostUndisposedFragment;
import com.galvera.module_lost.function.ui.activity.LostAndFoundAddNewActivity;
import com.galvera.module_lost.function.ui.activity.LostAndFoundMyActivity;

import java.util.ArrayList;

/**
 * function: 失物招领首页,-员工端
 */
@Route(path = RouteConstant.LostAndFoundEmployee)
public class LostAndFoundEmployeeIndexActivity extends BaseActivity implements OnTabSelectListener {

    private MyToolbar toolbar;
    private ViewPager viewPager;
    private SlidingTabLayout tabLayout;
    /**
     * Filled by initFragments, where order matters: index 0 is the undisposed list and index 1 the
     * disposed list, matching the entries of titles.
     */
    private ArrayList<Fragment> fragments = new ArrayList<>();
    /**
     * Indexed by getPageTitle with the pager position, so it needs at least as many entries as
     * fragments; both hold two.
     */
    private String[] titles = {"未处理","已处理"};
    private PagerAdapter pagerAdapter;

    @Override
    public int bindLayout() {
        return R.layout.lost_activity_index_employee;
    }

    @Override
    public void initView(View view) {
        toolbar = view.findViewById(R.id.simple_toolbar);
        toolbar.setMainTitle(getResources().getString(R.string.lost_app_name));
        toolbar.setLeftTitleDrawable(R.drawable.selector_top_icon_back);
        toolbar.setRightTitleText("我的");
        toolbar.setLeftTitleClickListener(view1 -> onBackClick(view1));
        toolbar.setRightTitle2Drawable(R.drawable.employee_selector_top_icon_add);

        viewPager = findViewById(R.id.vp);
        tabLayout = findViewById(R.id.tl);

        setEmployee(true);

    }

    /**
     * 返回
     */
    private void onBackClick(View view){
        finish();
    }

    @Override
    public void addListener() {
        //添加
        toolbar.setRightTitle2ClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(LostAndFoundEmployeeIndexActivity.this,LostAndFoundAddNewActivity.class);
                // The receiving screen gets this int extra; the "我的" button below sends the same
                // key and value.
                intent.putExtra("isFromEmployee",1);
                startActivity(intent);
            }
        });

        //我的
        toolbar.setRightTitleClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(LostAndFoundEmployeeIndexActivity.this, LostAndFoundMyActivity.class);
                intent.putExtra("isFromEmployee",1);
                startActivity(intent);
            }
        });

    }

    @Override
    public void addBusiness(Context context) {
        initFragments();
    }

    /**
     * 初始化Fragment
     */
    private void initFragments(){
        // Clearing first keeps the list at exactly two entries if this runs more than once.
        fragments.clear();
        fragments.add(new LostUndisposedFragment());
        fragments.add(new LostDisposedFragment());

        // The adapter holds no data of its own; its count and pages come straight from the
        // fragments list filled just above.
        pagerAdapter = new PagerAdapter(getSupportFragmentManager());
        viewPager.setAdapter(pagerAdapter);

        //传入ViewPager
        tabLayout.setViewPager(viewPager);
        // Both listener callbacks are empty, so a tap on a tab only switches the page through the
        // pager binding made on the line before.
        tabLayout.setOnTabSelectListener(this);
        // Opens on the undisposed tab.
        viewPager.setCurrentItem(0);
    }

    /**
     * Pager adapter over the activity's fragments and titles fields, created only in initFragments
     * after both are ready.
     */
    private class PagerAdapter extends FragmentPagerAdapter {

        public PagerAdapter(FragmentManager fm) {
            super(fm);
        }

        @Override
        public int getCount() {
            return fragments.size();
        }

        @Override
        public CharSequence getPageTitle(int position) {
            // Position 0 gives 未处理 and position 1 gives 已处理; a position past the end of titles
            // would throw.
            return titles[position];
        }

        @Override
        public Fragment getItem(int position) {
            return fragments.get(position);
        }
    }
    @Override
    public void onTabSelect(int position) {
    }

    @Override
    public void onTabReselect(int position) {

    }

}
