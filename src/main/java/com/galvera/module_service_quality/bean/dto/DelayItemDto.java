/*
 * Represents one delay service item on a dispatch: its flight, departure and target airports,
 * planned start and end times, service state, abnormal and refused flags, and lists of bus, meal
 * and hotel entries. It implements Serializable, so Java serialization also writes the three
 * lists, and their elements must then be serializable too. The accessors only read or replace
 * fields. The list getters return the stored lists themselves, so changes made through them reach
 * this object.
 */
package com.galvera.module_service_quality.bean.dto;

import java.io.Serializable;
import java.util.List;

public class DelayItemDto implements Serializable {

    private String abnormalCause;
    private String bizKey;
    /**
     * departure, departureIata and departureAirportName are three independent strings, as are
     * target, targetIata and targetAirportName. Nothing here keeps each group consistent.
     */
    private String departure;
    private String departureIata;
    private String departureAirportName;//始发机场名称
    private String dispatchCode;
    /**
     * dispatchOrder and dispatchId are primitive ints, so they read 0 until set and can never hold
     * null. The report beans pass dispatchOrder as a String, so values must be converted when
     * moving between them.
     */
    private int dispatchOrder;
    private int dispatchId;
    private String content;
    private String flightId;
    private String flightNo;
    private String planStartTime;
    /**
     * Boxed Boolean, but it is written only through setAbnormal(boolean), which autoboxes and so
     * never stores null.
     */
    private Boolean isAbnormal;
    private String serviceState;
    private String serviceStateCode;
    private String target;
    private String targetIata;
    private String targetAirportName;//目的机场名称
    private String planEndTime;
    /**
     * Kept as a Boolean, and isRefused returns it boxed, so an unset flag comes back as null
     * rather than false.
     */
    private Boolean isRefused;
    /**
     * The three lists are null until their setters run, and a null list is a different state from
     * an empty one.
     */
    private List<DelayItemBusDto> buses;
    private List<DelayItemMealDto> meals;
    private List<DelayItemHotelDto> hotels;

    public int getDispatchId() {
        return dispatchId;
    }

    public void setDispatchId(int dispatchId) {
        this.dispatchId = dispatchId;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public String getDispatchCode() {
        return dispatchCode;
    }

    public void setDispatchCode(String dispatchCode) {
        this.dispatchCode = dispatchCode;
    }

    public String getFlightId() {
        return flightId;
    }

    public void setFlightId(String flightId) {
        this.flightId = flightId;
    }

    /**
     * Unboxes the field to a primitive boolean, so it throws NullPointerException while the field
     * is still null, for example before any call to setAbnormal.
     */
    public boolean isAbnormal() {
        return isAbnormal;
    }

    public void setAbnormal(boolean abnormal) {
        isAbnormal = abnormal;
    }

    public String getServiceState() {
        return serviceState;
    }

    public String getServiceStateCode() {
        return serviceStateCode;
    }

    public void setServiceStateCode(String serviceStateCode) {
        this.serviceStateCode = serviceStateCode;
    }

    public void setServiceState(String serviceState) {
        this.serviceState = serviceState;
    }

    public int getDispatchOrder() {
        return dispatchOrder;
    }

    public void setDispatchOrder(int dispatchOrder) {
        this.dispatchOrder = dispatchOrder;
    }

    public String getFlightNo() {
        return flightNo;
    }

    public void setFlightNo(String flightNo) {
        this.flightNo = flightNo;
    }

    public String getPlanStartTime() {
        return planStartTime;
    }

    public void setPlanStartTime(String planStartTime) {
        this.planStartTime = planStartTime;
    }

    public String getAbnormalCause() {
        return abnormalCause;
    }

    public void setAbnormalCause(String abnormalCause) {
        this.abnormalCause = abnormalCause;
    }

    public String getDepartureIata() {
        return departureIata;
    }

    public void setDepartureIata(String departureIata) {
        this.departureIata = departureIata;
    }

    public String getDeparture() {
        return departure;
    }

    public void setDeparture(String departure) {
        this.departure = departure;
    }

    public String getDepartureAirportName() {
        return departureAirportName;
    }

    public void setDepartureAirportName(String departureAirportName) {
        this.departureAirportName = departureAirportName;
    }

    public String getTargetIata() {
        return targetIata;
    }

    public void setTargetIata(String targetIata) {
        this.targetIata = targetIata;
    }

    public String getTarget() {
        return target;
    }

    public void setTarget(String target) {
        this.target = target;
    }

    public String getTargetAirportName() {
        return targetAirportName;
    }

    public void setTargetAirportName(String targetAirportName) {
        this.targetAirportName = targetAirportName;
    }

    public Boolean isRefused() {
        return isRefused;
    }

    public void setRefused(Boolean refused) {
        isRefused = refused;
    }

    public String getBizKey() {
        return bizKey;
    }

    public void setBizKey(String bizKey) {
        this.bizKey = bizKey;
    }

    public List<DelayItemBusDto> getBuses() {
        return buses;
    }

    public void setBuses(List<DelayItemBusDto> buses) {
        this.buses = buses;
    }

    public List<DelayItemMealDto> getMeals() {
        return meals;
    }

    public void setMeals(List<DelayItemMealDto> meals) {
        this.meals = meals;
    }

    public List<DelayItemHotelDto> getHotels() {
        return hotels;
    }

    public void setHotels(List<DelayItemHotelDto> hotels) {
        this.hotels = hotels;
    }

    public String getPlanEndTime() {
        return planEndTime;
    }

    public void setPlanEndTime(String planEndTime) {
        this.planEndTime = planEndTime;
    }
}
