/*
 * Flight itinerary record holding ids, flight number and seat number. It also holds the departure
 * and target airports with their IATA codes, the airline, the flight state, an enabled flag, and
 * start and arrival times. Getters and setters pass values straight through with no conversion or
 * checks. Primitive fields default to 0 when unset, while the wrapper and String fields start
 * null.
 */
package com.galvera.module_service_flight.bean;

public class EndorsementDto {
    /**
     * id : 1
     * tripMode : 1
     * flightNo : 1
     * seatNumber : 1
     * departure : 虹桥机场
     * airline : 上海航空
     * startTime : 1131231321
     * arriveTime : 3123131231
     * flightId : 134
     */

    private int id;
    private String tripMode;//行程类型
    private String flightNo;
    /**
     * seatNumber is an int, so it cannot be null and a missing value reads as 0; the same holds
     * for id and flightId.
     */
    private int seatNumber;
    private String departure;
    /**
     * The times are Long wrappers that may be null, so assigning a null getStartTime result to a
     * long throws a NullPointerException on unboxing.
     */
    private Long startTime;
    private Long arriveTime;
    /**
     * flightId is a primitive long here, while ApplyRequestDto and GuideListDto hold flight ids as
     * Strings.
     */
    private long flightId;
    private String target;//目的机场
    /**
     * isEnabled is a String, not a boolean, so any test of it is a string comparison.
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
