/*
 * One row of a flight page, carrying a title, a time, a city, the weather, an attribute and a
 * flight time as strings. getItemType returns type, so a multi-type adapter from the same library
 * chooses the row layout from it.
 */
package com.galvera.module_flightinfo.flightquery.bean.dto;

import com.chad.library.adapter.base.entity.MultiItemEntity;
import java.io.Serializable;

/**
 * One row of a flight leg page; type picks its layout (0 top, 1 middle, 2 bottom).
 */
public class FlightInfoShowDto implements MultiItemEntity, Serializable {
    /**
     * A primitive int, so a row whose type was never set is 0 and takes the top layout.
     */
    private int type;
    private String title;
    private String time;
    private String cityName;
    private String weatherInfo;
    private String attribute;
    private String flightTime;

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getTime() {
        return time;
    }

    public void setTime(String time) {
        this.time = time;
    }

    public String getCityName() {
        return cityName;
    }

    public void setCityName(String cityName) {
        this.cityName = cityName;
    }

    public String getWeatherInfo() {
        return weatherInfo;
    }

    public void setWeatherInfo(String weatherInfo) {
        this.weatherInfo = weatherInfo;
    }

    public String getAttribute() {
        return attribute;
    }

    public void setAttribute(String attribute) {
        this.attribute = attribute;
    }

    public String getFlightTime() {
        return flightTime;
    }

    public void setFlightTime(String flightTime) {
        this.flightTime = flightTime;
    }

    /**
     * Returns type unchanged, so a change made through setType also changes the layout the adapter
     * picks.
     */
    @Override
    public int getItemType() {
        return type;
    }

}
