/*
 * Hosts the list of transit passengers not yet in the hall, as a TransitPassengerFragment inside
 * this activity. start passes the flight number and dispatch id as String extras. initView reads
 * them into fields, and addBusiness hands them to the fragment's newInstance, so the fields must
 * be filled before addBusiness runs.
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
import com.galvera.module_service_quality.ui.fragment.TransitPassengerFragment;

public class TransitNoArriveListActivity extends BaseActivity {

    private MyToolbar toolbar;

    /**
     * Extra keys shared by start and initView, so both sides must use the same names.
     */
    public static String flightNoExtra = "flightNo";
    public static String dispatchIdExtra = "dispatchId";
    String flightNo;
    String dispatchId;
    @Override
    public int bindLayout() {
        return R.layout.quality_activity_transit_person;
    }

    @Override
    public void initView(View view) {
        flightNo = getIntent().getStringExtra(flightNoExtra);
        dispatchId = getIntent().getStringExtra(dispatchIdExtra);

        initToolbar();
    }

    @Override
    public void addListener() {

    }

    @Override
    public void addBusiness(Context context) {
        FragmentManager fragmentManager = getSupportFragmentManager();

        FragmentTransaction transaction = fragmentManager.beginTransaction();
        // The fragment is added into the tl_transit container and not replaced there, so each call
        // of addBusiness adds another instance.
        transaction.add(R.id.tl_transit, TransitPassengerFragment.newInstance(flightNo, dispatchId));
        transaction.commit();
    }

    private void initToolbar() {
        toolbar = (MyToolbar) findViewById(R.id.simple_toolbar);
        toolbar.setMainTitle("未入厅旅客名单");
        toolbar.setBackgroundColor(getResources().getColor(R.color.colorWhite));
        toolbar.setLeftTitleDrawable(com.galvera.libbase.R.drawable.selector_top_icon_back);
        toolbar.setLeftTitleClickListener(this::onBackClick);
    }

    /**
     * Closes without setting a result, because start launches this screen with plain
     * startActivity.
     */
    private void onBackClick(View view) {
        finish();
    }

    public static void start(Context context, String flightNo, String dispatchId){
        Intent intent = new Intent(context, TransitNoArriveListActivity.class);
        intent.putExtra(flightNoExtra, flightNo);
        intent.putExtra(dispatchIdExtra, dispatchId);
        context.startActivity(intent);
    }
}
