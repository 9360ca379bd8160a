/*
 * Holds the detail of one service application: flight key and number, dispatch id, code, state,
 * plan times, cause, remarks, and its meal and hotel entries. ApplyListView.showApplyList receives
 * one of these. The meal and hotel lists hold Comparable entries, so sorting them puts higher ids
 * first and null ids last. It is a plain bean with no checks, so fields and lists may be null.
 */
package com.galvera.module_service_flight.bean;

import java.io.Serializable;
import java.util.List;

public class ApplyListDto implements Serializable {

    /**
     * 航班唯一标识
     */
    private String bizKey;

    /**
     * 申请服务内容
     */
    private String content;

    /**
     * 航班号
     */
    private String flightNo;

    /**
     * These accessors sit above the fields they read; declaration order has no effect in Java.
     */
    public String getFlightNo() {
        return flightNo;
    }

    public void setFlightNo(String flightNo) {
        this.flightNo = flightNo;
    }

    /**
     * 任务id
     */
    private Long dispatchId;

    /**
     * 保障状态
     */
    private String serviceState;

    /**
     * 申请单号
     */
    private String dispatchCode;

    /**
     * Elements are ApplyFoodDto; Collections.sort on this list uses their id order.
     */
    private List<ApplyFoodDto> meals;

    /**
     * Elements are ApplyHotelDto, sorted the same way as meals when sorted.
     */
    private List<ApplyHotelDto> hotels;

    /**
     * 计划开始时间
     */
    private String planStartTime;

    /**
     * 计划完成时间
     */
    private String planEndTime;

    /**
     * 申请原因
     */
    private String abnormalCause;

    /**
     * 备注
     */
    private String remarks;

    /**
     * Long, matching ApplyListPresenter.loadApplyDetail's parameter.
     */
    public Long getDispatchId() {
        return dispatchId;
    }

    public void setDispatchId(Long dispatchId) {
        this.dispatchId = dispatchId;
    }

    public String getServiceState() {
        return serviceState;
    }

    public void setServiceState(String serviceState) {
        this.serviceState = serviceState;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public String getDispatchCode() {
        return dispatchCode;
    }

    public void setDispatchCode(String dispatchCode) {
        this.dispatchCode = dispatchCode;
    }

    public String getAbnormalCause() {
        return abnormalCause;
    }

    public void setAbnormalCause(String abnormalCause) {
        this.abnormalCause = abnormalCause;
    }

    public String getBizKey() {
        return bizKey;
    }

    public void setBizKey(String bizKey) {
        this.bizKey = bizKey;
    }

    public String getRemarks() {
        return remarks;
    }

    public void setRemarks(String remarks) {
        this.remarks = remarks;
    }

    public String getPlanStartTime() {
        return planStartTime;
    }

    public void setPlanStartTime(String planStartTime) {
        this.planStartTime = planStartTime;
    }

    /**
     * Named planEndTime here while other DTOs use planFinishTime, so mapping between them must
     * rename it.
     */
    public String getPlanEndTime() {
        return planEndTime;
    }

    public void setPlanEndTime(String planEndTime) {
        this.planEndTime = planEndTime;
    }

    /**
     * Returns the stored list itself; sorting or editing it changes this object.
     */
    public List<ApplyFoodDto> getMeals() {
        return meals;
    }

    public void setMeals(List<ApplyFoodDto> meals) {
        this.meals = meals;
    }

    public List<ApplyHotelDto> getHotels() {
        return hotels;
    }

    public void setHotels(List<ApplyHotelDto> hotels) {
        this.hotels = hotels;
    }
}
