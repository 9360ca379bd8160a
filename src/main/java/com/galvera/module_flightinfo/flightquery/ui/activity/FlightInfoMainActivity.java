/*
 * Shows the flight query fragment under a toolbar: the layout supplies the toolbar and a
 * container, the back button finishes the activity, and the fragment is built through ARouter with
 * the caller's value passed along.
 */
package com.galvera.module_flightinfo.flightquery.ui.activity;

import android.content.Context;
import android.support.v4.app.Fragment;
import android.view.View;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.galvera.libbase.base.BaseActivity;
import com.galvera.libbase.base.constant.RouteConstant;
import com.galvera.libbase.base.view.SimpleToolbar;
import com.galvera.module_flightinfo.R;

/**
 * 航班动态: the flight home (FlightQueryFragment) in a screen of its own, opened from the trip tab's
 * "添加行程" and from the 航班动态 tile; isTrip is handed on to the fragment.
 */
@Route(path = RouteConstant.FlightInfo)
public class FlightInfoMainActivity extends BaseActivity {
    private SimpleToolbar toolbar;

    @Override
    public int bindLayout() {
        return R.layout.flightinfo_activity_flight_main;
    }

    @Override
    public void initView(View view) {
        toolbar = view.findViewById(R.id.toolbar);
        toolbar.setMainTitle(getString(R.string.flightinfo_app_name));
        toolbar.setLeftTitleDrawable(R.drawable.selector_top_icon_back_triper);
    }

    @Override
    public void addListener() {
        // Relies on initView having already assigned toolbar, otherwise this call dereferences
        // null.
        toolbar.setLeftTitleClickListener(v -> finish());
    }

    @Override
    public void addBusiness(Context context) {
        // ARouter's navigation on a fragment route returns a new instance, cast here to the
        // support Fragment; a missing isTrip extra is sent on as 0.
        Fragment fragment = (Fragment) ARouter.getInstance().build(RouteConstant.FlightQueryFragment)
                .withInt("isTrip", getIntent().getIntExtra("isTrip", 0)).navigation();
        // replace, not add, so any fragment already in fl_container is removed before the new one
        // is shown.
        getSupportFragmentManager().beginTransaction().replace(R.id.fl_container, fragment).commit();
    }
}
