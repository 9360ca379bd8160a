/*
 * Stand-in for the AMap map SDK (com.amap.api.maps): the map view. It draws no tiles; it shows the
 * map's state as text (centre, zoom, my location, the latest marker's title and snippet).
 */
package com.amap.api.maps;

import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.amap.api.maps.model.MarkerOptions;

import java.util.Locale;

/**
 * MapView shows the map's state only as text, rebuilt on each refresh.
 */
public class MapView extends FrameLayout {
    private final AMap map = new AMap(this);
    private final TextView state;

    public MapView(Context context) {
        this(context, null);
    }

    public MapView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setBackgroundColor(Color.rgb(0xE8, 0xF0, 0xE0));
        state = new TextView(context);
        state.setGravity(Gravity.CENTER);
        state.setTextColor(Color.rgb(0x33, 0x33, 0x33));
        addView(state, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        refresh();
    }

    public AMap getMap() {
        return map;
    }

    /**
     * This and the other lifecycle methods below do nothing here, while AMap's MapView needs them
     * forwarded from the host to run the map.
     */
    public void onCreate(Bundle savedInstanceState) {
    }

    public void onResume() {
    }

    public void onPause() {
    }

    public void onDestroy() {
    }

    public void onSaveInstanceState(Bundle outState) {
    }

    void refresh() {
        StringBuilder sb = new StringBuilder(String.format(Locale.US, "地图 %.5f,%.5f 缩放%.0f",
                map.target.latitude, map.target.longitude, map.zoom));
        if (map.myLocation != null) {
            sb.append(String.format(Locale.US, "\n我的位置 %.5f,%.5f", map.myLocation.getLatitude(), map.myLocation.getLongitude()));
        }
        if (!map.markers().isEmpty()) {
            MarkerOptions last = map.markers().get(map.markers().size() - 1);
            sb.append("\n标记 ").append(last.getTitle()).append('\n').append(last.getSnippet());
        }
        state.setText(sb);
    }
}
