/*
 * Plain holder for a device record: an int id, descriptive strings, an int forbidden value and a
 * token, with no checks in any accessor. It is not Serializable. Its id is an int while DeviceDto
 * uses a long, so a long id above Integer.MAX_VALUE cannot be copied here without a narrowing cast
 * that changes the value.
 */
package com.galvera.main.bean.dto;

public class DeviceRespDto {
    private int deviceId;
    private String brand;
    private String model;
    private String uniqueCode;
    private String simOperator;
    private String os;
    /**
     * Stored as a raw int with no mapping here, so callers decide what each number means; an unset
     * value reads as 0.
     */
    private int forbidden;
    private String token;

    public int getDeviceId() {
        return deviceId;
    }

    public void setDeviceId(int deviceId) {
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

    public String getUniqueCode() {
        return uniqueCode;
    }

    public void setUniqueCode(String uniqueCode) {
        this.uniqueCode = uniqueCode;
    }

    public String getSimOperator() {
        return simOperator;
    }

    public void setSimOperator(String simOperator) {
        this.simOperator = simOperator;
    }

    public String getOs() {
        return os;
    }

    public void setOs(String os) {
        this.os = os;
    }

    public int getForbidden() {
        return forbidden;
    }

    public void setForbidden(int forbidden) {
        this.forbidden = forbidden;
    }

    public String getToken() {
        return token;
    }

    public void setToken(String token) {
        this.token = token;
    }
}
