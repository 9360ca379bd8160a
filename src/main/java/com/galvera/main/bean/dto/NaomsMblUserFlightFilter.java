/*
 * Serializable record of one user's flight filter settings: Long ids, seat and airline strings,
 * several int switches, and strings holding query, time-range and sort configuration. Nothing here
 * parses those strings or limits the ints, so their format is fixed by whoever writes and reads
 * them. The ids start null and the ints start at 0.
 */
package com.galvera.main.bean.dto;

import java.io.Serializable;

public class NaomsMblUserFlightFilter implements Serializable {
    /**
     * 主键ID
     */
    private Long id;
    /**
     * 用户ID
     */
    private Long userId;
    /**
     * 座位
     */
    private String seats;
    /**
     * 国内国际标志
     */
    private int isInland;
    /**
     * Like the other is-prefixed fields here, this is an int rather than a boolean, so any value,
     * not just 0 or 1, is stored unchanged; it defaults to 0.
     */
    private int isMix;
    /**
     * 航空公司
     */
    private String airline;
    /**
     * 航空公司标志是否关心
     */
    private int isAirlineCare;
    /**
     * 动态关注航班的过滤条件
     */
    private String dynFlightQueryConfig;
    /**
     * 航班数据查询的过滤条件
     */
    private String flightDataQueryConfig;
    /**
     * 到港航班降落
     */
    private int isCareArrStatus;
    /**
     * 航班时间段设置
     */
    private String timeQuantum;
    /**
     * 推送排序配置
     */
    private String sortConfig;

    public Long getId() {
        return id;
    }

    /**
     * No check is made, and because the field is a Long wrapper, passing null clears the id.
     */
    public void setId(Long id) {
        this.id = id;
    }

    public Long getUserId() {
        return userId;
    }

    public void setUserId(Long userId) {
        this.userId = userId;
    }

    public String getSeats() {
        return seats;
    }

    public void setSeats(String seats) {
        this.seats = seats;
    }

    public int getIsInland() {
        return isInland;
    }

    public void setIsInland(int isInland) {
        this.isInland = isInland;
    }

    public int getIsMix() {
        return isMix;
    }

    public void setIsMix(int isMix) {
        this.isMix = isMix;
    }

    public String getAirline() {
        return airline;
    }

    public void setAirline(String airline) {
        this.airline = airline;
    }

    public int getIsAirlineCare() {
        return isAirlineCare;
    }

    public void setIsAirlineCare(int isAirlineCare) {
        this.isAirlineCare = isAirlineCare;
    }

    /**
     * Returns the stored string unchanged; any filter structure it encodes is built and parsed by
     * callers, not here.
     */
    public String getDynFlightQueryConfig() {
        return dynFlightQueryConfig;
    }

    public void setDynFlightQueryConfig(String dynFlightQueryConfig) {
        this.dynFlightQueryConfig = dynFlightQueryConfig;
    }

    public String getFlightDataQueryConfig() {
        return flightDataQueryConfig;
    }

    public void setFlightDataQueryConfig(String flightDataQueryConfig) {
        this.flightDataQueryConfig = flightDataQueryConfig;
    }

    public int getIsCareArrStatus() {
        return isCareArrStatus;
    }

    public void setIsCareArrStatus(int isCareArrStatus) {
        this.isCareArrStatus = isCareArrStatus;
    }

    public String getTimeQuantum() {
        return timeQuantum;
    }

    public void setTimeQuantum(String timeQuantum) {
        this.timeQuantum = timeQuantum;
    }

    public String getSortConfig() {
        return sortConfig;
    }

    public void setSortConfig(String sortConfig) {
        this.sortConfig = sortConfig;
    }
}
