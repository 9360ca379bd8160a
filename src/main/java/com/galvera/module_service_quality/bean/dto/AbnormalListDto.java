/*
 * Describes one recorded abnormality on a dispatch: its code, start and end times, start and end
 * reporters, reason, stage, memo and two identifiers. It implements Serializable so instances can
 * pass through Java serialization. Every field is a String or a Long, so no further types need to
 * be serializable. Accessors only read or replace fields.
 */
package com.galvera.module_service_quality.bean.dto;

import java.io.Serializable;

public class AbnormalListDto implements Serializable {

    /**
     * Kept as a boxed Long, so it can be null. Other beans in this package hold dispatch ids as
     * Integer or int, so values copied between them need a conversion.
     */
    private Long dispatchId;
    private String abnCode;
    /**
     * Start and end times are plain strings. Nothing here parses them or checks their format or
     * order.
     */
    private String abnStartTime;
    private String abnEndTime;
    private String abnStartReporter;
    private String abnEndReporter;
    private String abnReason;
    private String abnormalStage;
    private String memo;
    /**
     * gosAbnId and abnId are both stored as strings, and no relation between them is enforced
     * here.
     */
    private String gosAbnId;
    private String abnId;

    public Long getDispatchId() {
        return dispatchId;
    }

    public void setDispatchId(Long dispatchId) {
        this.dispatchId = dispatchId;
    }

    public String getAbnCode() {
        return abnCode;
    }

    public void setAbnCode(String abnCode) {
        this.abnCode = abnCode;
    }

    public String getAbnStartTime() {
        return abnStartTime;
    }

    public void setAbnStartTime(String abnStartTime) {
        this.abnStartTime = abnStartTime;
    }

    public String getAbnEndTime() {
        return abnEndTime;
    }

    public void setAbnEndTime(String abnEndTime) {
        this.abnEndTime = abnEndTime;
    }

    public String getAbnStartReporter() {
        return abnStartReporter;
    }

    public void setAbnStartReporter(String abnStartReporter) {
        this.abnStartReporter = abnStartReporter;
    }

    public String getAbnEndReporter() {
        return abnEndReporter;
    }

    public void setAbnEndReporter(String abnEndReporter) {
        this.abnEndReporter = abnEndReporter;
    }

    public String getAbnReason() {
        return abnReason;
    }

    public void setAbnReason(String abnReason) {
        this.abnReason = abnReason;
    }

    public String getAbnormalStage() {
        return abnormalStage;
    }

    public void setAbnormalStage(String abnormalStage) {
        this.abnormalStage = abnormalStage;
    }

    public String getMemo() {
        return memo;
    }

    public void setMemo(String memo) {
        this.memo = memo;
    }

    public String getGosAbnId() {
        return gosAbnId;
    }

    public void setGosAbnId(String gosAbnId) {
        this.gosAbnId = gosAbnId;
    }

    public String getAbnId() {
        return abnId;
    }

    public void setAbnId(String abnId) {
        this.abnId = abnId;
    }
}
