/*
 * Carries an abnormality report keyed by bizKey, dispatchCode and dispatchOrder, with code,
 * reason, start and end times, memo and gosAbnId. Unlike AbnormalReportDto it has no reporter and
 * no type field. Its only methods are getters and setters that each read or replace one field.
 */
package com.galvera.module_service_quality.bean.dto;

public class AbnormalSpecialReportDto {

    private String abnCode;
    private String abnReason;
    private String bizKey;
    private String dispatchCode;
    /**
     * Boxed Integer, so an unset order is null rather than 0.
     */
    private Integer dispatchOrder;
    /**
     * Times are strings stored as given, so any format rule lies with the caller.
     */
    private String endTime;
    private String memo;
    private String startTime;
    private String gosAbnId;

    public String getAbnCode() {
        return abnCode;
    }

    public void setAbnCode(String abnCode) {
        this.abnCode = abnCode;
    }

    public String getAbnReason() {
        return abnReason;
    }

    public void setAbnReason(String abnReason) {
        this.abnReason = abnReason;
    }

    public String getBizKey() {
        return bizKey;
    }

    public void setBizKey(String bizKey) {
        this.bizKey = bizKey;
    }

    public String getDispatchCode() {
        return dispatchCode;
    }

    public void setDispatchCode(String dispatchCode) {
        this.dispatchCode = dispatchCode;
    }

    public Integer getDispatchOrder() {
        return dispatchOrder;
    }

    public void setDispatchOrder(Integer dispatchOrder) {
        this.dispatchOrder = dispatchOrder;
    }

    public String getEndTime() {
        return endTime;
    }

    public void setEndTime(String endTime) {
        this.endTime = endTime;
    }

    public String getMemo() {
        return memo;
    }

    public void setMemo(String memo) {
        this.memo = memo;
    }

    public String getStartTime() {
        return startTime;
    }

    public void setStartTime(String startTime) {
        this.startTime = startTime;
    }

    public String getGosAbnId() {
        return gosAbnId;
    }

    public void setGosAbnId(String gosAbnId) {
        this.gosAbnId = gosAbnId;
    }
}
