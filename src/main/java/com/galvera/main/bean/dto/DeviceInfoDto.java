/*
 * Holder for the device report. Every field has a setter but only uniqueCode can be read back, so
 * the other values are reachable only by whatever serializes the object.
 */
package com.galvera.main.bean.dto;

/**
 * 上报的设备信息(POST device/)
 */
public class DeviceInfoDto {
    private String appName;
    private String brand;
    private String location;
    private String model;
    private String os;
    private String osVersion;
    private String resolution;
    private String simOperator;
    private String uniqueCode;
    /**
     * A primitive, so it reads 0 when never set, while the String fields stay null.
     */
    private long userId;
    private String userName;
    private String cpu;

    public void setAppName(String appName) {
        this.appName = appName;
    }

    public void setBrand(String brand) {
        this.brand = brand;
    }

    public void setLocation(String location) {
        this.location = location;
    }

    public void setModel(String model) {
        this.model = model;
    }

    public void setOs(String os) {
        this.os = os;
    }

    public void setOsVersion(String osVersion) {
        this.osVersion = osVersion;
    }

    public void setResolution(String resolution) {
        this.resolution = resolution;
    }

    public void setSimOperator(String simOperator) {
        this.simOperator = simOperator;
    }

    /**
     * The only getter, so callers can read the identifier back after setting it.
     */
    public String getUniqueCode() {
        return uniqueCode;
    }

    public void setUniqueCode(String uniqueCode) {
        this.uniqueCode = uniqueCode;
    }

    public void setUserId(long userId) {
        this.userId = userId;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }

    public void setCpu(String cpu) {
        this.cpu = cpu;
    }
}
