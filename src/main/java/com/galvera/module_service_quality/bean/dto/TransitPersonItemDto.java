/*
 * One transfer passenger row: id, name, age as text, mobile, arrival and departure flight numbers,
 * arrive and canReport flags, current status text and code, and an abnormal reason.
 */
package com.galvera.module_service_quality.bean.dto;

import java.io.Serializable;

/**
 * 中转航班旅客
 */
public class TransitPersonItemDto implements Serializable {

    private Long id;
    private String passengerName;
    private String age;
    private String mobile;
    private String arrFlightNo;
    private String depFlightNo;
    /**
     * Both flags are boxed Booleans and may be null; unboxing null, as in if (getArrive()), throws
     * NullPointerException.
     */
    private Boolean arrive;
    private Boolean canReport;
    private String currentStatus;
    private String currentStatusCode;
    private String abnReason;

    public Long getId() {
        return id;
    }

    public String getPassengerName() {
        return passengerName;
    }

    public String getAge() {
        return age;
    }

    public String getMobile() {
        return mobile;
    }

    public String getArrFlightNo() {
        return arrFlightNo;
    }

    public String getDepFlightNo() {
        return depFlightNo;
    }

    public Boolean getArrive() {
        return arrive;
    }

    public Boolean getCanReport() {
        return canReport;
    }

    /**
     * canReport is the only field with a setter, so code can flip it in place without building a
     * new object.
     */
    public void setCanReport(Boolean canReport) {
        this.canReport = canReport;
    }

    public String getCurrentStatus() {
        return currentStatus;
    }

    public String getCurrentStatusCode() {
        return currentStatusCode;
    }

    public String getAbnReason() {
        return abnReason;
    }
}
