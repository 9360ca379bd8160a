package com.galvera.module_flightinfo.flightquery.bean.dto;

/**
 * One meal entry: its id, a user string, a meal count, a boarding gate, a food type and a creation
 * time.
 */
public class DelayServiceMealsDto {

    /**
     * Primitive fields default to 0 when unset, so a zero id, count or time is indistinguishable
     * from a missing one.
     */
    private long id;

    private String user;

    private int mealNumber;

    private String boardingGate;

    private String foodType;

    /**
     * Stored as a raw long; no unit or conversion is applied here.
     */
    private long createTime;

    public long getId() {
        return id;
    }

    public void setId(long id) {
        this.id = id;
    }

    public String getUser() {
        return user;
    }

    public void setUser(String user) {
        this.user = user;
    }

    public int getMealNumber() {
        return mealNumber;
    }

    public void setMealNumber(int mealNumber) {
        this.mealNumber = mealNumber;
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

    public long getCreateTime() {
        return createTime;
    }

    public void setCreateTime(long createTime) {
        this.createTime = createTime;
    }
}
