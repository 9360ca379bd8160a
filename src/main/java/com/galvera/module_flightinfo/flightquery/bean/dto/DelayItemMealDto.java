/*
 * One meal dispatch: its id, an optional score, a state string and the meal entries it covers,
 * matching the bus and hotel items.
 */
package com.galvera.module_flightinfo.flightquery.bean.dto;

import java.util.List;

public class DelayItemMealDto {

    /**
     * Boxed, so both the id and the score read as null when unset rather than 0.
     */
    private Integer dispatchId;

    private Integer score;

    private String dispatchState;

    /**
     * Holds DelayServiceMealsDto entries; may be null if never set.
     */
    private List<DelayServiceMealsDto> meals;

    public Integer getDispatchId() {
        return dispatchId;
    }

    public void setDispatchId(Integer dispatchId) {
        this.dispatchId = dispatchId;
    }

    public Integer getScore() {
        return score;
    }

    public void setScore(Integer score) {
        this.score = score;
    }

    public List<DelayServiceMealsDto> getMeals() {
        return meals;
    }

    public void setMeals(List<DelayServiceMealsDto> meals) {
        this.meals = meals;
    }

    public String getDispatchState() {
        return dispatchState;
    }

    public void setDispatchState(String dispatchState) {
        this.dispatchState = dispatchState;
    }
}
