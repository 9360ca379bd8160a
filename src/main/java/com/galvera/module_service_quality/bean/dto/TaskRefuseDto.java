/*
 * Carries a refusal of one dispatched task (its id, the reason and the staff code) through plain
 * getters and setters.
 */
package com.galvera.module_service_quality.bean.dto;

/**
 * 功能： dto
 */
public class TaskRefuseDto {
    /**
     * Boxed, so it stays null until set instead of defaulting to zero.
     */
    private Integer dispatchId;//派工Id
    private String refuseReason;//拒绝原因
    private String staffCode;//员工代码

    public Integer getDispatchId() {
        return dispatchId;
    }

    public void setDispatchId(Integer dispatchId) {
        this.dispatchId = dispatchId;
    }

    public String getRefuseReason() {
        return refuseReason;
    }

    public void setRefuseReason(String refuseReason) {
        this.refuseReason = refuseReason;
    }

    public String getStaffCode() {
        return staffCode;
    }

    public void setStaffCode(String staffCode) {
        this.staffCode = staffCode;
    }
}
