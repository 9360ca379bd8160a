/*
 * Carries the data for reporting that a delay item was accepted: the dispatch named by bizKey,
 * dispatchCode and dispatchOrder, the real acceptance time, the reporter and a user code. Every
 * field is a String, and accessors only read or replace them.
 */
package com.galvera.module_service_quality.bean.dto;

public class DelayItemReportAcceptDto {

    private String bizKey;
    private String dispatchCode;
    /**
     * String here, though other beans hold dispatchOrder as an Integer or an int.
     */
    private String dispatchOrder;
    private String realAcceptTime;
    /**
     * The accessors expose this field as acceptReporter, through getAcceptReporter and
     * setAcceptReporter.
     */
    private String AcceptReporter;
    private String userCode;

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

    public String getRealAcceptTime() {
        return realAcceptTime;
    }

    public void setRealAcceptTime(String realAcceptTime) {
        this.realAcceptTime = realAcceptTime;
    }

    public String getAcceptReporter() {
        return AcceptReporter;
    }

    public void setAcceptReporter(String acceptReporter) {
        AcceptReporter = acceptReporter;
    }

    public String getUserCode() {
        return userCode;
    }

    public void setUserCode(String userCode) {
        this.userCode = userCode;
    }
}
