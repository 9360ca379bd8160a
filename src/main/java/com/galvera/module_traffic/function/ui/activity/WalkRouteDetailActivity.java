/*
 * Shows the steps of one walking route that arrives in the launching Intent as a parcelable under
 * "walk_path". initView sets up the toolbar and header views, and addBusiness relies on that
 * having happened, because it writes into firstLineView. addBusiness loads the path, shows its
 * total time and distance, and gives the path's steps to a WalkStepAdapter for the list.
 */
package com.galvera.module_traffic.function.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.amap.api.services.route.WalkPath;
import com.galvera.libbase.base.BaseActivity;
import com.galvera.libbase.base.view.SimpleToolbar;
import com.galvera.module_traffic.R;
import com.galvera.module_traffic.function.adapter.WalkStepAdapter;
import com.galvera.module_traffic.function.f.RouteFormatUtils;

public class WalkRouteDetailActivity extends BaseActivity {
    /**
     * Set only by loadWalkPath from the Intent extra; addBusiness reads its duration, distance and
     * steps.
     */
    private WalkPath walkPath;
    private WalkStepAdapter adapter;
    private ListView segmentList;
    private TextView titleView;
    private SimpleToolbar toolbar;
    private TextView firstLineView;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public int bindLayout() {
        return R.layout.traffic_activity_route_detail;
    }

    @Override
    public void initView(View view) {
        toolbar = (SimpleToolbar) view.findViewById(R.id.toolbar);
        toolbar.setLeftTitleDrawable(R.drawable.selector_top_icon_back_triper);
        toolbar.setLeftTitleClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        toolbar.setMainTitle("步行路线详情");
        titleView=(TextView)view.findViewById(R.id.title_center);
        titleView.setText("步行路线详情");
        // Header line that addBusiness fills with the route's total duration and distance.
        firstLineView=(TextView)view.findViewById(R.id.firstline);
    }

    @Override
    public void addListener() {

    }

    @Override
    public void addBusiness(Context context) {
        loadWalkPath();
        // Duration and distance are cast to int before formatting, so any fractional part is
        // dropped; the header then reads as duration followed by distance in parentheses.
        String dur = RouteFormatUtils.formatTime((int) walkPath.getDuration());
        String dis = RouteFormatUtils.formatLength((int) walkPath.getDistance());
        firstLineView.setText(dur+"("+dis+")");
        // The list is looked up through the activity rather than the inflated view passed to
        // initView.
        segmentList= (ListView) findViewById(R.id.bus_segment_list);
        adapter=new WalkStepAdapter(getApplicationContext(),walkPath.getSteps());
        segmentList.setAdapter(adapter);
    }

    /**
     * Leaves walkPath unchanged when there is no launching Intent; otherwise takes whatever the
     * "walk_path" extra holds.
     */
    private void loadWalkPath() {
        Intent intent=getIntent();
        if(intent==null){
            return;
        }
        walkPath=(WalkPath) intent.getParcelableExtra("walk_path");
    }

    /**
     * Closes the screen the same way as the toolbar's back button; a public method taking a View
     * has the shape an XML onClick handler needs.
     */
    public void onBackClick(View view){
        finish();
    }
}
