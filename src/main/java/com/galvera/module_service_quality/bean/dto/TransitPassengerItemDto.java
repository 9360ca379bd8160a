/*
 * Groups passengers under one arrival and departure flight-number pair with their connection time
 * as text, through plain getters and setters; unlike the transit item types, it is not
 * Serializable.
 */
package com.galvera.module_service_quality.bean.dto;

import java.util.List;

/**
 * 功能： dto
 */
public class TransitPassengerItemDto {
    private String arrFlightNo;
    private String depFlightNo;
    /**
     * Stored as given, not derived from any flight times.
     */
    private String connectionTime;

    private List<TransitPersonItemDto> passengers;

    public String getArrFlightNo() {
        return arrFlightNo;
    }

    public void setArrFlightNo(String arrFlightNo) {
        this.arrFlightNo = arrFlightNo;
    }

    public String getDepFlightNo() {
        return depFlightNo;
    }

    public void setDepFlightNo(String depFlightNo) {
        this.depFlightNo = depFlightNo;
    }

    public String getConnectionTime() {
        return connectionTime;
    }

    public void setConnectionTime(String connectionTime) {
        this.connectionTime = connectionTime;
    }

    public List<TransitPersonItemDto> getPassengers() {
        return passengers;
    }

    public void setPassengers(List<TransitPersonItemDto> passengers) {
        this.passengers = passengers;
    }
}
