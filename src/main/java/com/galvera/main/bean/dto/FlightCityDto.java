package com.galvera.main.bean.dto;

/**
 * 城市(comprehensive/query-list/city)
 */
public class FlightCityDto {
    private String cityCode;
    private String cityName;

    public String getCityCode() {
        return cityCode;
    }

    public String getCityName() {
        return cityName;
    }
}
