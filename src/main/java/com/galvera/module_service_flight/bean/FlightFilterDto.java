/*
 * Carries three optional flight filter values as Strings with plain accessors: the region code,
 * the terminal and the airline's two-letter code. Unset fields are null, and nothing checks their
 * values.
 */
package com.galvera.module_service_flight.bean;

/**
 * 航班过滤
 */
public class FlightFilterDto {
    private String regionCode;//区域编码:TD

    private String terminal;//航站楼编码:T1/T2

    private String airlineIata;//航空公司二字码

    public String getRegionCode() {
        return regionCode;
    }

    public void setRegionCode(String regionCode) {
        this.regionCode = regionCode;
    }

    public String getTerminal() {
        return terminal;
    }

    public void setTerminal(String terminal) {
        this.terminal = terminal;
    }

    public String getAirlineIata() {
        return airlineIata;
    }

    public void setAirlineIata(String airlineIata) {
        this.airlineIata = airlineIata;
    }
}
