/*
 * A mutable data holder for one location result: a status code and message, the coordinates with
 * altitude and speed, and several address parts. Each field has a plain getter and setter with no
 * checks or conversions, so values come back exactly as they were set.
 */
package com.galvera.libutils.event;

/**
 * 定位结果(网页 getLocation 的返回内容,也经 EventBus 发给位置上报)
 */
public class LocationResultEvent {
    /**
     * String fields that are never set stay null; nothing here fills in an empty default.
     */
    private String code;
    private String msg;
    /**
     * Numeric fields start at 0, so an event whose coordinates were never set reads as latitude 0
     * and longitude 0. The getters cannot tell that apart from a real position.
     */
    private double latitude;
    private double longitude;
    private double altitude;
    /**
     * Held as a float, unlike the double coordinates, so a double speed must be narrowed before it
     * is passed to setSpeed.
     */
    private float speed;
    private String street;
    private String country;
    private String featureName;
    private String subAdminArea;
    private String adminArea;
    private String subThoroughfare;
    private String thoroughfare;

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public String getMsg() {
        return msg;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    public double getLatitude() {
        return latitude;
    }

    public void setLatitude(double latitude) {
        this.latitude = latitude;
    }

    public double getLongitude() {
        return longitude;
    }

    public void setLongitude(double longitude) {
        this.longitude = longitude;
    }

    public double getAltitude() {
        return altitude;
    }

    public void setAltitude(double altitude) {
        this.altitude = altitude;
    }

    public float getSpeed() {
        return speed;
    }

    public void setSpeed(float speed) {
        this.speed = speed;
    }

    public String getStreet() {
        return street;
    }

    public void setStreet(String street) {
        this.street = street;
    }

    public String getCountry() {
        return country;
    }

    public void setCountry(String country) {
        this.country = country;
    }

    public String getFeatureName() {
        return featureName;
    }

    public void setFeatureName(String featureName) {
        this.featureName = featureName;
    }

    public String getSubAdminArea() {
        return subAdminArea;
    }

    public void setSubAdminArea(String subAdminArea) {
        this.subAdminArea = subAdminArea;
    }

    public String getAdminArea() {
        return adminArea;
    }

    public void setAdminArea(String adminArea) {
        this.adminArea = adminArea;
    }

    public String getSubThoroughfare() {
        return subThoroughfare;
    }

    public void setSubThoroughfare(String subThoroughfare) {
        this.subThoroughfare = subThoroughfare;
    }

    public String getThoroughfare() {
        return thoroughfare;
    }

    public void setThoroughfare(String thoroughfare) {
        this.thoroughfare = thoroughfare;
    }
}
