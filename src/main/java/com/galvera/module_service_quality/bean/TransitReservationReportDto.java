/*
 * Carries a transit passenger's id and a list of dispatch codes in a plain bean whose accessors
 * only read and replace the two fields.
 */
package com.galvera.module_service_quality.bean;

import java.util.List;

public class TransitReservationReportDto {

    private List<String> dispatchCodes;
    /**
     * Primitive int, so an unset id reads as 0 rather than null.
     */
    private int transitPassengerId;

    public List<String> getDispatchCodes() {
        return dispatchCodes;
    }

    public void setDispatchCodes(List<String> dispatchCodes) {
        this.dispatchCodes = dispatchCodes;
    }

    public int getTransitPassengerId() {
        return transitPassengerId;
    }

    public void setTransitPassengerId(int transitPassengerId) {
        this.transitPassengerId = transitPassengerId;
    }
}
