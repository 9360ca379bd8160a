/*
 * One special-passenger dispatch type: a code and its display name, with plain accessors.
 */
package com.galvera.module_service_flight.bean;

/**
 * 特殊旅客调度类型
 */
public class SpecialTypeDto {
    private String dispatchCode;//调度类型编码
    private String dispatchName;//调度类型名称

    public String getDispatchCode() {
        return dispatchCode;
    }

    public void setDispatchCode(String dispatchCode) {
        this.dispatchCode = dispatchCode;
    }

    public String getDispatchName() {
        return dispatchName;
    }

    public void setDispatchName(String dispatchName) {
        this.dispatchName = dispatchName;
    }
}
