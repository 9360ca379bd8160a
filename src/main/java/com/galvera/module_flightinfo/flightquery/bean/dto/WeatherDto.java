/*
 * Carries the weather for one location as four strings, including both temperatures, and is
 * Serializable so it can travel in Intent extras.
 */
package com.galvera.module_flightinfo.flightquery.bean.dto;

import java.io.Serializable;

/**
 * The weather at a city of a flight.
 */
public class WeatherDto implements Serializable {
    private String location;
    private String weather;
    /**
     * The temperatures are text with no unit or range enforced here, so callers parse them before
     * comparing; an unset value stays null.
     */
    private String maxTemperature;
    private String minTemperature;

    public String getLocation() {
        return location;
    }

    public void setLocation(String location) {
        this.location = location;
    }

    public String getWeather() {
        return weather;
    }

    public void setWeather(String weather) {
        this.weather = weather;
    }

    public String getMaxTemperature() {
        return maxTemperature;
    }

    public void setMaxTemperature(String maxTemperature) {
        this.maxTemperature = maxTemperature;
    }

    public String getMinTemperature() {
        return minTemperature;
    }

    public void setMinTemperature(String minTemperature) {
        this.minTemperature = minTemperature;
    }
}
