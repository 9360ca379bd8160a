/*
 * Default plan window for a dispatch type, held as two unparsed strings. The field names match
 * SpecialApplyDto's, so values can be copied straight across.
 */
package com.galvera.module_service_flight.bean;

/**
 * 调度类型的默认计划时间
 */
public class SpecialTypePlanTimeDto {
    private String planStartTime;//计划开始时间
    private String planEndTime;//计划结束时间

    public String getPlanStartTime() {
        return planStartTime;
    }

    public void setPlanStartTime(String planStartTime) {
        this.planStartTime = planStartTime;
    }

    public String getPlanEndTime() {
        return planEndTime;
    }

    public void setPlanEndTime(String planEndTime) {
        this.planEndTime = planEndTime;
    }
}
