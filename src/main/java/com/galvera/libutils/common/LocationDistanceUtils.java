/*
 * Computes the great-circle distance in metres with the haversine formula on a sphere of radius
 * 6378137 m.
 */
package com.galvera.libutils.common;

/**
 * 两个经纬度之间的距离
 */
public class LocationDistanceUtils {
    private static final double EARTH_RADIUS = 6378137.0;

    /** 球面距离(米) */
    public static double getDistanceWithM(double lon1, double lat1, double lon2, double lat2) {
        // Longitude comes before latitude in the parameters, and swapping them gives a wrong
        // distance with no error.
        double radLat1 = Math.toRadians(lat1);
        double radLat2 = Math.toRadians(lat2);
        double a = radLat1 - radLat2;
        double b = Math.toRadians(lon1) - Math.toRadians(lon2);
        // s is the central angle in radians. One degree of latitude apart gives π/180 × 6378137 ≈
        // 111,319 m.
        double s = 2 * Math.asin(Math.sqrt(Math.pow(Math.sin(a / 2), 2)
                + Math.cos(radLat1) * Math.cos(radLat2) * Math.pow(Math.sin(b / 2), 2)));
        return s * EARTH_RADIUS;
    }
}
