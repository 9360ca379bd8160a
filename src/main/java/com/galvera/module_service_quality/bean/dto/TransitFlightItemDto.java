/*
 * Holds one connection row: a departure flight and an arrival flight with their places, planned
 * times, gate, status and passenger count, plus the connection interval and a transfer id. All
 * values are text or boxed numbers, set and read through accessors with no parsing or computation.
 * It is Serializable and declares no serialVersionUID, so Java computes one from the class shape.
 * Adding, removing or retyping a field therefore changes that id and stops older serialized copies
 * from being read back.
 */
package com.galvera.module_service_quality.bean.dto;

import java.io.Serializable;

/**
 * 功能： dto
 */
public class TransitFlightItemDto implements Serializable {
    private String depFlightNo;//航班号
    private String depRegionCn;//起飞地（中文）
    /**
     * Text in year-month-day hour:minute:second form; never parsed here.
     */
    private String depPlanTime;//计划起飞时间yyyy-MM-dd HH:mm:ss
    private String startStation;
    private String endStation;
    /**
     * Not computed from depPlanTime and arrPlanTime in this class; it holds whatever was set.
     */
    private String connectionTime;//中转间隔时间
    private String arrFlightNo;//航班号
    private String arrFlightCraftSeats;//飞机型号
    private String arrRegionCn;//到达地（中文）
    private String arrPlanTime;//计划到达时间yyyy-MM-dd HH:mm:ss
    private String gate;//登机口
    private String status;//航班状态
    /**
     * Boxed, so null means not set rather than zero passengers.
     */
    private Integer numberOfPassenger;//乘客数

    /**
     * Boxed Long, null until set; every field type here is Serializable, so the whole object
     * serializes.
     */
    private Long transferId;

    public Long getTransferId() {
        return transferId;
    }

    public void setTransferId(Long transferId) {
        this.transferId = transferId;
    }

    public String getDepFlightNo() {
        return depFlightNo;
    }

    public void setDepFlightNo(String depFlightNo) {
        this.depFlightNo = depFlightNo;
    }

    public String getDepRegionCn() {
        return depRegionCn;
    }

    public void setDepRegionCn(String depRegionCn) {
        this.depRegionCn = depRegionCn;
    }

    public String getDepPlanTime() {
        return depPlanTime;
    }

    public void setDepPlanTime(String depPlanTime) {
        this.depPlanTime = depPlanTime;
    }

    public String getStartStation() {
        return startStation;
    }

    public void setStartStation(String startStation) {
        this.startStation = startStation;
    }

    public String getEndStation() {
        return endStation;
    }

    public void setEndStation(String endStation) {
        this.endStation = endStation;
    }

    public String getConnectionTime() {
        return connectionTime;
    }

    public void setConnectionTime(String connectionTime) {
        this.connectionTime = connectionTime;
    }

    public String getArrFlightNo() {
        return arrFlightNo;
    }

    public void setArrFlightNo(String arrFlightNo) {
        this.arrFlightNo = arrFlightNo;
    }

    public String getArrFlightCraftSeats() {
        return arrFlightCraftSeats;
    }

    public void setArrFlightCraftSeats(String arrFlightCraftSeats) {
        this.arrFlightCraftSeats = arrFlightCraftSeats;
    }

    public String getArrRegionCn() {
        return arrRegionCn;
    }

    public void setArrRegionCn(String arrRegionCn) {
        this.arrRegionCn = arrRegionCn;
    }

    public String getArrPlanTime() {
        return arrPlanTime;
    }

    public void setArrPlanTime(String arrPlanTime) {
        this.arrPlanTime = arrPlanTime;
    }

    public String getGate() {
        return gate;
    }

    public void setGate(String gate) {
        this.gate = gate;
    }

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public Integer getNumberOfPassenger() {
        return numberOfPassenger;
    }

    public void setNumberOfPassenger(Integer numberOfPassenger) {
        this.numberOfPassenger = numberOfPassenger;
    }
}
