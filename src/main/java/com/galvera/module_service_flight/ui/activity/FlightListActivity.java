/*
 * Shows a flight's inbound and outbound lists in two tabs, with a filter drawer on the END side
 * that narrows both lists by region and airline code. The radio listeners, reset and confirm all
 * edit the shared filterDto field, and only confirm hands it to the two FlightFragment pages.
 * addBusiness builds the tabs only when the "service_auth" preference matches one literal string.
 * Otherwise it shows a dialog, and either button then closes this screen.
 */
package com.galvera.module_service_flight.ui.activity;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.support.design.widget.FloatingActionButton;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.support.v4.widget.DrawerLayout;
import android.text.InputFilter;
import android.view.Gravity;
import android.view.View;
import android.widget.Button;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.RadioButton;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.galvera.libbase.base.BaseActivity;
import com.galvera.libbase.base.TabFragmetPagerAdapter;
import com.galvera.libbase.base.constant.RouteConstant;
import com.galvera.libbase.base.view.MyToolbar;
import com.galvera.libutils.common.DialogUtils;
import com.galvera.libutils.common.SharedPreferencesHelper;
import com.galvera.libutils.common.Utils;
import com.galvera.libutils.view.InputFilterEN;
import com.galvera.module_service_flight.R;
import com.galvera.module_service_flight.bean.FlightFilterDto;
import com.galvera.module_service_flight.ui.fragment.FlightFragment;

import java.util.ArrayList;
import java.util.List;

@Route(path = RouteConstant.FLIGHTLIST)
public class FlightListActivity extends BaseActivity {

    private DrawerLayout drawerLayout;
    private RadioButton allRegionRadio;
    private RadioButton landRegionRadio;
    private RadioButton famRegionRadio;
    private EditText airlineEditText;
    private Button resetButton;
    private Button confirmButton;
    private FloatingActionButton searchFab;
    private MyToolbar toolbar;
    private ViewPager viewPager;
    private TabLayout tabLayout;
    private FlightFragment inboundFragment;
    private FlightFragment outboundFragment;
    /**
     * Shared filter state: the radio listeners set its region code, confirm sets its airline code
     * and passes this one instance to both fragments, and reset replaces it.
     */
    private FlightFilterDto filterDto = new FlightFilterDto();

    @Override
    public int bindLayout() {
        return R.layout.flight_activity_list;
    }

    @Override
    public void initView(View view) {
        drawerLayout = (DrawerLayout) findViewById(R.id.dl_flight_list);
        allRegionRadio = (RadioButton) findViewById(R.id.rb_region_all);
        landRegionRadio = (RadioButton) findViewById(R.id.rb_region_land);
        famRegionRadio = (RadioButton) findViewById(R.id.rb_region_fam);
        airlineEditText = (EditText) findViewById(R.id.et_airlineIata);
        resetButton = (Button) findViewById(R.id.btn_reset);
        confirmButton = (Button) findViewById(R.id.btn_confirm);
        searchFab = (FloatingActionButton) findViewById(R.id.fab_flight_search);

        // The LengthFilter caps the airline field at 128 characters, and InputFilterEN is applied
        // alongside it.
        InputFilter[] filters = {new InputFilterEN(), new InputFilter.LengthFilter(128)};
        airlineEditText.setFilters(filters);

        initToolbar();
    }

