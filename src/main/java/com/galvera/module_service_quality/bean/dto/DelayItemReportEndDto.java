/*
 * Carries the data for reporting that a delay item ended: the dispatch named by bizKey,
 * dispatchCode and dispatchOrder, the real end time, the end reporter and remarks, all as strings.
 * Accessors only read or replace fields.
 */
package com.galvera.module_service_quality.bean.dto;

public class DelayItemReportEndDto {

    private String bizKey;
    private String dispatchCode;
    private String dispatchOrder;
    private String realEndTime;
    private String endReporter;
    /**
     * Exposed through getRemark and setRemark, so the accessor name differs from the field name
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

    public String getRealEndTime() {
        return realEndTime;
    }

    public void setRealEndTime(String realEndTime) {
        this.realEndTime = realEndTime;
    }

    public String getEndReporter() {
        return endReporter;
    }

    public void setEndReporter(String endReporter) {
        this.endReporter = endReporter;
    }

    public String getRemark() {
        return remarks;
    }

    public void setRemark(String remarks) {
        this.remarks = remarks;
    }
}
