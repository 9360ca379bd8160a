/*
 * Plain holder for one rating submission: dispatch id, score, passenger id number and name, bizKey
 * and detail text, each with a getter and setter and no checks.
 */
package com.galvera.module_flightinfo.flightquery.bean.dto;

public class DelayEvaluatePutDto {

    /**
     * A primitive long, so an unset dispatch id reads as 0 rather than null, unlike the boxed
     * score.
     */
    private long dispatchId;

    private Integer score;

    private String passengerIdNumber;

    private String passengerName;

    private String bizKey;

    private String evaluationDetail;

    public long getDispatchId() {
        return dispatchId;
    }

    public void setDispatchId(long dispatchId) {
        this.dispatchId = dispatchId;
    }

    public Integer getScore() {
        return score;
    }

    public void setScore(Integer score) {
        this.score = score;
    }

    public String getPassengerIdNumber() {
        return passengerIdNumber;
    }

    public void setPassengerIdNumber(String passengerIdNumber) {
        this.passengerIdNumber = passengerIdNumber;
    }

    public String getPassengerName() {
        return passengerName;
    }

    public void setPassengerName(String passengerName) {
        this.passengerName = passengerName;
    }

    public String getBizKey() {
        return bizKey;
    }

    public void setBizKey(String bizKey) {
        this.bizKey = bizKey;
    }

    public String getEvaluationDetail() {
        return evaluationDetail;
    }

    public void setEvaluationDetail(String evaluationDetail) {
        this.evaluationDetail = evaluationDetail;
    }
}
