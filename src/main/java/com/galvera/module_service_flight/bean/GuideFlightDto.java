/*
 * Flight details that PassengersDetailDto uses both as the dispatch's transit flight and as each
 * passenger group's target flight. The fields hold the flight number, take-off and landing times,
 * whether the flight is arriving, the gates, the start and end airport codes and names, and the
 * terminal. Every accessor stores or returns its field unchanged, so times stay Strings and no
 * field is derived from another.
 */
package com.galvera.module_service_flight.bean;

/**
 * 航班信息，有的字段是布尔值(true,false)，有的是int型(0,1)，还有的是String(“true””false”)
 */

public class GuideFlightDto {
    /**
     * flightNo : H011
     * takeOffTime : 2019-06-30 20:20:20
     * landingTime : 2019-06-30 20:20:20
     * isArrFlight : false
     * gates : 6
     * startAirportIata : GGH
     * startAirportName : 广州白云机场
     * endAirportIata : PVG
     * endAirportName : 上海浦东机场
     * terminal : T1
     */
    //航班编号
    private String flightNo;
    //计划开始时间
    private String takeOffTime;
    //计划结束时间
    private String landingTime;
    //是否进港航班
    private Boolean isArrFlight;
    //登机口
    private String gates;
    //起始机场三字码
    private String startAirportIata;
    //起始机场名称
    private String startAirportName;
    //目的机场三字码
    private String endAirportIata;
    //目的机场名称
    private String endAirportName;
    //航站楼
    private String terminal;

    public String getFlightNo() {
        return flightNo;
    }

    public void setFlightNo(String flightNo) {
        this.flightNo = flightNo;
    }

    /**
     * Returned exactly as stored; nothing parses this time or compares it with landingTime.
     */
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
     * A Boolean wrapper, so the getter returns null when the arrival flag was never set. The
     * accessors drop the "is" prefix, which names the bean property arrFlight.
     */
    public Boolean getArrFlight() {
        return isArrFlight;
    }

    public void setArrFlight(Boolean arrFlight) {
        isArrFlight = arrFlight;
    }

    /**
     * gates is a String even when the value looks numeric, so it keeps whatever text the caller
     * provides.
     */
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
