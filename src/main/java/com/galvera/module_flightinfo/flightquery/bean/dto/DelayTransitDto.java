/*
 * One transit leg record: trip mode, flight number, seat count, departure and target names with
 * their IATA codes, start and arrival times, flight id, an enabled flag, airline and flight state.
 * Every field has a plain getter and setter with no checks. Primitive fields read 0 when unset,
 * while the boxed time fields read null.
 */
package com.galvera.module_flightinfo.flightquery.bean.dto;

public class DelayTransitDto {

    /**
     * A primitive int, so an unset id reads 0.
     */
    private int id;

    private String tripMode;

    private String flightNo;

    private int seatNumber;

    private String departure;

    /**
     * Boxed, so a missing start time is null; unboxing it into a long throws NullPointerException.
     */
    private Long startTime;

    /**
     * Boxed like startTime, so a missing arrival time is null as well.
     */
    private Long arriveTime;

    /**
     * A primitive long, unlike the boxed times, so an unset flight id reads 0.
     */
    private long flightId;

    private String target;

    /**
     * Held as a String rather than a boolean, so callers must compare its text themselves.
     */
    private String isEnabled;

    private String airline;

    private String flightState;

    private String departureIata;

    private String targetIata;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getTripMode() {
        return tripMode;
    }

    public void setTripMode(String tripMode) {
        this.tripMode = tripMode;
    }

    public String getFlightNo() {
        return flightNo;
    }

    public void setFlightNo(String flightNo) {
        this.flightNo = flightNo;
    }

    public int getSeatNumber() {
        return seatNumber;
    }

    public void setSeatNumber(int seatNumber) {
        this.seatNumber = seatNumber;
    }

    public String getDeparture() {
        return departure;
    }

    public void setDeparture(String departure) {
        this.departure = departure;
    }

    public Long getStartTime() {
        return startTime;
    }

    public void setStartTime(Long startTime) {
        this.startTime = startTime;
    }

    public Long getArriveTime() {
        return arriveTime;
    }

    public void setArriveTime(Long arriveTime) {
        this.arriveTime = arriveTime;
    }

    public long getFlightId() {
        return flightId;
    }

    public void setFlightId(long flightId) {
        this.flightId = flightId;
    }

    public String getTarget() {
        return target;
    }

    public void setTarget(String target) {
        this.target = target;
    }

    public String getIsEnabled() {
        return isEnabled;
    }

    public void setIsEnabled(String isEnabled) {
        this.isEnabled = isEnabled;
    }

    public String getAirline() {
        return airline;
    }

    public void setAirline(String airline) {
        this.airline = airline;
    }

    public String getFlightState() {
        return flightState;
    }

    public void setFlightState(String flightState) {
        this.flightState = flightState;
    }

    public String getDepartureIata() {
        return departureIata;
    }

    public void setDepartureIata(String departureIata) {
        this.departureIata = departureIata;
    }

    public String getTargetIata() {
        return targetIata;
    }

    public void setTargetIata(String targetIata) {
        this.targetIata = targetIata;
    }
}
