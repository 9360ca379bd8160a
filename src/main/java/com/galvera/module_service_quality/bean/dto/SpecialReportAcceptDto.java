/*
 * Write-only body reporting that a special-service dispatch was received: dispatch id, user code
 * and receive time as a string.
 */
package com.galvera.module_service_quality.bean.dto;

import java.io.Serializable;

/**
 * 特服任务接收
 */
public class SpecialReportAcceptDto implements Serializable {

    /**
     * An Integer, not the Long that SpecialItemDto.getDispatchId returns.
     */
    private Integer dispatchId;
    private String userCode;
    private String receiveTime;

    public void setDispatchId(Integer dispatchId) {
        this.dispatchId = dispatchId;
    }

    public void setUserCode(String userCode) {
        this.userCode = userCode;
    }

    public void setReceiveTime(String receiveTime) {
        this.receiveTime = receiveTime;
    }
}
