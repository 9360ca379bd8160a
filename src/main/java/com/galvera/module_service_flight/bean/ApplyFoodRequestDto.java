/*
 * Holds one meal request line for submission: gate, food type code, caterer code, dispatch id and
 * a count. It is a plain Serializable bean with no logic, so fields may be null.
 */
package com.galvera.module_service_flight.bean;

import java.io.Serializable;

public class ApplyFoodRequestDto implements Serializable{

    /**
     * id
     */
    private Long id;

    /**
     * 登机口
     */
    private String boardingGate;

    /**
     * 配餐食品id
     */
    private String foodType;

    /**
     * 配餐单位id
     */
    private String caterCode;

    /**
     * 配送地点id
     */
    private Long dispatchId;

    /**
     * 餐食数量
     */
    private Integer serviceNumber;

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

    /**
     * Long, while ApplyDto uses Integer for dispatchId; copying between them needs a conversion.
     */
    public Long getDispatchId() {
        return dispatchId;
    }

    public void setDispatchId(Long dispatchId) {
        this.dispatchId = dispatchId;
    }

    public String getFoodType() {
        return foodType;
    }

    public void setFoodType(String foodType) {
        this.foodType = foodType;
    }

    public String getCaterCode() {
        return caterCode;
    }

    public void setCaterCode(String caterCode) {
        this.caterCode = caterCode;
    }

    /**
     * Count of meals as a boxed Integer; null means not given and is sent as such.
     */
    public Integer getServiceNumber() {
        return serviceNumber;
    }

    public void setServiceNumber(Integer serviceNumber) {
        this.serviceNumber = serviceNumber;
    }
}
