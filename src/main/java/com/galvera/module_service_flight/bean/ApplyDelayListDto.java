/*
 * Carries one delay entry for a flight's service order, as delivered to ApplyDelayContract's
 * showDelayList. It holds only fields with getters and setters and has no validation or logic, so
 * every value can be null and callers must check. All times are kept as raw strings; any parsing
 * or formatting happens in the code that displays them.
 */
package com.galvera.module_service_flight.bean;

/**
 * 功能描述：服务批文 延误
 */

public class ApplyDelayListDto {
    /**
     *主键id
     */
    private Long dispatchId;

    /**
     * 服务内容
     */
    private String serviceContent;

    /**
     * Has no doc comment; a String code set and read alongside serviceContent, kept as given.
     */
    private String serviceCode;

    /**
     * 批文单号
     */
    private String dispatchOrder;

    /**
     * 计划开始时间
     */
    private String planStartTime;

    /**
     * 计划完成时间
     */
    private String planFinishTime;

    /**
     * 服务启动时间
     */
    private String startTime;

    /**
     * 服务完成时间
     */
    private String finishTime;

    /**
     * A single String rather than a list, so any splitting into separate workers is up to the
     * reader.
     */
    private String workers;

    /**
     * 服务完成概况
     */
    private String serviceState;

    /**
     * 备注
     */
    private String remarks;

    /**
     * dispatchId is a Long here; other DTOs in this package use Integer for the same name, so
     * passing it across needs an explicit conversion.
     */
    public Long getDispatchId() {
        return dispatchId;
    }

    public void setDispatchId(Long dispatchId) {
        this.dispatchId = dispatchId;
    }

    public String getServiceContent() {
        return serviceContent;
    }

    public void setServiceContent(String serviceContent) {
        this.serviceContent = serviceContent;
    }

    public String getServiceCode() {
        return serviceCode;
    }

    public void setServiceCode(String serviceCode) {
        this.serviceCode = serviceCode;
    }

    public String getDispatchOrder() {
        return dispatchOrder;
    }

    public void setDispatchOrder(String dispatchOrder) {
        this.dispatchOrder = dispatchOrder;
    }

    /**
     * Returned unparsed; a null or empty value must be handled by the display code before it tries
     * to parse a date.
     */
    public String getPlanStartTime() {
        return planStartTime;
    }

    public void setPlanStartTime(String planStartTime) {
        this.planStartTime = planStartTime;
    }

    public String getPlanFinishTime() {
        return planFinishTime;
    }

    public void setPlanFinishTime(String planFinishTime) {
        this.planFinishTime = planFinishTime;
    }

    public String getStartTime() {
        return startTime;
    }

    public void setStartTime(String startTime) {
        this.startTime = startTime;
    }

    public String getFinishTime() {
        return finishTime;
    }

    public void setFinishTime(String finishTime) {
        this.finishTime = finishTime;
    }

    public String getWorkers() {
        return workers;
    }

    public void setWorkers(String workers) {
        this.workers = workers;
    }

    /**
     * Free text passed straight through; nothing here maps it to a fixed set of states.
     */
    public String getServiceState() {
        return serviceState;
    }

    public void setServiceState(String serviceState) {
        this.serviceState = serviceState;
    }

    public String getRemarks() {
        return remarks;
    }

    public void setRemarks(String remarks) {
        this.remarks = remarks;
    }
}
