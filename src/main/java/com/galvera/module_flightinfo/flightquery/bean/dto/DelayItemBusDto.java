/*
 * One bus dispatch: its id, an optional score, a state string and the bus entries it covers.
 */
package com.galvera.module_flightinfo.flightquery.bean.dto;

import java.util.List;

public class DelayItemBusDto {

    /**
     * Boxed, so both the id and the score may be null when unset.
     */
    private Integer dispatchId;

    private Integer score;

    /**
     * May be null when never set, so callers must check it before iterating.
     */
    private List<DelayServiceBusDto> buses;

    private String dispatchState;

    public Integer getDispatchId() {
        return dispatchId;
    }

    public void setDispatchId(Integer dispatchId) {
        this.dispatchId = dispatchId;
    }

    public Integer getScore() {
        return score;
    }

    public void setScore(Integer score) {
        this.score = score;
    }

    public List<DelayServiceBusDto> getBuses() {
        return buses;
    }

    public void setBuses(List<DelayServiceBusDto> buses) {
        this.buses = buses;
    }

    public String getDispatchState() {
        return dispatchState;
    }

    public void setDispatchState(String dispatchState) {
        this.dispatchState = dispatchState;
    }
}
