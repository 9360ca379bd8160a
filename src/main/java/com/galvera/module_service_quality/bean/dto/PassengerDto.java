/*
 * Describes one passenger-service dispatch row: flight identity and type, seat, head count,
 * planned and actual times, the dispatch id and its state code, and the plan and refusal flags.
 * Every field has one plain getter and setter with no checks, and all times are Strings stored as
 * given.
 */
package com.galvera.module_service_quality.bean.dto;

public class PassengerDto {
    private String type;//航班类型
    /**
     * flightId is held as a String, unlike the Integer dispatchId, so no numeric check or
     * conversion happens here.
     */
    private String flightId;
    private String flightNo;//航班号
    private String craftSeats;//座位号
    private String planTime;//计划时间
    private String planStart;//计划开始时间
    private String planFinish;//计划结束时间
    private String realTime;//实际时间
    private Boolean isPlan;//是否计划
    private Integer count;//人数
    private Integer dispatchId;//调度ID
    private String dispatchStateCode;//调度状态 start heading
    /**
     * This is a boxed Boolean like isPlan, so it is null until set. Its accessors are getRefused
     * and setRefused, so bean introspection names the property refused.
     */
    private Boolean isRefused;
    private String alterTime;

    /**
     * planFinishTime is a separate field from planFinish. Neither setter touches the other field,
     * so each keeps its own value.
     */
    private String planFinishTime;

    public Boolean getRefused() {
        return isRefused;
    }

    public void setRefused(Boolean refused) {
        isRefused = refused;
    }

    public Integer getDispatchId() {
        return dispatchId;
    }

    public void setDispatchId(Integer dispatchId) {
        this.dispatchId = dispatchId;
    }

    public String getFlightId() {
        return flightId;
    }

    public void setFlightId(String flightId) {
        this.flightId = flightId;
    }

    public String getFlightNo() {
        return flightNo;
    }

    public void setFlightNo(String flightNo) {
        this.flightNo = flightNo;
    }

    public Integer getCount() {
        return count;
    }

    public void setCount(Integer count) {
        this.count = count;
    }

    public String getPlanFinish() {
        return planFinish;
    }

    public void setPlanFinish(String planFinish) {
        this.planFinish = planFinish;
    }

    public String getPlanStart() {
        return planStart;
    }

    public void setPlanStart(String planStart) {
        this.planStart = planStart;
    }

    public String getDispatchStateCode() {
        return dispatchStateCode;
    }

    public void setDispatchStateCode(String dispatchStateCode) {
        this.dispatchStateCode = dispatchStateCode;
    }

    /**
     * The accessors drop the is prefix of the field isPlan, so introspection exposes the property
     * as plan. Unboxing a null value into a boolean throws NullPointerException.
     */
    public Boolean getPlan() {
        return isPlan;
    }

    public void setPlan(Boolean plan) {
        isPlan = plan;
    }

    public String getPlanTime() {
        return planTime;
    }

    public void setPlanTime(String planTime) {
        this.planTime = planTime;
    }

    public String getAlterTime() {
        return alterTime;
    }

    public void setAlterTime(String alterTime) {
        this.alterTime = alterTime;
    }

    public String getRealTime() {
        return realTime;
    }

    public void setRealTime(String realTime) {
        this.realTime = realTime;
    }

    public String getCraftSeats() {
        return craftSeats;
    }

    public void setCraftSeats(String craftSeats) {
        this.craftSeats = craftSeats;
    }

    public String getPlanFinishTime() {
        return planFinishTime;
    }

    public void setPlanFinishTime(String planFinishTime) {
        this.planFinishTime = planFinishTime;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }
}
