/*
 * Pairs departure and arrival WeatherDto values behind plain accessors, and each is null until
 * set. MsgH48ExtraInfoDto has the same shape but is a separate class, so an instance of one cannot
 * be cast to the other.
 */
package com.galvera.module_flightinfo.mytrip.bean.dto;

import com.galvera.module_flightinfo.flightquery.bean.dto.WeatherDto;

public class MsgH12ExtraInfoDto {
    private WeatherDto departureWeather;

    private WeatherDto arrivalWeather;

    public WeatherDto getDepartureWeather() {
        return departureWeather;
    }

    public void setDepartureWeather(WeatherDto departureWeather) {
        this.departureWeather = departureWeather;
    }

    public WeatherDto getArrivalWeather() {
        return arrivalWeather;
    }

    public void setArrivalWeather(WeatherDto arrivalWeather) {
        this.arrivalWeather = arrivalWeather;
    }
}
