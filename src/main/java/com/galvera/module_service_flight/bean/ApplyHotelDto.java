/*
 * Describes one hotel entry of an application with a service count, venue and nested hotel
 * details. compareTo orders entries by id from highest to lowest, with null ids placed last. Being
 * Serializable, it can only be written out when the nested HotelDetailDto is serializable too.
 */
package com.galvera.module_service_flight.bean;

import android.support.annotation.NonNull;

import java.io.Serializable;

public class ApplyHotelDto implements Serializable,Comparable<ApplyHotelDto>{
    /**
     * id
     */
    private Long id;

    /**
     * 服务人数
     */
    private Integer serviceNum;

    /**
     * 服务地点
     */
    private String venue;

    /**
     * 申请单位信息
     */
    private HotelDetailDto hotel;

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public Integer getServiceNum() {
        return serviceNum;
    }

    public void setServiceNum(Integer serviceNum) {
        this.serviceNum = serviceNum;
    }

    public String getVenue() {
        return venue;
    }

    public void setVenue(String venue) {
        this.venue = venue;
    }

    /**
     * Returns the nested object itself, so edits to it change this entry.
     */
    public HotelDetailDto getHotel() {
        return hotel;
    }

    public void setHotel(HotelDetailDto hotel) {
        this.hotel = hotel;
    }

    @Override
    public int compareTo(@NonNull ApplyHotelDto dto) {
        if(this.id != null && dto.id != null){
            if(this.id > dto.id){
                return -1;
            }else if(this.id <dto.id){
                return 1;
            }else{
                return 0;
            }
        }else if(this.id == null){
            return dto.id == null ? 0 : 1;
        }else{
            return -1;
        }
    }
}
