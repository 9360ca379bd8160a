/*
 * The employee's delay hotel as shown on hotel entry, with boxed fields so absent values stay
 * null. Only telNo, price and bedNum have setters, so those are the only fields this class lets
 * callers change.
 */
package com.galvera.module_service_quality.bean;

import java.io.Serializable;

/**
 * 员工负责的延误酒店(酒店录入)
 */
public class HotelEnterDto implements Serializable {

    /**
     * Read-only through this class, because it has no setter.
     */
    private Integer id;
    private String name;
    private String hotelNameEn;
    private String location;
    private String telNo;
    /**
     * Boxed Double, so a missing price is null rather than 0.0.
     */
    private Double price;
    private Integer bedNum;
    private String remarks;
    private String fileId;
    /**
     * fileId and fileName come as a pair and are read-only here.
     */
    private String fileName;

    public Integer getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public String getHotelNameEn() {
        return hotelNameEn;
    }

    public String getLocation() {
        return location;
    }

    public String getTelNo() {
        return telNo;
    }

    public void setTelNo(String telNo) {
        this.telNo = telNo;
    }

    public Double getPrice() {
        return price;
    }

    public void setPrice(Double price) {
        this.price = price;
    }

    public Integer getBedNum() {
        return bedNum;
    }

    public void setBedNum(Integer bedNum) {
        this.bedNum = bedNum;
    }

    public String getRemarks() {
        return remarks;
    }

    public String getFileId() {
        return fileId;
    }

    public String getFileName() {
        return fileName;
    }
}
