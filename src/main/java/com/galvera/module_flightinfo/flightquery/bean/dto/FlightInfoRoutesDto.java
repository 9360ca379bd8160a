/*
 * Describes one stop on a flight's route: the airport code and status, planned, expected and
 * actual landing and take-off times, arrival terminal, route direction, the stop's position in the
 * route and its local weather. FlightDto holds a list of these in its routes field. Every member
 * here is a plain field with a getter and setter and no logic.
 */
package com.galvera.module_flightinfo.flightquery.bean.dto;

import java.io.Serializable;

/**
 * Implements Serializable without a declared serialVersionUID, so the id is computed from the
 * class structure and changes whenever fields are added, removed or retyped.
 */
public class FlightInfoRoutesDto implements Serializable {
    private String name;//名称
    private String attribute;//航线属性
    private String id;//主键
    /**
     * Stored as a plain string. No lookup here ties it to any flight object, so keeping it matched
     * is up to the code that fills it.
     */
    private String flightId;//航班bizKey（外键）
    private String bizKey;
    private String airportIata;//机场代码
    private String airportStatus;//机场状态
    private String planLanding;//计划抵达时间
    private String alterLanding;//预计抵达时间
    private String realLanding;//实际抵达时间
    private String planTakeOff;//计划起飞时间
    private String alterTakeOff;//预期起飞时间
    private String realTakeOff;//实际起飞时间
    private String terminal;//到达航站楼
    private String airLine;//航线方向
    /**
     * As a primitive int, the order of a stop that was never set reads 0. Nothing here enforces
     * unique or contiguous values across a route.
     */
    private int routeOrder;//航段顺序
    /**
     * Null until set. The getter returns the stored WeatherDto itself rather than a copy.
     */
    private WeatherDto weatherDto;//航段所在地天气

    public String getAirLine() {
        return airLine;
    }

    public void setAirLine(String airLine) {
        this.airLine = airLine;
    }

    public String getTerminal() {
        return terminal;
    }

    public void setTerminal(String terminal) {
        this.terminal = terminal;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getAttribute() {
        return attribute;
    }

    public void setAttribute(String attribute) {
        this.attribute = attribute;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getFlightId() {
        return flightId;
    }

    public void setFlightId(String flightId) {
        this.flightId = flightId;
    }

    public String getBizKey() {
        return bizKey;
    }

    public void setBizKey(String bizKey) {
        this.bizKey = bizKey;
    }

    public String getAirportIata() {
        return airportIata;
    }

    public void setAirportIata(String airportIata) {
        this.airportIata = airportIata;
    }

    public String getAirportStatus() {
        return airportStatus;
    }

    public void setAirportStatus(String airportStatus) {
        this.airportStatus = airportStatus;
    }

    public String getPlanLanding() {
        return planLanding;
    }

    public void setPlanLanding(String planLanding) {
        this.planLanding = planLanding;
    }

    public String getAlterLanding() {
        return alterLanding;
    }

    public void setAlterLanding(String alterLanding) {
        this.alterLanding = alterLanding;
    }

    public String getRealLanding() {
        return realLanding;
    }

    public void setRealLanding(String realLanding) {
        this.realLanding = realLanding;
    }

    public String getPlanTakeOff() {
        return planTakeOff;
    }

    public void setPlanTakeOff(String planTakeOff) {
        this.planTakeOff = planTakeOff;
    }

    public String getAlterTakeOff() {
        return alterTakeOff;
    }

    public void setAlterTakeOff(String alterTakeOff) {
        this.alterTakeOff = alterTakeOff;
    }

    public String getRealTakeOff() {
        return realTakeOff;
    }

    public void setRealTakeOff(String realTakeOff) {
        this.realTakeOff = realTakeOff;
    }

    public int getRouteOrder() {
        return routeOrder;
    }

    /**
     * Accepts any int, including negative values and duplicates of other stops' orders.
     */
    public void setRouteOrder(int routeOrder) {
        this.routeOrder = routeOrder;
    }

    public WeatherDto getWeatherDto() {
        return weatherDto;
    }

    public void setWeatherDto(WeatherDto weatherDto) {
        this.weatherDto = weatherDto;
    }
}
