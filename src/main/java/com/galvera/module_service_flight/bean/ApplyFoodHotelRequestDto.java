/*
 * Gathers one meal and hotel application for submission: the flight, the dispatch type code, and
 * lists of food and hotel requests. It is Serializable, which only works at runtime when the list
 * instances and every element in them are serializable too. No checks are made, so empty or null
 * lists pass through as given.
 */
package com.galvera.module_service_flight.bean;

import java.io.Serializable;
import java.util.List;

/**
 * 功能描述：配餐申请信息提交
 */

public class ApplyFoodHotelRequestDto implements Serializable{

    /**
     * 航班号
     */
    private String flightId;

    /**
     * 申请工作人员类型、配备要求id
     */
    private String dispatchTypeCode;

    /**
     * 申请食品信息
     */
    private List<ApplyFoodRequestDto> foodDto;

    /**
     * 申请酒店信息
     */
    private List<ApplyHotelRequestDto> hotelDtos;

    public String getDispatchTypeCode() {
        return dispatchTypeCode;
    }

    public void setDispatchTypeCode(String dispatchTypeCode) {
        this.dispatchTypeCode = dispatchTypeCode;
    }

    public String getFlightId() {
        return flightId;
    }

    public void setFlightId(String flightId) {
        this.flightId = flightId;
    }

    /**
     * The getter name is singular but returns the whole food request list, not one item.
     */
    public List<ApplyFoodRequestDto> getFoodDto() {
        return foodDto;
    }

    public void setFoodDto(List<ApplyFoodRequestDto> foodDto) {
        this.foodDto = foodDto;
    }

    public List<ApplyHotelRequestDto> getHotelDtos() {
        return hotelDtos;
    }

    /**
     * Stored by reference; later changes by the caller show up in this object.
     */
    public void setHotelDtos(List<ApplyHotelRequestDto> hotelDtos) {
        this.hotelDtos = hotelDtos;
    }
}
