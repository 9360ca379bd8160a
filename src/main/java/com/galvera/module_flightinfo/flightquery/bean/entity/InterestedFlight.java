/*
 * Serializable record of one followed flight that bundles the flight data with its take-off and
 * landing cities and a user type; every nested object must itself be serializable for Java
 * serialization of the whole record to succeed.
 */
package com.galvera.module_flightinfo.flightquery.bean.entity;

import com.galvera.module_flightinfo.flightquery.bean.dto.FlightDto;
import java.io.Serializable;

/**
 * A flight the user follows (the older follow list).
 */
public class InterestedFlight implements Serializable {
    private String code;
    /**
     * A plain int with no named values defined here; an unset field reads as 0.
     */
    private int userType;
    private FlightDto flight;
    /**
     * The cities are held apart from the flight data, each as a City with its own IATA code and
     * Chinese name.
     */
    private City takeOffCity;
    private City landCity;

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public int getUserType() {
        return userType;
    }

    public void setUserType(int userType) {
        this.userType = userType;
    }

    public FlightDto getFlight() {
        return flight;
    }

    public void setFlight(FlightDto flight) {
        this.flight = flight;
    }

    public City getTakeOffCity() {
        return takeOffCity;
    }

    public void setTakeOffCity(City takeOffCity) {
        this.takeOffCity = takeOffCity;
    }

    public City getLandCity() {
        return landCity;
    }

    public void setLandCity(City landCity) {
        this.landCity = landCity;
    }
}
