/*
 * Holds one delay-service meal entry (gate, food type, meal count) so that lists of them can be
 * sorted by gate.
 */
package com.galvera.module_service_quality.bean.dto;

import java.io.Serializable;

/**
 * 延误服务-餐食
 */
public class DelayItemMealDto implements Serializable, Comparable<DelayItemMealDto> {

    private String boardingGate;
    private String foodType;
    private Integer mealNumber;

    public String getBoardingGate() {
        return boardingGate;
    }

    public String getFoodType() {
        return foodType;
    }

    public Integer getMealNumber() {
        return mealNumber;
    }

    /** 按登机口 */
    @Override
    public int compareTo(DelayItemMealDto o) {
        // String.valueOf turns a null gate into the text "null", so sorting does not throw on null
        // gates. The comparison goes character by character, so gate "10" sorts before "9".
        return String.valueOf(boardingGate).compareTo(String.valueOf(o.boardingGate));
    }
}
