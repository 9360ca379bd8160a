/*
 * Stand-in for AMap's search SDK (com.amap.api.services.route): route planning without AMap's road
 * network. A walking route is the straight line between the two points (great-circle distance,
 * 1.2 m/s): one step heading the compass way from start to end. The answer comes on the main thread
 * with code 1000.
 */
package com.amap.api.services.route;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.amap.api.services.core.LatLonPoint;
import com.amap.api.services.core.Places;

import java.util.Collections;

public class RouteSearch {

    private static final double WALK_SPEED = 1.2;
    private static final String[] HEADINGS = {"北", "东北", "东", "东南", "南", "西南", "西", "西北"};

    public interface OnRouteSearchListener {
        void onWalkRouteSearched(WalkRouteResult result, int rCode);
    }

    public static class FromAndTo {
        final LatLonPoint from;
        final LatLonPoint to;

        public FromAndTo(LatLonPoint from, LatLonPoint to) {
            this.from = from;
            this.to = to;
        }
    }

    public static class WalkRouteQuery {
        final FromAndTo fromAndTo;

        public WalkRouteQuery(FromAndTo fromAndTo) {
            this.fromAndTo = fromAndTo;
        }
    }

    private OnRouteSearchListener listener;

    /**
     * The context is ignored, and no road network or service is queried.
     */
    public RouteSearch(Context context) {
    }

    public void setRouteSearchListener(OnRouteSearchListener listener) {
        this.listener = listener;
    }

    public void calculateWalkRouteAsyn(WalkRouteQuery query) {
        LatLonPoint a = query.fromAndTo.from;
        LatLonPoint b = query.fromAndTo.to;
        float distance = (float) Places.distance(a.getLatitude(), a.getLongitude(), b.getLatitude(), b.getLongitude());
        // At 1.2 m/s, a 600 m straight line gives a duration of 600 / 1.2 = 500 seconds.
        long duration = Math.round(distance / WALK_SPEED);
        double bearing = Math.toDegrees(Math.atan2(
                (b.getLongitude() - a.getLongitude()) * Math.cos(Math.toRadians(a.getLatitude())),
                b.getLatitude() - a.getLatitude()));
        // The bearing comes from atan2(east, north), in degrees clockwise from north. For a point
        // due west, the bearing is -90, giving (270 % 360) / 45 = 6, which is "西".
        String heading = HEADINGS[(int) Math.round((bearing + 360) % 360 / 45) % 8];
        WalkStep step = new WalkStep("向" + heading + "步行" + Math.round(distance) + "米到达终点", distance);
        final WalkRouteResult result = new WalkRouteResult(Collections.singletonList(
                new WalkPath(distance, duration, Collections.singletonList(step))));
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                if (listener != null) {
                    listener.onWalkRouteSearched(result, 1000);
                }
            }
        });
    }
}
