/*
 * One hotel dispatch: its id, an optional score, a state string and the hotel entries it covers,
 * matching the bus and meal items.
 */
package com.galvera.module_flightinfo.flightquery.bean.dto;

import java.util.List;

public class DelayItemHotelDto {

    /**
     * Boxed, so both the id and the score read as null when unset rather than 0.
     */
    private Integer dispatchId;

    private Integer score;

    private String dispatchState;

    /**
     * Element type is DelayServiceHotelDto, distinct from this outer item type.
     */
    private List<DelayServiceHotelDto> hotels;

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

    public List<DelayServiceHotelDto> getHotels() {
        return hotels;
    }

    public void setHotels(List<DelayServiceHotelDto> hotels) {
        this.hotels = hotels;
    }

    public String getDispatchState() {
        return dispatchState;
    }

    public void setDispatchState(String dispatchState) {
        this.dispatchState = dispatchState;
    }
}
