/*
 * Read-only record of one special-passenger service dispatch: dispatch identity and order, flight,
 * gate, content, plan times, state code, refusal flag, arrival flight details, passenger counts,
 * and nested lists of departing flights and delay-service buses, meals and hotels. None of its
 * fields has a setter.
 */
package com.galvera.module_service_quality.bean.dto;

import java.io.Serializable;
import java.util.List;

/**
 * 特殊旅客服务任务(我的任务列表)
 */
public class SpecialItemDto implements Serializable {

    /**
     * A Long, while SpecialReportAcceptDto and PickReportDto take an Integer dispatchId, so
     * passing it on requires narrowing, which holds only up to 2147483647.
     */
    private Long dispatchId;
    private String dispatchCode;
    private String dispatchName;
    private Integer dispatchOrder;
    private String flightNo;
    private String gate;
    private String content;
    /**
     * Every time field is a plain string; this class neither parses nor orders them.
     */
    private String planStartTime;
    private String planEndTime;
    private String planFinishTime;
    private String serviceStateCode;
    /**
     * A boxed Boolean read through getRefused. It can be null, and unboxing null in a plain if
     * throws NullPointerException, so Boolean.TRUE.equals is the null-tolerant test.
     */
    private Boolean isRefused;
    private String arrFlightNo;
    private String arrPlanTime;
    private String arrRegionCn;
    private String arrFlightCraftSeats;
    private Integer numberOfPassenger;
    private Integer specPass;
    /**
     * Serializing an instance also serializes these four lists, so each element type must be
     * Serializable. The getters return the live lists, so Collections.sort on getMeals() reorders
     * this object's meals by gate.
     */
    private List<TransitFlightItemDto> depFlights;
    private List<DelayItemBusDto> buses;
    private List<DelayItemMealDto> meals;
    private List<DelayItemHotelDto> hotels;

    public Long getDispatchId() {
        return dispatchId;
    }

    public String getDispatchCode() {
        return dispatchCode;
    }

    public String getDispatchName() {
        return dispatchName;
    }

    public Integer getDispatchOrder() {
        return dispatchOrder;
    }

    public String getFlightNo() {
        return flightNo;
    }

    public String getGate() {
        return gate;
    }

    public String getContent() {
        return content;
    }

    public String getPlanStartTime() {
        return planStartTime;
    }

    public String getPlanEndTime() {
        return planEndTime;
    }

    public String getPlanFinishTime() {
        return planFinishTime;
    }

    public String getServiceStateCode() {
        return serviceStateCode;
    }

    public Boolean getRefused() {
        return isRefused;
    }

    public String getArrFlightNo() {
        return arrFlightNo;
    }

    public String getArrPlanTime() {
        return arrPlanTime;
    }

    public String getArrRegionCn() {
        return arrRegionCn;
    }

    public String getArrFlightCraftSeats() {
        return arrFlightCraftSeats;
    }

    public Integer getNumberOfPassenger() {
        return numberOfPassenger;
    }

    public Integer getSpecPass() {
        return specPass;
    }

    public List<TransitFlightItemDto> getDepFlights() {
        return depFlights;
    }

    public List<DelayItemBusDto> getBuses() {
        return buses;
    }

    public List<DelayItemMealDto> getMeals() {
        return meals;
    }

    public List<DelayItemHotelDto> getHotels() {
        return hotels;
    }
}
