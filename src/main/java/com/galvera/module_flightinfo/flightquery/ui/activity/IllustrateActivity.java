/*
 * Shows a fixed explanation screen, opened from the header of the flight action menu. initView
 * sets the title and the back icon, and the back button only closes the screen. No data is loaded,
 * because addBusiness does nothing.
 */
package com.galvera.module_flightinfo.flightquery.ui.activity;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.galvera.libbase.base.BaseActivity;
import com.galvera.libbase.base.view.SimpleToolbar;
import com.galvera.module_flightinfo.R;

/**
 * @describe：说明Activity
 */

public class IllustrateActivity extends BaseActivity {

    private SimpleToolbar toolbar;
    private TextView titleView;

    @Override
    public int bindLayout() {
        return R.layout.flightinfo_activity_illustrate;
    }

    @Override
    public void initView(View view) {
        toolbar = (SimpleToolbar) view.findViewById(R.id.toolbar);
        toolbar.setLeftTitleDrawable(R.drawable.selector_top_icon_back_triper);
        toolbar.setMainTitle("说明");
        titleView = (TextView) view.findViewById(R.id.tv_title);
    }

    @Override
    public void addListener() {
        // Pressing back only finishes this activity, which returns the user to the screen that
        // opened it.
        toolbar.setLeftTitleClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                IllustrateActivity.this.finish();
            }
        });

    }

    @Override
    public void addBusiness(Context context) {

    }
}
