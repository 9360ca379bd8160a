/*
 * greenDAO entity for one city-to-city flight search kept in the history. It is tied to a user and
 * stamped with the query time.
 */
package com.galvera.libdb.dto;

import org.greenrobot.greendao.annotation.Entity;
import org.greenrobot.greendao.annotation.Id;

/**
 * 按城市查询航班的历史记录
 */
@Entity
public class FlightQueryByCityHistroyEntity {

    /**
     * With autoincrement, the database assigns rising ids that are not reused after deletion.
     * Leave id null when inserting.
     */
    @Id(autoincrement = true)
    private Long id;

    /**
     * Holds both cities joined by a hyphen, e.g. Beijing-Shanghai, while cityCode holds the
     * matching codes, e.g. PEK-SHA.
     */
    private String cityName;//出发城市-到达城市

    private String cityCode;//出发三字码-到达三字码

    private String userId;//用户id

    /**
     * Primitive long, so it is 0 if never set; sorting on it orders the history by query time.
     */
    private long systemTime;//查询时间

    public FlightQueryByCityHistroyEntity(Long id, String cityName, String cityCode,
            String userId, long systemTime) {
        this.id = id;
        this.cityName = cityName;
        this.cityCode = cityCode;
        this.userId = userId;
        this.systemTime = systemTime;
    }

    public FlightQueryByCityHistroyEntity() {
    }

    public Long getId() {
        return this.id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public String getCityName() {
        return this.cityName;
    }

    public void setCityName(String cityName) {
        this.cityName = cityName;
    }

    public String getCityCode() {
        return this.cityCode;
    }

    public void setCityCode(String cityCode) {
        this.cityCode = cityCode;
    }

    public String getUserId() {
        return this.userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public long getSystemTime() {
        return this.systemTime;
    }

    public void setSystemTime(long systemTime) {
        this.systemTime = systemTime;
    }

}
