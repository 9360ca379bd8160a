/*
 * Carries an abnormality report that names its dispatch by bizKey, dispatchCode and dispatchOrder
 * rather than by a numeric id. Beside the code, reason, times, memo, reporter and gosAbnId it adds
 * an Integer type. Its fields are those of AbnormalSpecialReportDto plus type and reporter.
 * Accessors only read or replace fields.
 */
package com.galvera.module_service_quality.bean.dto;

public class AbnormalReportDto {

    /**
     * bizKey, dispatchCode and dispatchOrder together name the dispatch. None of them is required
     * or checked here.
     */
    private String bizKey;
    private String dispatchCode;
    /**
     * Boxed Integer, null until set. The DelayItemReport beans hold dispatchOrder as a String and
     * DelayItemDto holds it as an int, so values must be converted when copied between them.
     */
    private Integer dispatchOrder;
    /**
     * Integer code whose meaning is not defined in this class. It is null until set.
     */
    private Integer type;
    private String abnCode;
    private String abnReason;
    private String startTime;
    private String endTime;
    private String memo;
    private String reporter;
    private String gosAbnId;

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

    public Integer getType() {
        return type;
    }

    public void setType(Integer type) {
        this.type = type;
    }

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

    public String getStartTime() {
        return startTime;
    }

    public void setStartTime(String startTime) {
        this.startTime = startTime;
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

    public String getReporter() {
        return reporter;
    }

    public void setReporter(String reporter) {
        this.reporter = reporter;
    }

    public String getGosAbnId() {
        return gosAbnId;
    }

    public void setGosAbnId(String gosAbnId) {
        this.gosAbnId = gosAbnId;
    }
}
