/*
 * Task application bean holding a business id, a dispatch type code, planned start and end times,
 * and a list of ApplyTaskBusDto entries with bus arrangement and bus times. It has only plain
 * getters and setters with no checks, so every field is null until set.
 */
package com.galvera.module_service_flight.bean;

import java.util.List;

public class ApplyTaskDto {
    private String bizKey;//业务Id

    private String dispatchTypeCode;//调度类型编码:场馆专车/餐饮/酒店

    private String planStartTime;//任务开始时间

    private String planEndTime;//任务结束时间

    /**
     * Despite the name, the list holds ApplyTaskBusDto items. The setter keeps the given
     * reference, and the getter returns it without copying.
     */
    private List<ApplyTaskBusDto> hotelDtos;//服务信息

    public String getBizKey() {
        return bizKey;
    }

    public void setBizKey(String bizKey) {
        this.bizKey = bizKey;
    }

    public String getDispatchTypeCode() {
        return dispatchTypeCode;
    }

    public void setDispatchTypeCode(String dispatchTypeCode) {
        this.dispatchTypeCode = dispatchTypeCode;
    }

    public String getPlanEndTime() {
        return planEndTime;
    }

    public void setPlanEndTime(String planEndTime) {
        this.planEndTime = planEndTime;
    }

    public String getPlanStartTime() {
        return planStartTime;
    }

    public void setPlanStartTime(String planStartTime) {
        this.planStartTime = planStartTime;
    }

    public List<ApplyTaskBusDto> getHotelDtos() {
        return hotelDtos;
    }

    public void setHotelDtos(List<ApplyTaskBusDto> hotelDtos) {
        this.hotelDtos = hotelDtos;
    }
}
