// Stand-in for AMap's search SDK (com.amap.api.services.help): one type-ahead suggestion (a place of the stand-in's data).
package com.amap.api.services.help;

import com.amap.api.services.core.LatLonPoint;
import com.amap.api.services.core.Places;

public class Tip {
    private final Places.Place place;

    Tip(Places.Place place) {
        this.place = place;
    }

    public String getName() {
        return place.name;
    }

    public String getAddress() {
        return place.address;
    }

    public String getDistrict() {
        return place.region();
    }

    public String getPoiID() {
        return place.id;
    }

    public LatLonPoint getPoint() {
        return new LatLonPoint(place.latitude, place.longitude);
    }
}
