/*
 * Hosts a TransitPersonFragment for one transfer, passing it the transfer id from the launching
 * intent and titling the toolbar with the flight number.
 */
package com.galvera.module_service_quality.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.view.View;

import com.galvera.libbase.base.BaseActivity;
import com.galvera.libbase.base.view.MyToolbar;
import com.galvera.module_service_quality.R;
import com.galvera.module_service_quality.ui.fragment.TransitPersonFragment;

/**
 * function:中转乘客页面
 */

public class TransitPersonActivity extends BaseActivity {
    private MyToolbar toolbar;
    String transferId;
    String flightNo;


    @Override
    public int bindLayout() {
        return R.layout.quality_activity_transit_person;
    }

    @Override
    public void initView(View view) {
        // The keys "transferId" and "flightno" must match those written by launch.
        transferId = getIntent().getStringExtra("transferId");
        flightNo = getIntent().getStringExtra("flightno");
        setupToolbar();
    }

    @Override
    public void addListener() {

    }

    @Override
    public void addBusiness(Context context) {
        FragmentManager fm = getSupportFragmentManager();
        FragmentTransaction ft = fm.beginTransaction();
        // Only transferId is handed to the fragment; the flight number is used just for the title.
        ft.add(R.id.tl_transit, TransitPersonFragment.newInstance(transferId));
        ft.commit();
    }

    private void setupToolbar() {
        toolbar = (MyToolbar) findViewById(R.id.simple_toolbar);
        toolbar.setMainTitle("进港航班" + flightNo);
        toolbar.setBackgroundColor(getResources().getColor(R.color.colorWhite));
        toolbar.setLeftTitleDrawable(com.galvera.libbase.R.drawable.selector_top_icon_back);
        toolbar.setLeftTitleClickListener(v -> onBackClick(v));
    }

    private void onBackClick(View v){
        finish();
    }

    /**
     * Single entry point that writes both extras read in initView.
     */
    public static void launch(Context context, String transferId, String flightNo){
        Intent intent = new Intent(context,TransitPersonActivity.class );
        intent.putExtra("transferId",transferId);
        intent.putExtra("flightno",flightNo);
        context.startActivity(intent);
    }
}
