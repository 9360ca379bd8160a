// Stand-in for AMap's search SDK (com.amap.api.services.core): a found place with its entrance and exit (the place's own point when the data names none).
package com.amap.api.services.core;

public class PoiItem {
    private final Places.Place place;

    public PoiItem(Places.Place place) {
        this.place = place;
    }

    public LatLonPoint getEnter() {
        return point(place.enter);
    }

    public LatLonPoint getExit() {
        return point(place.exit);
    }

    private LatLonPoint point(double[] p) {
        return p != null && p.length == 2 ? new LatLonPoint(p[0], p[1]) : new LatLonPoint(place.latitude, place.longitude);
    }
}
