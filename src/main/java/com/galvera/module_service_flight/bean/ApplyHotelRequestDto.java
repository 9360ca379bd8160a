/*
 * Lodging-entry request with boxed Long ids, so an id that is not set stays null instead of 0. It
 * is Serializable, so it can be put in an Intent or Bundle.
 */
package com.galvera.module_service_flight.bean;

import java.io.Serializable;

/**
 * 住宿录入
 */
public class ApplyHotelRequestDto implements Serializable {
    private Long id;//住宿记录ID,新增为空
    private Long dispatchId;//调度任务ID
    private Long hotelId;//酒店ID
    private String venue;//住宿地点编码
    /**
     * The head count is held as a String, so no numeric check happens in this class.
     */
    private String serviceNum;//人数

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public Long getDispatchId() {
        return dispatchId;
    }

    public void setDispatchId(Long dispatchId) {
        this.dispatchId = dispatchId;
    }

    public Long getHotelId() {
        return hotelId;
    }

    public void setHotelId(Long hotelId) {
        this.hotelId = hotelId;
    }

    public String getVenue() {
        return venue;
    }

    public void setVenue(String venue) {
        this.venue = venue;
    }

    public String getServiceNum() {
        return serviceNum;
    }

    public void setServiceNum(String serviceNum) {
        this.serviceNum = serviceNum;
    }
}
