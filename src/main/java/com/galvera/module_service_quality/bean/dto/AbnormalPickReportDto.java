/*
 * Carries the fields for reporting an abnormality against a dispatch identified by a numeric
 * dispatchId: code, reason, start and end times, memo, a single reporter and gosAbnId. It has no
 * logic, and each getter and setter reads or replaces one field.
 */
package com.galvera.module_service_quality.bean.dto;

public class AbnormalPickReportDto {

    private String abnCode;
    private String abnReason;
    /**
     * Integer here, where AbnormalListDto uses Long. It is null until set.
     */
    private Integer dispatchId;
    private String endTime;
    private String memo;
    /**
     * A single reporter field, whereas AbnormalListDto keeps separate start and end reporters.
     */
    private String reporter;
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

    public Integer getDispatchId() {
        return dispatchId;
    }

    public void setDispatchId(Integer dispatchId) {
        this.dispatchId = dispatchId;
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
