/*
 * Carries one flight's details for guide-check screens: the flight number, take-off and landing
 * times, gates, terminal, and the start and end airports by IATA code and by name. Each getter and
 * setter reads or writes exactly one field, and times and gates are kept as text without parsing.
 */
package com.galvera.module_service_quality.bean.dto;

/**
 * 导检航班
 */
public class GuideFlightDto {
    private String flightNo;

    private String takeOffTime;

    private String landingTime;

    private Boolean isArrFlight;

    private String gates;

    private String startAirportIata;

    private String startAirportName;

    private String endAirportIata;

    private String endAirportName;

    private String terminal;

    public String getFlightNo() {
        return flightNo;
    }

    public void setFlightNo(String flightNo) {
        this.flightNo = flightNo;
    }

    public String getTakeOffTime() {
        return takeOffTime;
    }

    public void setTakeOffTime(String takeOffTime) {
        this.takeOffTime = takeOffTime;
    }

    public String getLandingTime() {
        return landingTime;
    }

    public void setLandingTime(String landingTime) {
        this.landingTime = landingTime;
    }

    /**
     * The field is named isArrFlight, but its accessors are getArrFlight and setArrFlight.
     * JavaBeans introspection therefore sees a property called arrFlight, while field-based
     * mapping sees isArrFlight. The value is a boxed Boolean that stays null until set, so
     * unboxing it into a boolean without a check throws NullPointerException.
     */
    public Boolean getArrFlight() {
        return isArrFlight;
    }

    public void setArrFlight(Boolean arrFlight) {
        isArrFlight = arrFlight;
    }

    public String getGates() {
        return gates;
    }

    public void setGates(String gates) {
        this.gates = gates;
    }

    public String getStartAirportIata() {
        return startAirportIata;
    }

    public void setStartAirportIata(String startAirportIata) {
        this.startAirportIata = startAirportIata;
    }

    public String getStartAirportName() {
        return startAirportName;
    }

    public void setStartAirportName(String startAirportName) {
        this.startAirportName = startAirportName;
    }

    public String getEndAirportIata() {
        return endAirportIata;
    }

    public void setEndAirportIata(String endAirportIata) {
        this.endAirportIata = endAirportIata;
    }

    public String getEndAirportName() {
        return endAirportName;
    }

    public void setEndAirportName(String endAirportName) {
        this.endAirportName = endAirportName;
    }

    public String getTerminal() {
        return terminal;
    }

    public void setTerminal(String terminal) {
        this.terminal = terminal;
    }
}
