/*
 * Runs one asynchronous walking-route search between two points from the Intent and shows the
 * duration and distance in one text view. onWalkRouteSearched fills walkPath and the text, and the
 * click handler reads walkPath, so that field is the state they share; it stays null until a
 * search succeeds.
 */
package com.galvera.module_traffic.function.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.amap.api.services.core.LatLonPoint;
import com.amap.api.services.route.RouteSearch;
import com.amap.api.services.route.WalkPath;
import com.amap.api.services.route.WalkRouteResult;
import com.galvera.libbase.base.BaseActivity;
import com.galvera.libbase.base.view.SimpleToolbar;
import com.galvera.module_traffic.R;
import com.galvera.module_traffic.function.f.RouteFormatUtils;

/**
 * 应用内路线:没有可用的地图应用时,由 LocationQueryActivity 传入起点终点(mStartPoint、mEndPoint)与其名称
 * (mStartCity、mEndCity),规划步行路线;点击路线查看步行详情(WalkRouteDetailActivity)
 */
public class RouteActivity extends BaseActivity implements RouteSearch.OnRouteSearchListener {
    private TextView walkText;
    private WalkPath walkPath;

    @Override
    public int bindLayout() {
        return R.layout.traffic_activity_route;
    }

    @Override
    public void initView(View view) {
        SimpleToolbar toolbar = view.findViewById(R.id.toolbar);
        toolbar.setLeftTitleDrawable(R.drawable.selector_top_icon_back_triper);
        toolbar.setLeftTitleClickListener(v -> finish());
        toolbar.setMainTitle("路线规划");
        TextView points = view.findViewById(R.id.tv_route_points);
        points.setText(getIntent().getStringExtra("mStartCity") + " → " + getIntent().getStringExtra("mEndCity"));
        walkText = view.findViewById(R.id.tv_walk);
    }

    @Override
    public void addListener() {
        walkText.setOnClickListener(v -> {
            // A tap before a path arrives, or after a failed search, does nothing.
            if (walkPath != null) {
                Intent intent = new Intent(this, WalkRouteDetailActivity.class);
                intent.putExtra("walk_path", walkPath);
                startActivity(intent);
            }
        });
    }

    @Override
    public void addBusiness(Context context) {
        LatLonPoint start = getIntent().getParcelableExtra("mStartPoint");
        LatLonPoint end = getIntent().getParcelableExtra("mEndPoint");
        RouteSearch routeSearch = new RouteSearch(this);
        routeSearch.setRouteSearchListener(this);
        // The result arrives later through onWalkRouteSearched. No other search is started, so the
        // screen shows at most one route.
        routeSearch.calculateWalkRouteAsyn(new RouteSearch.WalkRouteQuery(new RouteSearch.FromAndTo(start, end)));
    }

    @Override
    public void onWalkRouteSearched(WalkRouteResult result, int rCode) {
        // Only result code 1000 with a non-empty path list counts as found; any other code, a null
        // result or zero paths leads to the not-found text.
        if (rCode == 1000 && result != null && !result.getPaths().isEmpty()) {
            // Takes the first path and ignores any others.
            walkPath = result.getPaths().get(0);
            // The casts drop fractions, so 125 s and 1530 m show as "步行 2分钟(1.5公里)".
            walkText.setText("步行 " + RouteFormatUtils.formatTime((int) walkPath.getDuration())
                    + "(" + RouteFormatUtils.formatLength((int) walkPath.getDistance()) + ")");
        } else {
            walkText.setText("没有找到步行路线");
        }
    }
}
