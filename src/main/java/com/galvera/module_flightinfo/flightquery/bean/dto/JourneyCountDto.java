/*
 * Holds the summed count, distance and time of past journeys as primitives. Each reads as 0 before
 * it is set, rather than null.
 */
package com.galvera.module_flightinfo.flightquery.bean.dto;

import java.io.Serializable;

/**
 * Totals of the past journeys: count, distance and flying time.
 */
public class JourneyCountDto implements Serializable {
    private int count;
    private double distance;
    private double time;

    public int getCount() {
        return count;
    }

    public void setCount(int count) {
        this.count = count;
    }

    public double getDistance() {
        return distance;
    }

    public void setDistance(double distance) {
        this.distance = distance;
    }

    public double getTime() {
        return time;
    }

    public void setTime(double time) {
        this.time = time;
    }
}
