/*
 * Describes a baggage dispatch for a flight: dispatch and flight ids, flight number, a count,
 * planned start and finish, state code, plan flag, planTime, alterTime and realTime, seats,
 * planned finish time, a type and a refused flag. Times and codes are strings, and the numeric and
 * flag fields are boxed, so any of them may be null. Accessors only read or replace fields, and
 * the two flags are exposed without the is prefix.
 */
package com.galvera.module_service_quality.bean.dto;

public class BaggageDto {

    private Integer dispatchId;
    private String flightId;
    private String flightNo;
    /**
     * Boxed Integer, so code that sums or compares counts has to handle null.
     */
    private Integer count;
    private String planFinish;
    private String planStart;
    private String dispatchStateCode;
    /**
     * Read and written through getPlan and setPlan. It is null until set.
     */
    private Boolean isPlan;
    /**
     * planTime, alterTime and realTime are three separate strings. Nothing here picks one of them
     * or checks their order.
     */
    private String planTime;
    private String alterTime;
    private String realTime;
    private String craftSeats;
    private String planFinishTime;
    private String type;
    /**
     * Declared last but reached through the first accessor pair, getRefused and setRefused.
     */
    private Boolean isRefused;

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
