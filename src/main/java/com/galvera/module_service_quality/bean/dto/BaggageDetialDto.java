/*
 * Holds one baggage item's number, pick type and service type as strings, in a plain bean whose
 * accessors only read and replace these three fields.
 */
package com.galvera.module_service_quality.bean.dto;

public class BaggageDetialDto {

    private String baggageNo;
    private String pickType;
    private String serviceType;

    public String getBaggageNo() {
        return baggageNo;
    }

    public void setBaggageNo(String baggageNo) {
        this.baggageNo = baggageNo;
    }

    public String getPickType() {
        return pickType;
    }

    public void setPickType(String pickType) {
        this.pickType = pickType;
    }

    public String getServiceType() {
        return serviceType;
    }

    public void setServiceType(String serviceType) {
        this.serviceType = serviceType;
    }
}
