/*
 * Pairs a list of bus entries with a list of meal entries, either of which may be null if never
 * set.
 */
package com.galvera.module_flightinfo.flightquery.bean.dto;

import java.util.List;

public class DelayServiceDto {

    private List<DelayServiceBusDto> buses;

    private List<DelayServiceMealsDto> meals;

    public List<DelayServiceBusDto> getBuses() {
        return buses;
    }

    public void setBuses(List<DelayServiceBusDto> buses) {
        this.buses = buses;
    }

    public List<DelayServiceMealsDto> getMeals() {
        return meals;
    }

    public void setMeals(List<DelayServiceMealsDto> meals) {
        this.meals = meals;
    }
}
