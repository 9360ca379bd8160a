/*
 * Serializable holder for one alarm setting tied to a flight: an int condition and minute count, a
 * flight number, a Long dispatch id, a field string and two Boolean switches. Accessors only store
 * and return values with no checks. The wrapper-typed fields stay null until set.
 */
package com.galvera.main.bean.dto;

import java.io.Serializable;

/**
 * 报警信息
 */
public class AlarmDto implements Serializable {
    /**
     * 报警状态
     */
    private int condition;
    /***
     * 航班号
     */
    private String flightNum;
    /**
     * 航班Id
     */
    private Long dispatchId;
    private String field;
    /**
     * 几分钟提示
     */
    private int time;
    /**
     *是否激活
     */
    private Boolean enable;
    /**
     * Like enable, this is a Boolean wrapper left null until assigned. Unboxing it into a boolean
     * before it is set throws a NullPointerException.
     */
    private Boolean dispatchAlarm;


    public Boolean getDispatchAlarm() {
        return dispatchAlarm;
    }

    public void setDispatchAlarm(Boolean dispatchAlarm) {
        this.dispatchAlarm = dispatchAlarm;
    }

    public int getCondition() {
        return condition;
    }

    public void setCondition(int condition) {
        this.condition = condition;
    }

    public String getFlightNum() {
        return flightNum;
    }

    public void setFlightNum(String flightNum) {
        this.flightNum = flightNum;
    }

    public Long getDispatchId() {
        return dispatchId;
    }

    public void setDispatchId(Long dispatchId) {
        this.dispatchId = dispatchId;
    }

    public String getField() {
        return field;
    }

    public void setField(String field) {
        this.field = field;
    }

    public int getTime() {
        return time;
    }

    public void setTime(int time) {
        this.time = time;
    }

    /**
     * Returns the wrapper unchanged, so null means enable was never set, which callers must treat
     * apart from false.
     */
    public Boolean isEnable() {
        return enable;
    }

    public void setEnable(Boolean enable) {
        this.enable = enable;
    }
}
