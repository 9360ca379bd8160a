/*
 * Gives the location of four checkpoints for a guidance message, each a LocationInfoBean with
 * counter, coordinates and floor; any checkpoint missing from the data stays null, so readers must
 * check each one before use.
 */
package com.galvera.module_flightinfo.mytrip.bean.dto;

import java.io.Serializable;

/**
 * The checkpoints of a boarding guidance message.
 */
public class MsgGuidanceExtraInfoDto implements Serializable {
    private LocationInfoBean borderCheck;
    private LocationInfoBean customsCheck;
    private LocationInfoBean antiepidemicCheck;
    private LocationInfoBean securityCheck;

    public LocationInfoBean getBorderCheck() {
        return borderCheck;
    }

    public void setBorderCheck(LocationInfoBean borderCheck) {
        this.borderCheck = borderCheck;
    }

    public LocationInfoBean getCustomsCheck() {
        return customsCheck;
    }

    public void setCustomsCheck(LocationInfoBean customsCheck) {
        this.customsCheck = customsCheck;
    }

    public LocationInfoBean getAntiepidemicCheck() {
        return antiepidemicCheck;
    }

    public void setAntiepidemicCheck(LocationInfoBean antiepidemicCheck) {
        this.antiepidemicCheck = antiepidemicCheck;
    }

    public LocationInfoBean getSecurityCheck() {
        return securityCheck;
    }

    public void setSecurityCheck(LocationInfoBean securityCheck) {
        this.securityCheck = securityCheck;
    }

    /**
     * Static nested, so it can be created and serialized without an outer instance; it must be
     * Serializable itself because the outer class holds it in fields.
     */
    public static class LocationInfoBean implements Serializable {
        private String counter;
        /**
         * The coordinates are primitive doubles, so a missing value reads as 0.0 and cannot be
         * told apart from a real zero; no range is checked.
         */
        private double longitude;
        private double latitude;
        /**
         * The floor is a string, so non-numeric floor labels are stored as given.
         */
        private String floorNumber;

        public String getCounter() {
            return counter;
        }

        public void setCounter(String counter) {
            this.counter = counter;
        }

        public double getLongitude() {
            return longitude;
        }

        public void setLongitude(double longitude) {
            this.longitude = longitude;
        }

        public double getLatitude() {
            return latitude;
        }

        public void setLatitude(double latitude) {
            this.latitude = latitude;
        }

        public String getFloorNumber() {
            return floorNumber;
        }

        public void setFloorNumber(String floorNumber) {
            this.floorNumber = floorNumber;
        }
    }

}
