/*
 * Holds a bus's plate number, target and venue as plain strings, each null until set. Because it
 * is Serializable, it can be passed between screens in an Intent.
 */
package com.galvera.module_flightinfo.flightquery.bean.dto;

import java.io.Serializable;

/**
 * A bus of the delay services.
 */
public class DelayServiceBusDto implements Serializable {
    private String busPlateNo;
    private String target;
    private String venue;

    public String getBusPlateNo() {
        return busPlateNo;
    }

    public void setBusPlateNo(String busPlateNo) {
        this.busPlateNo = busPlateNo;
    }

    public String getTarget() {
        return target;
    }

    public void setTarget(String target) {
        this.target = target;
    }

    public String getVenue() {
        return venue;
    }

    public void setVenue(String venue) {
        this.venue = venue;
    }
}
