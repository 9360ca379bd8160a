package com.jaldevex.android.amazinglocator.util;

/**
 * One GPS sample: type, coordinate frame, the location and the time in seconds.
 */
public class GpsDataModel {
    public String type;
    public String frame;
    public GpsLocation res;
    public double timestamp;

    public GpsDataModel(double timestamp) {
        this.timestamp = timestamp;
    }
}
