/*
 * greenDAO entity for one flight-number search kept in the history, with the query time and the
 * user. It declares no @Id field.
 */
package com.galvera.libdb.dto;

import org.greenrobot.greendao.annotation.Entity;

/**
 * 按航班号查询航班的历史记录
 */
@Entity
public class FlightQueryByFNumHistroyEntity {

    /**
     * Primitive long, so it is 0 when unset.
     */
    private long systemTime;//查询时间

    private String fNum;//航班号

    /**
     * Keeps the history of different users apart within one table.
     */
    private String userId;//用户id

    public FlightQueryByFNumHistroyEntity(long systemTime, String fNum, String userId) {
        this.systemTime = systemTime;
        this.fNum = fNum;
        this.userId = userId;
    }

    public FlightQueryByFNumHistroyEntity() {
    }

    public long getSystemTime() {
        return this.systemTime;
    }

    public void setSystemTime(long systemTime) {
        this.systemTime = systemTime;
    }

    public String getFNum() {
        return this.fNum;
    }

    public void setFNum(String fNum) {
        this.fNum = fNum;
    }

    public String getUserId() {
        return this.userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

}
