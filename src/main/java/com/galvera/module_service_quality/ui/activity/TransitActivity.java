/*
 * Transit query screen with two tabs, flight query and passenger query, which are built only when
 * a stored service-auth flag holds the expected text. Otherwise the user is asked whether to
 * authenticate; confirming routes to the user-info page through ARouter, and both choices close
 * this screen. The toolbar is set up in initView and the tabs are set up in addBusiness.
 */
package com.galvera.module_service_quality.ui.activity;

import android.content.Context;
import android.content.DialogInterface;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.View;

import com.alibaba.android.arouter.launcher.ARouter;
import com.galvera.libbase.base.BaseActivity;
import com.galvera.libbase.base.TabFragmetPagerAdapter;
import com.galvera.libbase.base.view.MyToolbar;
import com.galvera.libutils.common.DialogUtils;
import com.galvera.libutils.common.SharedPreferencesHelper;
import com.galvera.libutils.common.Utils;
import com.galvera.module_service_quality.R;
import com.galvera.module_service_quality.ui.fragment.TransitFlightFragment;
import com.galvera.module_service_quality.ui.fragment.TransitPersonFragment;

import java.util.ArrayList;
import java.util.List;

/**
 * 中转查询activity
 */
public class TransitActivity extends BaseActivity {

    private MyToolbar toolbar;
    private ViewPager viewPager;
    private TabLayout tabLayout;
    @Override
    public int bindLayout() {
        return R.layout.quality_activity_transit;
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

        // Reads "service_auth" from the "Apses_service" preferences, falling back to the string
        // "null". String.valueOf turns the stored value into text, and only the exact text "ture"
        // builds the tabs.
        Object audit = SharedPreferencesHelper.getInstance(Utils.getContext(), "Apses_service").getSharedPreference("service_auth","null");
        if (String.valueOf(audit).equals("ture")){
            initTabs();
        }else {
            // Any other value, including the default, leads to this dialog; in that case the tabs
            // are never built, since both buttons finish the activity.
            DialogUtils.showClickListenerDialog(TransitActivity.this, "当前用户未认证综合服务平台，是否去认证？", "确认", "取消", (dialog,which)->onAuthConfirm(dialog,which), (dialog,which)->onAuthCancel(dialog,which), false);
        }


    }

    /**
     * Finishes after navigating, so going back from the user-info page does not return to this
     * screen.
     */
    private void onAuthConfirm(DialogInterface dialog, int which) {
        ARouter.getInstance().build("/userinfo/main").navigation();
        dialog.dismiss();
        finish();
    }

    private void onAuthCancel(DialogInterface dialog, int which) {
        finish();
    }

    private void initToolbar() {
        toolbar = (MyToolbar)findViewById(R.id.simple_toolbar);
        toolbar.setMainTitle("中转查询");
        toolbar.setBackgroundColor(getResources().getColor(R.color.colorWhite));
        toolbar.setLeftTitleDrawable(com.galvera.libbase.R.drawable.selector_top_icon_back);
        toolbar.setLeftTitleClickListener(view->onBackClick(view));
    }

    private void onBackClick(View view) {
        finish();
    }

    /**
     * Fragments and titles are paired by index, so both lists must keep the same length and order.
     */
    private void initTabs(){
        viewPager = (ViewPager)findViewById(R.id.vp_transit);
        tabLayout = (TabLayout)findViewById(R.id.tb_transit);

        List<Fragment> fragmentList = new ArrayList<>();
        List<String> titleList = new ArrayList<>();

        fragmentList.add(TransitFlightFragment.newInstance());
        titleList.add("中转航班查询");
        fragmentList.add(TransitPersonFragment.newInstance(""));
        titleList.add("中转旅客查询");
        TabFragmetPagerAdapter tabFragmetAdapter = new TabFragmetPagerAdapter(getSupportFragmentManager(),fragmentList,titleList);

        // setupWithViewPager below clears these tabs and rebuilds them from the pager's adapter.
        for (int i=0;i<titleList.size();i++){
            tabLayout.addTab(tabLayout.newTab().setText(titleList.get(i)));
        }
        viewPager.setAdapter(tabFragmetAdapter);
        tabLayout.setupWithViewPager(viewPager);
        // The pager has only two pages, so a limit of 2 keeps both fragments alive instead of
        // destroying one when the user switches tabs.
        viewPager.setOffscreenPageLimit(2);
    }
}
