/*
 * Hosts one flight-search result fragment, chosen by the "isCity" extra: a city-based
 * FlightFragment, or a FlightListFragment for a flight number, each given the "time" extra. The
 * two static start methods each put in the extras for one mode, and addBusiness reads them back
 * and swaps the fragment into R.id.right_layout.
 */
package com.galvera.module_service_flight.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.support.v4.app.FragmentTransaction;
import android.view.View;

import com.galvera.libbase.base.BaseActivity;
import com.galvera.libbase.base.view.MyToolbar;
import com.galvera.module_service_flight.R;
import com.galvera.module_service_flight.ui.fragment.FlightFragment;
import com.galvera.module_service_flight.ui.fragment.FlightListFragment;

public class FlghtCitySearchActivity extends BaseActivity {
    private MyToolbar toolbar;
    /**
     * Flag passed on as-is to FlightFragment; it defaults to 0 when the extra is missing.
     */
    private int arrivalFlight;
    private String city;
    private String flightNo;
    private String time;
    private boolean isCitySearch;

    @Override
    public int bindLayout() {
        return R.layout.flight_activity_search_city;
    }

    @Override
    public void initView(View view) {
        initToolbar();
    }

    private void initToolbar() {
        toolbar = findViewById(R.id.simple_toolbar);
        toolbar.setMainTitle("航班搜索");
        toolbar.setBackgroundColor(getResources().getColor(R.color.colorWhite));
        toolbar.setLeftTitleDrawable(com.galvera.libbase.R.drawable.selector_top_icon_back);
        toolbar.setLeftTitleClickListener(this::goBack);
    }

    private void goBack(View view) {
        finish();
    }

    @Override
    public void addListener() {
    }

    @Override
    public void addBusiness(Context context) {
        // Defaults to true, so only the isCity flag decides which extras are read. startByFlight
        // called with isCity true would leave city null and arrivalFlight 0.
        isCitySearch = getIntent().getBooleanExtra("isCity", true);
        if (isCitySearch) {
            arrivalFlight = getIntent().getIntExtra("arrflight", 0);
            city = getIntent().getStringExtra("city");
        } else {
            flightNo = getIntent().getStringExtra("flightno");
        }
        time = getIntent().getStringExtra("time");
        // replace puts this fragment in place of any fragment already in right_layout, so the
        // container shows only one result view.
        FragmentTransaction fragmentTransaction = getSupportFragmentManager().beginTransaction();
        if (isCitySearch) {
            fragmentTransaction.replace(R.id.right_layout, FlightFragment.newInstance(arrivalFlight, true, city, time));
        } else {
            fragmentTransaction.replace(R.id.right_layout, FlightListFragment.newInstance(flightNo, time));
        }
        fragmentTransaction.commit();
    }

    /**
     * isCity should be true for this mode; otherwise addBusiness ignores the city and flag and
     * reads a flight number that was never put in.
     */
    public static void startByCity(Context context, boolean isCity, int flag, String cityCode, String date) {
        Intent intent = new Intent(context, FlghtCitySearchActivity.class);
        intent.putExtra("arrflight", flag);
        intent.putExtra("isCity", isCity);
        intent.putExtra("city", cityCode);
        intent.putExtra("time", date);
        context.startActivity(intent);
    }

    /**
     * Leaves out the city and flag extras, so it relies on isCity being false to show the
     * flight-number list.
     */
    public static void startByFlight(Context context, boolean isCity, String flight, String date) {
        Intent intent = new Intent(context, FlghtCitySearchActivity.class);
        intent.putExtra("flightno", flight);
        intent.putExtra("isCity", isCity);
        intent.putExtra("time", date);
        context.startActivity(intent);
    }

}
