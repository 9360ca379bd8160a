/*
 * Pairs a staff code with a dispatch id for pick-up dispatch reporting or accepting. Each field
 * has a plain getter and setter and stays null until set.
 */
package com.galvera.module_service_quality.bean.dto;

/**
 * 迎接调度(报道、受理)
 */
public class PickReportAcceptDto {

    /**
     * staffCode
     */
    private String staffCode;

    /**
     * 调度id
     */
    private Integer dispatchId;

    public Integer getDispatchId() {
        return dispatchId;
    }

    public void setDispatchId(Integer dispatchId) {
        this.dispatchId = dispatchId;
    }

    public String getStaffCode() {
        return staffCode;
    }

    public void setStaffCode(String staffCode) {
        this.staffCode = staffCode;
    }
}
