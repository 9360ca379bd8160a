/*
 * Describes one meal entry of an application and can be sorted, passed in a Bundle or written out
 * through Serializable. compareTo orders entries by id from highest to lowest and puts entries
 * with a null id after all others. The rest is getters and setters with no checks, so counts and
 * names may be null.
 */
package com.galvera.module_service_flight.bean;

import android.support.annotation.NonNull;

import java.io.Serializable;

/**
 * 功能描述：食品Dto
 */

public class ApplyFoodDto implements Serializable,Comparable<ApplyFoodDto>{

    /**
     * id
     */
    private Long id;

    /**
     * 登机口
     */
    private String boardingGate;

    /**
     * 界别
     */
    private String foodType;

    /**
     * 配餐数
     */
    private Integer mealNumber;

    /**
     * 食品名称
     */
    private String foodName;

    /**
     * 配餐单位名称
     */
    private String caterName;

    /**
     * 配餐单位id
     */
    private String caterCode;

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public String getBoardingGate() {
        return boardingGate;
    }

    public void setBoardingGate(String boardingGate) {
        this.boardingGate = boardingGate;
    }

    public String getFoodType() {
        return foodType;
    }

    public void setFoodType(String foodType) {
        this.foodType = foodType;
    }

    /**
     * Boxed count, so null means not given; the request-side class names its count serviceNumber
     * instead, so copying between them must map the field by hand.
     */
    public Integer getMealNumber() {
        return mealNumber;
    }

    public void setMealNumber(Integer mealNumber) {
        this.mealNumber = mealNumber;
    }

    public String getFoodName() {
        return foodName;
    }

    public void setFoodName(String foodName) {
        this.foodName = foodName;
    }

    public String getCaterName() {
        return caterName;
    }

    public void setCaterName(String caterName) {
        this.caterName = caterName;
    }

    public String getCaterCode() {
        return caterCode;
    }

    public void setCaterCode(String caterCode) {
        this.caterCode = caterCode;
    }

    @Override
    public int compareTo(@NonNull ApplyFoodDto dto) {
        // With both ids set, the larger goes first: ids 5 and 3 give -1 for 5, so 5 sorts before
        // 3; equal ids give 0.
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
            // Here this.id is set and dto.id is null, so this entry goes first, mirroring the case
            // above.
            return -1;
        }
    }
}
