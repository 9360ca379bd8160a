/*
 * Transit-task request made of four strings. No parsing or validation happens here, so values go
 * out in whatever format the caller set.
 */
package com.galvera.module_service_flight.bean;

/**
 * 中转任务申请
 */
public class ApplyPickDto {
    private String bizKey;//进港航班业务主键
    private String dispatchCode;//调度类型编码
    /**
     * Both times are plain text; nothing here checks that planStart comes before planEnd.
     */
    private String planStart;//计划开始时间
    private String planEnd;//计划结束时间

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

    public String getPlanStart() {
        return planStart;
    }

    public void setPlanStart(String planStart) {
        this.planStart = planStart;
    }

    public String getPlanEnd() {
        return planEnd;
    }

    public void setPlanEnd(String planEnd) {
        this.planEnd = planEnd;
    }
}
