/*
 * Describes one dispatch list row: dispatch id, code, name, state and order as text, a passenger
 * count, the arrival flight's details and a list of departure flights, each a
 * TransitFlightItemDto. Like those items it is Serializable, so a whole row can be written out
 * together with its departure flights, provided the list object set into depFlights is itself
 * serializable. It declares no serialVersionUID, and no field is derived from another here.
 */
package com.galvera.module_service_quality.bean.dto;

import java.io.Serializable;
import java.util.List;

/**
 * 功能： dto
 */
public class TransitItemDto implements Serializable {

    /**
     * Text here, while TaskRefuseDto and TransitDetailDto carry the dispatch id as an Integer, so
     * passing it between them needs a conversion.
     */
    private String dispatchId;//派工id
    private String dispatchCode;//派工单编号
    private String dispatchName;//派工单名称
    private String dispatchStateCode;//任务状态码
    private String dispatchState;//任务状态
    /**
     * Text, so any ordering by this value is by characters: "10" sorts before "9".
     */
    private String dispatchOrder;//任务序号

    /**
     * Set directly; not summed from the departure flights' passenger counts.
     */
    private Integer numberOfPassenger;//乘客数量

    private String arrFlightId;//航班Id
    private String arrFlightNo;//航班号
    private String arrFlightCraftSeats;//飞机编号
    private String arrRegionCn;//到达地-中文
    private String arrPlanTime;//计划到达时间yyyy-MM-dd HH:mm:ss
    private String gate;//登机口

    /**
     * Held as the caller's own list and null until set; an ArrayList serializes, but a list type
     * that is not Serializable makes writing this row fail.
     */
    private List<TransitFlightItemDto> depFlights;

    public String getDispatchId() {
        return dispatchId;
    }

    public void setDispatchId(String dispatchId) {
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

    public String getDispatchStateCode() {
        return dispatchStateCode;
    }

    public void setDispatchStateCode(String dispatchStateCode) {
        this.dispatchStateCode = dispatchStateCode;
    }

    public String getDispatchState() {
        return dispatchState;
    }

    public void setDispatchState(String dispatchState) {
        this.dispatchState = dispatchState;
    }

    public String getDispatchOrder() {
        return dispatchOrder;
    }

    public void setDispatchOrder(String dispatchOrder) {
        this.dispatchOrder = dispatchOrder;
    }

    public Integer getNumberOfPassenger() {
        return numberOfPassenger;
    }

    public void setNumberOfPassenger(Integer numberOfPassenger) {
        this.numberOfPassenger = numberOfPassenger;
    }

    public String getArrFlightId() {
        return arrFlightId;
    }

    public void setArrFlightId(String arrFlightId) {
        this.arrFlightId = arrFlightId;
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

    public List<TransitFlightItemDto> getDepFlights() {
        return depFlights;
    }

    public void setDepFlights(List<TransitFlightItemDto> depFlights) {
        this.depFlights = depFlights;
    }
}
