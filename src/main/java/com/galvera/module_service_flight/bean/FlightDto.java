/*
 * Employee flight record with plain accessors. FlightDetailActivity reads all ten fields. It shows
 * route, plan and real times, status, terminal and stand, using "--" when one is missing. It
 * builds the title from flightNo and isArrFlight and parses planTime to decide whether tasks may
 * be applied for today. It sends id to the flight-state query and bizKey to the endorsement query
 * and the task screens.
 */
package com.galvera.module_service_flight.bean;

/**
 * 员工航班
 */
public class FlightDto {
    /**
     * Boxed Integer, so a missing id stays null; the detail screen passes it unchanged to
     * getFlightState.
     */
    private Integer id;//航班ID
    private String bizKey;//航班业务主键
    private String flightNo;//航班号
    private String route;//航线(中文,-分隔)
    /**
     * The detail screen parses this with the pattern noted here and compares only the yyyy-MM-dd
     * part with today's date.
     */
    private String planTime;//计划时间 yyyy-MM-dd HH:mm:ss
    private String realTime;//实际时间 yyyy-MM-dd HH:mm:ss
    private String status;//航班状态
    private String terminal;//航站楼
    private String craftSeat;//机位
    /**
     * A string despite the "is" prefix. The detail screen appends it to the title after flightNo.
     */
    private String isArrFlight;//进港/出港

    public Integer getId() {
        return id;
    }

    public void setId(Integer id) {
        this.id = id;
    }

    public String getBizKey() {
        return bizKey;
    }

    public void setBizKey(String bizKey) {
        this.bizKey = bizKey;
    }

    public String getFlightNo() {
        return flightNo;
    }

    public void setFlightNo(String flightNo) {
        this.flightNo = flightNo;
    }

    public String getRoute() {
        return route;
    }

    public void setRoute(String route) {
        this.route = route;
    }

    public String getPlanTime() {
        return planTime;
    }

    public void setPlanTime(String planTime) {
        this.planTime = planTime;
    }

    public String getRealTime() {
        return realTime;
    }

    public void setRealTime(String realTime) {
        this.realTime = realTime;
    }

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public String getTerminal() {
        return terminal;
    }

    public void setTerminal(String terminal) {
        this.terminal = terminal;
    }

    public String getCraftSeat() {
        return craftSeat;
    }

    public void setCraftSeat(String craftSeat) {
        this.craftSeat = craftSeat;
    }

    public String getIsArrFlight() {
        return isArrFlight;
    }

    public void setIsArrFlight(String isArrFlight) {
        this.isArrFlight = isArrFlight;
    }
}
