/*
 * Holds the display details of one flight leg: start and end airports by IATA code and name,
 * flight number, gates, terminal, take-off and landing times, and whether it is an arrival flight.
 * All times are kept as strings. landingTimeType records which kind of landing time is held, and
 * getLandingTimeTypeString turns that code into a Chinese label. The other methods only read or
 * replace fields.
 */
package com.galvera.module_service_quality.bean;

public class TransitResvervationFlightDto {
    private String endAirportIata;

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

    private String endAirportName;
    private String flightNo;

    public String getFlightNo() {
        return flightNo;
    }

    public void setFlightNo(String flightNo) {
        this.flightNo = flightNo;
    }

    public String getGates() {
        return gates;
    }

    public void setGates(String gates) {
        this.gates = gates;
    }

    public Boolean getArrFlight() {
        return isArrFlight;
    }

    public void setArrFlight(Boolean arrFlight) {
        isArrFlight = arrFlight;
    }

    public String getLandingTime() {
        return landingTime;
    }

    public void setLandingTime(String landingTime) {
        this.landingTime = landingTime;
    }

    private String gates;
    /**
     * Boxed Boolean exposed through getArrFlight and setArrFlight. It is null until set.
     */
    private Boolean isArrFlight;
    private String landingTime;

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

    public String getTakeOffTime() {
        return takeOffTime;
    }

    public void setTakeOffTime(String takeOffTime) {
        this.takeOffTime = takeOffTime;
    }

    private String startAirportIata;
    private String startAirportName;
    private String takeOffTime;
    private String terminal;

    public String getTerminal() {
        return terminal;
    }

    public void setTerminal(String terminal) {
        this.terminal = terminal;
    }

    public String getLandingTimeType() {
        return landingTimeType;
    }

    public void setLandingTimeType(String landingTimeType) {
        this.landingTimeType = landingTimeType;
    }

    /**
     * Holds the code that getLandingTimeTypeString maps to a label.
     */
    private String landingTimeType;

    /**
     * Maps the landingTimeType code to a label: REAL gives 实际 (actual), PLAN gives 计划 (planned)
     * and ALTER gives 预计 (estimated). Any other code matches no case and returns the empty string.
     * For example, "real" in lower case returns "" because matching is exact.
     */
    public String getLandingTimeTypeString(){
        String landingTimeTypeString = "";
        // A switch on a String throws NullPointerException when the value is null, so
        // landingTimeType must be set before this method is called.
        switch (landingTimeType){
            case "REAL": landingTimeTypeString = "实际"; break;
            case "PLAN": landingTimeTypeString = "计划"; break;
            case "ALTER": landingTimeTypeString = "预计"; break;
        }
        return landingTimeTypeString;
    }
}
