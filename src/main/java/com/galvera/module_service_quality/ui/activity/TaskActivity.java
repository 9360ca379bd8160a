/*
 * Shows the user's tasks in two tabs, current and completed, each a TaskListFragment, behind the
 * same stored authorization flag that SuperviseActivity checks. When the flag equals "ture" the
 * tabs are built. Otherwise a dialog offers the user-info route, and both of its buttons close
 * this page. viewPager and tabLayout are only looked up in initTabs, so they stay null when the
 * check fails.
 */
package com.galvera.module_service_quality.ui.activity;

import android.content.Context;
import android.content.DialogInterface;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.View;

import com.alibaba.android.arouter.launcher.ARouter;
import com.alibaba.android.arouter.facade.annotation.Route;
import com.galvera.libbase.base.constant.RouteConstant;
import com.galvera.libbase.base.BaseActivity;
import com.galvera.libbase.base.TabFragmetPagerAdapter;
import com.galvera.libbase.base.view.MyToolbar;
import com.galvera.libutils.common.DialogUtils;
import com.galvera.libutils.common.SharedPreferencesHelper;
import com.galvera.libutils.common.Utils;
import com.galvera.module_service_quality.R;
import com.galvera.module_service_quality.ui.fragment.TaskListFragment;

import java.util.ArrayList;
import java.util.List;

/**
 * 我的任务页
 */

@Route(path = RouteConstant.MYTASK)
public class TaskActivity extends BaseActivity {

    private MyToolbar toolbar;
    private TabLayout tabLayout;
    private ViewPager viewPager;

    @Override
    public int bindLayout() {
        return R.layout.quality_activity_task;
    }

    @Override
    public void initView(View view) {
        initToolbar();
    }

    @Override
    public void addListener() {

    }

    @Override
    public void addBusiness(Context context) {
        // The flag defaults to "null", so with nothing stored the authorization dialog is shown.
        String isOk = String.valueOf(SharedPreferencesHelper.getInstance(Utils.getContext(), "Apses_service")
                .getSharedPreference("service_auth","null"));
        if(isOk.equals("ture")){
           initTabs();
        } else {
            DialogUtils.showClickListenerDialog(TaskActivity.this,
                    "当前用户未认证综合服务平台，是否去认证？", "确认", "取消",
                    (dialog, which) -> goToLogin(dialog, which),
                    (dialog, which) -> cancelLogin(dialog, which), false
            );
        }

    }

    private void goToLogin(DialogInterface dialog, int which) {
        // The page is finished after navigating, so returning from the user-info page does not
        // land on an empty task screen.
        ARouter.getInstance().build("/userinfo/main").navigation();
        dialog.dismiss();
        finish();
    }

    private void cancelLogin(DialogInterface dialog, int which) {
        finish();
    }

    /*
        初始化工具栏
     */
    private void initToolbar() {
        toolbar = findViewById(R.id.simple_toolbar);
        toolbar.setMainTitle("我的任务");
        toolbar.setBackgroundColor(getResources().getColor(R.color.colorWhite));
        toolbar.setLeftTitleDrawable(com.galvera.libbase.R.drawable.selector_top_icon_back);
        toolbar.setLeftTitleClickListener((v) -> onBackClick(v));
    }

    /**
     * 工具栏返回按钮监听
     */
    private void onBackClick(View v) {
        finish();
    }

    /**
     * 构造Tab页面
     */
    private void initTabs() {
        viewPager = findViewById(R.id.vp_task);
        tabLayout = findViewById(R.id.tb_task);
        List<Fragment> tabs = new ArrayList<>();
        List<String> titles = new ArrayList<>();
        // newInstance(false) gives the current-task list and true the completed one. The tabs and
        // titles lists are filled in the same order, so index i pairs each fragment with its
        // title.
        tabs.add(TaskListFragment.newInstance(false));
        titles.add("当前任务");
        tabs.add(TaskListFragment.newInstance(true));
        titles.add("完成任务");

        TabFragmetPagerAdapter pagerAdapter =
                new TabFragmetPagerAdapter(getSupportFragmentManager(), tabs, titles);
        for(int i = 0; i<titles.size(); i++){
            tabLayout.addTab(tabLayout.newTab().setText(titles.get(i)));
        }
        viewPager.setAdapter(pagerAdapter);
        // setupWithViewPager links the tab strip to the pager, so swiping pages and tapping tabs
        // stay in sync.
        tabLayout.setupWithViewPager(viewPager);
        // A limit of 2 covers both pages, so neither fragment is torn down when switching tabs.
        viewPager.setOffscreenPageLimit(2);
    }
}
