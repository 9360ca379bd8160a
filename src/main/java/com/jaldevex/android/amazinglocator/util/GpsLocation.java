/*
 * One location fix, copied field by field from an Android Location by LocationUtil.
 */
package com.jaldevex.android.amazinglocator.util;

public class GpsLocation {
    public double latitude;
    public double longitude;
    public double altitude;
    public float accuracy;
    public float speed;
    public float bearing;
}
