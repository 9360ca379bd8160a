/*
 * Holds the detail of one special-passenger dispatch. It covers the dispatch id, code, name and
 * order, a business key, and the service state as code and text. It also holds a refusal flag, the
 * flight's id, number, date, direction, gate, route, end points and times, the planned accept and
 * finish times, and the list of special passengers. Every field is read and written through plain
 * accessors with no validation or derived values.
 */
package com.galvera.module_service_quality.bean.dto;

import java.util.List;

/**
 * 特殊旅客详情
 */
public class SpecialDetailDto {

    /**
     * 调度id
     */
    private Integer dispatchId;

    /**
     * 调度编号
     */
    private String dispatchCode;
    /**
     * 调度名称
     */
    private String dispatchName;
    /**
     * 调度顺序
     */
    private String dispatchOrder;

    /**
     * 业务key
     */
    private String bizKey;
    /**
     * 服务状态编码
     */
    private String serviceStateCode;
    /**
     * 服务状态内容
     */
    private String serviceStateContent;

    /**
     * 是否拒绝
     */
    private Boolean isRefused;

    /**
     * 航班id
     */
    private Integer flightId;

    /**
     * 航班号
     */
    private String flightNo;

    /**
     * 航班日期
     */
    private String flightDate;
    /**
     * 进离港
     */
    private String isArrFlight;

    /**
     * 登机口
     */
    private String gates;
    /**
     * 航线
     */
    private String flightRoute;
    /**
     * 始发机场/地点
     */
    private String startAirport;
    /**
     * 目的机场/地点
     */
    private String endAirport;
    /**
     * 起飞时间
     */
    private String startAirportTime;
    /**
     * 到达时间
     */
    private String endAirportTime;
    /**
     * 计划受理时间
     */
    private String planStartTime;
    /**
     * 计划完成时间
     */
    private String planFinishTime;

    /**
     * 特殊旅客列表
     */
    private List<SpecialDetailPersionDto> specPass;

    /**
     * flightId is an Integer here, while PassengerDto keeps its flightId as a String, so moving a
     * value between the two needs an explicit conversion.
     */
    public Integer getFlightId() {
        return flightId;
    }

    public void setFlightId(Integer flightId) {
        this.flightId = flightId;
    }

    public String getFlightNo() {
        return flightNo;
    }

    public void setFlightNo(String flightNo) {
        this.flightNo = flightNo;
    }

    public String getFlightDate() {
        return flightDate;
    }

    public void setFlightDate(String flightDate) {
        this.flightDate = flightDate;
    }

    /**
     * isArrFlight is a String here, not a Boolean as in GuideFlightDto. Its accessors keep the is
     * prefix, so the bean property is named isArrFlight rather than arrFlight.
     */
    public String getIsArrFlight() {
        return isArrFlight;
    }

    public void setIsArrFlight(String isArrFlight) {
        this.isArrFlight = isArrFlight;
    }

    public String getBizKey() {
        return bizKey;
    }

    public void setBizKey(String bizKey) {
        this.bizKey = bizKey;
    }

    public String getGates() {
        return gates;
    }

    public void setGates(String gates) {
        this.gates = gates;
    }

    public String getFlightRoute() {
        return flightRoute;
    }

    public void setFlightRoute(String flightRoute) {
        this.flightRoute = flightRoute;
    }

    public String getStartAirport() {
        return startAirport;
    }

    public void setStartAirport(String startAirport) {
        this.startAirport = startAirport;
    }

    public String getEndAirport() {
        return endAirport;
    }

    public void setEndAirport(String endAirport) {
        this.endAirport = endAirport;
    }

    /**
     * startAirportTime and endAirportTime are plain text, and nothing here checks that the start
     * comes before the end.
     */
    public String getStartAirportTime() {
        return startAirportTime;
    }

    public void setStartAirportTime(String startAirportTime) {
        this.startAirportTime = startAirportTime;
    }

    /**
     * The isRefused field is a boxed Boolean exposed as the property refused. It stays null until
     * set, so unboxing it needs a null check.
     */
    public Boolean getRefused() {
        return isRefused;
    }

    public void setRefused(Boolean refused) {
        isRefused = refused;
    }

    public String getEndAirportTime() {
        return endAirportTime;
    }

    public void setEndAirportTime(String endAirportTime) {
        this.endAirportTime = endAirportTime;
    }

    public Integer getDispatchId() {
        return dispatchId;
    }

    public void setDispatchId(Integer dispatchId) {
        this.dispatchId = dispatchId;
    }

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

    /**
     * dispatchOrder is kept as a String, so sorting dispatches by it compares text: for example,
     * "10" sorts before "9".
     */
    public String getDispatchOrder() {
        return dispatchOrder;
    }

    public void setDispatchOrder(String dispatchOrder) {
        this.dispatchOrder = dispatchOrder;
    }

    public String getServiceStateCode() {
        return serviceStateCode;
    }

    public void setServiceStateCode(String serviceStateCode) {
        this.serviceStateCode = serviceStateCode;
    }

    public String getServiceStateContent() {
        return serviceStateContent;
    }

    public void setServiceStateContent(String serviceStateContent) {
        this.serviceStateContent = serviceStateContent;
    }

    /**
     * Each element's compareTo orders by specId from highest to lowest, so Collections.sort on
     * this list puts the largest specId first. The list is returned as stored, not copied, and is
     * null until setSpecPass is called.
     */
    public List<SpecialDetailPersionDto> getSpecPass() {
        return specPass;
    }

    public void setSpecPass(List<SpecialDetailPersionDto> specPass) {
        this.specPass = specPass;
    }

    public String getPlanFinishTime() {
        return planFinishTime;
    }

    public void setPlanFinishTime(String planFinishTime) {
        this.planFinishTime = planFinishTime;
    }

    public String getPlanStartTime() {
        return planStartTime;
    }

    public void setPlanStartTime(String planStartTime) {
        this.planStartTime = planStartTime;
    }
}
