/*
 * List row for special travel services, holding a dispatch task id, type text, order number, start
 * and finish times, a service state code and a count of special passengers. Values pass through
 * plain accessors unchanged and start null.
 */
package com.galvera.module_service_flight.bean;

/**
 *  特行服务列表
 */
public class SpecialApplyListDto {
    /**
     * The task id is a String, unlike the Integer dispatch ids in ApplyRequestDto's food and hotel
     * items, so comparing them needs a conversion.
     */
    private String id;//调度任务ID
    private String dispatchTypeContent;//调度类型内容
    private Integer taskOrder;//单号
    private String planStartTime;//开始时间
    private String planFinishTime;//结束时间
    private String serviceState;//服务状态:RESERVED/INVITE/PERFORM/FINISH/CLOSE/SUSPEND
    private Integer specPasses;//特殊乘客人数


    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getDispatchTypeContent() {
        return dispatchTypeContent;
    }

    public void setDispatchTypeContent(String dispatchTypeContent) {
        this.dispatchTypeContent = dispatchTypeContent;
    }

    public Integer getTaskOrder() {
        return taskOrder;
    }

    public void setTaskOrder(Integer taskOrder) {
        this.taskOrder = taskOrder;
    }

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

    public String getServiceState() {
        return serviceState;
    }

    public void setServiceState(String serviceState) {
        this.serviceState = serviceState;
    }

    public Integer getSpecPasses() {
        return specPasses;
    }

    /**
     * The parameter is named specialPasses, but it sets specPasses, the field that getSpecPasses
     * returns.
     */
    public void setSpecPasses(Integer specialPasses) {
        this.specPasses = specialPasses;
    }
}
