package com.jaldevex.android.amazinglocator.util;

/**
 * One sample sent over the socket: its type, the values and the time in seconds.
 */
public class DataModel {
    public String type;
    public Object res;
    public double timestamp;

    public DataModel(double timestamp) {
        this.timestamp = timestamp;
    }
}
