/*
 * Groups bus, meal and hotel dispatch items under one type string; each list holds its own
 * dispatch records.
 */
package com.galvera.module_flightinfo.flightquery.bean.dto;

import java.util.List;

public class DelayItemDto {

    /**
     * Free-form string with no validation here, so any value can be stored.
     */
    private String type;
    /**
     * Any of the three lists may be null if it was never set.
     */
    private List<DelayItemBusDto> buses;
    private List<DelayItemMealDto> meals;
    private List<DelayItemHotelDto> hotels;

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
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
}
