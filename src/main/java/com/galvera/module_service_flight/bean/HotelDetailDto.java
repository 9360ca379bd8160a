/*
 * Hotel record with a boxed id, name and location. It is Serializable, so it can go into an Intent
 * extra or saved state.
 */
package com.galvera.module_service_flight.bean;

import java.io.Serializable;

/**
 * 酒店
 */
public class HotelDetailDto implements Serializable {
    /**
     * Long rather than long, so an absent id is null; it has the same type as
     * ApplyHotelRequestDto.hotelId.
     */
    private Long id;//酒店ID
    private String name;//酒店名称
    private String location;//酒店位置

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getLocation() {
        return location;
    }

    public void setLocation(String location) {
        this.location = location;
    }
}
