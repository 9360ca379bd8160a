/*
 * Special-passenger dispatch request made of four strings, stored as given. It carries the same
 * kinds of values as ApplyPickDto under other field names: taskCode, planStartTime and
 * planEndTime.
 */
package com.galvera.module_service_flight.bean;

/**
 * 特殊旅客派工申请
 */
public class SpecialApplyDto {
    private String bizKey;//航班业务主键
    private String taskCode;//调度类型编码
    /**
     * SpecialTypePlanTimeDto has fields of the same name and type, so its default window can be
     * copied across one to one.
     */
    private String planStartTime;//计划开始时间
    private String planEndTime;//计划结束时间

    public String getBizKey() {
        return bizKey;
    }

    public void setBizKey(String bizKey) {
        this.bizKey = bizKey;
    }

    public String getTaskCode() {
        return taskCode;
    }

    public void setTaskCode(String taskCode) {
        this.taskCode = taskCode;
    }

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
