/*
 * Latitude and longitude kept as strings and set only in the constructor. No numeric format or
 * range is checked.
 */
package com.galvera.main.bean.dto;

/**
 * 上传的位置(POST idle)
 */
public class LocationDto {
    private String latitude;
    private String longitude;

    public LocationDto(String latitude, String longitude) {
        this.latitude = latitude;
        this.longitude = longitude;
    }

    public String getLatitude() {
        return latitude;
    }

    public String getLongitude() {
        return longitude;
    }
}
