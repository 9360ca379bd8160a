/*
 * Describes one airport on a flight's route: its code, name, terminal and status, the planned,
 * expected and actual landing and takeoff times there, and its weather. FlightDto holds these
 * entries in its routes list. routeOrder records each entry's position, but nothing here sorts by
 * it, so list order depends on how the list was filled.
 */
package com.galvera.module_traffic.function.bean;

import com.galvera.module_flightinfo.flightquery.bean.dto.WeatherDto;

import java.io.Serializable;

/**
 * Serializable. A non-null weatherDto must also be serializable, or serializing this entry, or a
 * FlightDto holding it, fails.
 */
public class FlightInfoRoutesDto implements Serializable {

    private String id;//主键
    private String flightId;//航班ID
    private String bizKey;//业务主键
    private String airportIata;//机场三字码
    /**
     * Per its comment, marks whether the times are expected or actual. Nothing checks it against
     * which of the alter and real fields are actually filled.
     */
    private String airportStatus;//机场状态（预计，实际)
    /**
     * The three landing and three takeoff slots are independent strings. Any of them may be null,
     * and choosing which one to show is left to the reader.
     */
    private String planLanding;//计划降落
    private String alterLanding;//预计降落
    private String realLanding;//实际降落
    private String planTakeOff;//计划起飞
    private String alterTakeOff;//预计起飞
    private String realTakeOff;//实际起飞
    /**
     * Primitive int, so an entry whose order was never set reads 0, indistinguishable from an
     * explicit 0.
     */
    private int routeOrder;//顺序
    private WeatherDto weatherDto;//机场天气
    private String airLine;//航线
    private String name;//机场名字
    private String terminal;//航站楼
    private String attribute;//航班属性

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

    public void setRouteOrder(int routeOrder) {
        this.routeOrder = routeOrder;
    }

    /**
     * Per-airport weather. It is separate from FlightDto's takeOffCityWeather, landCityWeather and
     * stopOverCityWeather, and nothing keeps them consistent.
     */
    public WeatherDto getWeatherDto() {
        return weatherDto;
    }

    public void setWeatherDto(WeatherDto weatherDto) {
        this.weatherDto = weatherDto;
    }
}
