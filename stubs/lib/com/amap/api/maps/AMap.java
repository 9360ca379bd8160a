/*
 * Stand-in for the AMap map SDK (com.amap.api.maps): the map as plain state (camera centre and
 * zoom, markers, the my-location point fed by the app's LocationSource), shown by its MapView.
 */
package com.amap.api.maps;

import android.location.Location;

import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.MarkerOptions;

import java.util.ArrayList;
import java.util.List;

public class AMap {
    private final MapView view;
    private final UiSettings uiSettings = new UiSettings();
    private final List<MarkerOptions> markers = new ArrayList<>();
    private LocationSource locationSource;
    private boolean myLocationEnabled;
    LatLng target = new LatLng(39.90923, 116.397428);
    float zoom = 10;
    Location myLocation;

    private final LocationSource.OnLocationChangedListener myLocationListener = new LocationSource.OnLocationChangedListener() {
        @Override
        public void onLocationChanged(Location location) {
            myLocation = location;
            view.refresh();
        }
    };

    AMap(MapView view) {
        this.view = view;
    }

    /**
     * These settings are kept, but MapView never reads them, so no location button or zoom
     * controls appear.
     */
    public UiSettings getUiSettings() {
        return uiSettings;
    }

    public void setLocationSource(LocationSource source) {
        if (locationSource != null && myLocationEnabled) {
            locationSource.deactivate();
        }
        locationSource = source;
        if (source != null && myLocationEnabled) {
            source.activate(myLocationListener);
        }
    }

    public void setMyLocationEnabled(boolean enabled) {
        if (enabled != myLocationEnabled && locationSource != null) {
            if (enabled) {
                locationSource.activate(myLocationListener);
            } else {
                locationSource.deactivate();
            }
        }
        myLocationEnabled = enabled;
    }

    public void moveCamera(CameraUpdate update) {
        if (update.target != null) {
            target = update.target;
        }
        if (update.zoom != null) {
            zoom = update.zoom;
        }
        view.refresh();
    }

    /**
     * Here the marker is only kept and shown as text, and nothing is returned, whereas AMap's
     * addMarker returns the Marker it placed.
     */
    public void addMarker(MarkerOptions options) {
        markers.add(options);
        view.refresh();
    }

    List<MarkerOptions> markers() {
        return markers;
    }
}
