/*
 * Request body for a transfer-task report on one passenger in one dispatch. Setters fill the ids,
 * status text and code, task link, user, receive time, abnormal code and id, and reason text and
 * id. Only abnCode, reason and reasonId have getters, so those are the only fields code can read
 * back from an instance.
 */
package com.galvera.module_service_quality.bean.dto;

import java.io.Serializable;

/**
 * 中转任务上报(到位、未到位、异常)
 */
public class TaskDto implements Serializable {

    private Long dispatchId;
    private Long passengerId;
    private String currentStatus;
    private String currentStatusCode;
    private String taskLink;
    private String userCode;
    private String receiveTime;
    /**
     * Strings, like the code and id of TransferAbnReasonList, so a chosen entry's values can be
     * set here without conversion.
     */
    private String abnCode;
    private String abnId;
    /**
     * reason and reasonId are Strings, matching the reason and id of TransferNoArriveReasonList.
     */
    private String reason;
    private String reasonId;

    public void setDispatchId(Long dispatchId) {
        this.dispatchId = dispatchId;
    }

    public void setPassengerId(Long passengerId) {
        this.passengerId = passengerId;
    }

    public void setCurrentStatus(String currentStatus) {
        this.currentStatus = currentStatus;
    }

    public void setCurrentStatusCode(String currentStatusCode) {
        this.currentStatusCode = currentStatusCode;
    }

    public void setTaskLink(String taskLink) {
        this.taskLink = taskLink;
    }

    public void setUserCode(String userCode) {
        this.userCode = userCode;
    }

    public void setReceiveTime(String receiveTime) {
        this.receiveTime = receiveTime;
    }

    public String getAbnCode() {
        return abnCode;
    }

    public void setAbnCode(String abnCode) {
        this.abnCode = abnCode;
    }

    public void setAbnId(String abnId) {
        this.abnId = abnId;
    }

    public String getReason() {
        return reason;
    }

    public void setReason(String reason) {
        this.reason = reason;
    }

    public String getReasonId() {
        return reasonId;
    }

    public void setReasonId(String reasonId) {
        this.reasonId = reasonId;
    }
}
