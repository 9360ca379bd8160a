/*
 * Serializable description of one device: a numeric id plus brand, model, imei, mac, openUDID,
 * simOperator and two CPU strings. It is filled either all at once through the nine-argument
 * constructor or field by field after the empty constructor. The accessors store and return values
 * without checks.
 */
package com.galvera.main.bean.dto;

import java.io.Serializable;

public class DeviceDto implements Serializable {
    /**
     * A primitive long, so an id that was never set reads as 0 rather than null.
     */
    private long deviceId;
    private String brand;
    private String model;
    private String imei;
    private String mac;
    private String openUDID;
    private String simOperator;
    private String cpuInfo;
    private String cpuList;
    /**
     * Leaves deviceId at 0 and every string at null, for code that creates the object first and
     * fills it through setters.
     */
    public DeviceDto(){}

    /**
     * Arguments follow field order. Eight of the nine are Strings, so two swapped arguments still
     * compile and silently land in the wrong fields.
     */
    public DeviceDto(long deviceId, String brand, String model, String imei, String mac, String openUDID, String simOperator, String cpuInfo, String cpuList) {
        this.deviceId = deviceId;
        this.brand = brand;
        this.model = model;
        this.imei = imei;
        this.mac = mac;
        this.openUDID = openUDID;
        this.simOperator = simOperator;
        this.cpuInfo = cpuInfo;
        this.cpuList = cpuList;
    }

    public long getDeviceId() {
        return deviceId;
    }

    public void setDeviceId(long deviceId) {
        this.deviceId = deviceId;
    }

    public String getBrand() {
        return brand;
    }

    public void setBrand(String brand) {
        this.brand = brand;
    }

    public String getModel() {
        return model;
    }

    public void setModel(String model) {
        this.model = model;
    }

    public String getImei() {
        return imei;
    }

    public void setImei(String imei) {
        this.imei = imei;
    }

    public String getMac() {
        return mac;
    }

    public void setMac(String mac) {
        this.mac = mac;
    }

    public String getOpenUDID() {
        return openUDID;
    }

    public void setOpenUDID(String openUDID) {
        this.openUDID = openUDID;
    }

    public String getSimOperator() {
        return simOperator;
    }

    public void setSimOperator(String simOperator) {
        this.simOperator = simOperator;
    }

    public String getCpuInfo() {
        return cpuInfo;
    }

    public void setCpuInfo(String cpuInfo) {
        this.cpuInfo = cpuInfo;
    }

    public String getCpuList() {
        return cpuList;
    }

    public void setCpuList(String cpuList) {
        this.cpuList = cpuList;
    }
}