    @Override
    public void addListener() {
        allRegionRadio.setOnCheckedChangeListener((buttonView, isChecked) -> onAllRegionChecked(buttonView, isChecked));
        landRegionRadio.setOnCheckedChangeListener((buttonView, isChecked) -> onLandRegionChecked(buttonView, isChecked));
        famRegionRadio.setOnCheckedChangeListener((buttonView, isChecked) -> onFamRegionChecked(buttonView, isChecked));
        resetButton.setOnClickListener(view -> onResetClick(view));
        confirmButton.setOnClickListener(view -> onConfirmClick(view));
        searchFab.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                startActivity(new Intent(FlightListActivity.this, FlightSearchActivity.class));
            }
        });
    }

    private void onConfirmClick(View view) {
        // Uppercases the field in place first, so the box and the DTO hold the same value; for
        // example, typing "mu" sends "MU".
        airlineEditText.setText(airlineEditText.getText().toString().toUpperCase());
        filterDto.setAirlineIata(airlineEditText.getText().toString());
        drawerLayout.closeDrawer(Gravity.END);
        // Both fragments get the same filterDto object. They are created only in initViewPager, so
        // they exist only after the auth branch in addBusiness ran.
        inboundFragment.applyFilter(filterDto);
        outboundFragment.applyFilter(filterDto);
    }

    private void onResetClick(View view) {
        // Reset only clears the drawer's state; the lists keep their old filter until confirm is
        // pressed again.
        filterDto = new FlightFilterDto();
        // CompoundButton notifies only on a real state change. If "all" was already checked, no
        // listener fires, and the region stays whatever the fresh FlightFilterDto starts with.
        allRegionRadio.setChecked(true);
        airlineEditText.setText("");
    }

    private void onFamRegionChecked(CompoundButton buttonView, boolean isChecked) {
        // Radio buttons also report false when unchecked, so only the newly checked button writes
        // a region code.
        if(isChecked){
            filterDto.setRegionCode("I");
        }
    }

    private void onLandRegionChecked(CompoundButton buttonView, boolean isChecked) {
        if(isChecked){
            filterDto.setRegionCode("D");
        }
    }

    private void onAllRegionChecked(CompoundButton btn, boolean isChecked) {
        if(isChecked){
            // Null region code is what the "all" option stores, as opposed to the "I" and "D"
            // codes set by the other two buttons.
            filterDto.setRegionCode(null);
        }
    }

    @Override
    public void addBusiness(Context context) {
        // Reads key "service_auth" from preference file "Apses_service" with the string "null" as
        // the default. String.valueOf makes the equals call below work on the result.
        String isAuth = String.valueOf(SharedPreferencesHelper.getInstance(Utils.getContext(),
                "Apses_service").getSharedPreference("service_auth", "null"));
        if (isAuth.equals("ture")) {
            initViewPager();
            // This runs after the tabs exist, so the initial region selection goes through
            // onAllRegionChecked just like a user tap.
            allRegionRadio.setChecked(true);
        } else {
            DialogUtils.showClickListenerDialog(this, "当前用户未认证综合服务平台，是否去认证？", "确认", "取消",
                    (dialog, which) -> onLoginDialogConfirm(dialog, which),
                    (dialog, which) -> onLoginDialogCancel(dialog, which),
                    false);
        }

    }

    private void onLoginDialogConfirm(DialogInterface dialog, int which) {
        // Opens the "/userinfo/main" route and then finishes this activity, so returning from
        // there does not land on an empty flight list.
        ARouter.getInstance().build("/userinfo/main").navigation();
        dialog.dismiss();
        finish();
    }

    private void onLoginDialogCancel(DialogInterface dialog, int which) {
        finish();
    }

    private void initToolbar() {
        toolbar = (MyToolbar) findViewById(R.id.simple_toolbar);
        // Empty main title; the tabs carry the labels instead.
        toolbar.setMainTitle("");
        toolbar.setLeftTitleDrawable(R.drawable.selector_top_icon_back);
        toolbar.setLeftTitleClickListener(view -> onBackClick(view));
        toolbar.setRightTitle2Drawable(R.drawable.selector_top_icon_fliter);
        // The right-hand toolbar icon is the only control shown here that opens the filter drawer.
        toolbar.setRightTitle2ClickListener(view -> onFilterClick(view));
    }

    private void onBackClick(View view) {
        finish();
    }

    private void onFilterClick(View view) {
        drawerLayout.openDrawer(Gravity.END);
    }

    /**
     * 初始化进港、出港两个tab
     */
    private void initViewPager() {
        viewPager = (ViewPager) findViewById(R.id.vp_flight_list);
        tabLayout = (TabLayout) findViewById(R.id.tb_flight_list);
        List<Fragment> fragments = new ArrayList();
        List<String> tabTitles = new ArrayList();

        // Tab order is inbound ("进港") at index 0, built with argument 1, then outbound ("出港") at
        // index 1, built with argument 0.
        inboundFragment = FlightFragment.newInstance(1, false);
        fragments.add(inboundFragment);
        tabTitles.add("进港");

        outboundFragment = FlightFragment.newInstance(0, false);
        fragments.add(outboundFragment);
        tabTitles.add("出港");

        //viewpager适配器
        TabFragmetPagerAdapter fragmentPagerAdapter = new TabFragmetPagerAdapter(getSupportFragmentManager(), fragments, tabTitles);

        //TabLayout添加Tab标签
        for (int i = 0; i < tabTitles.size(); i++) {
            tabLayout.addTab(tabLayout.newTab().setText(tabTitles.get(i)));
        }
        viewPager.setAdapter(fragmentPagerAdapter);
        // Tab labels come from the same tabTitles list that is handed to the adapter, so the two
        // lists must stay in step.
        tabLayout.setupWithViewPager(viewPager);
        // 限定缓存条数
        viewPager.setOffscreenPageLimit(2);
    }

    @Override
    public void onBackPressed() {
        //侧滑菜单展开时点击返回键，关闭菜单
        if(drawerLayout.isDrawerOpen(Gravity.END)){
            // Back first closes the END drawer if it is open; only a second press leaves the
            // screen.
            drawerLayout.closeDrawer(Gravity.END);
        } else {
            super.onBackPressed();
        }
    }
}
