/*
 * Carries the data for reporting that a delay item started. It has the same shape as the end
 * report, with realStartTime and startReporter in place of the end fields. The dispatch is named
 * by bizKey, dispatchCode and dispatchOrder, all as strings, and accessors only read or replace
 * fields.
 */
package com.galvera.module_service_quality.bean.dto;

public class DelayItemReportStartDto {

    private String bizKey;
    private String dispatchCode;
    private String dispatchOrder;
    /**
     * The start time is stored as given, and nothing here parses it or checks it against the end
     * report's time.
     */
    private String realStartTime;
    private String startReporter;
    /**
     * Read and written through getRemark and setRemark rather than through accessors named after
     * remarks.
     */
    private String remarks;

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

    public String getDispatchOrder() {
        return dispatchOrder;
    }

    public void setDispatchOrder(String dispatchOrder) {
        this.dispatchOrder = dispatchOrder;
    }

    public String getRealStartTime() {
        return realStartTime;
    }

    public void setRealStartTime(String realStartTime) {
        this.realStartTime = realStartTime;
    }

    public String getStartReporter() {
        return startReporter;
    }

    public void setStartReporter(String startReporter) {
        this.startReporter = startReporter;
    }

    public String getRemark() {
        return remarks;
    }

    public void setRemark(String remarks) {
        this.remarks = remarks;
    }
}
