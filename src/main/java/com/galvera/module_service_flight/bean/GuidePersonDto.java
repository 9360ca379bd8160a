/*
 * Passenger row for guide assignment, holding a selection flag, name, gender code, age, special
 * type text, flight number, whether a guide is assigned, and a transit passenger id. All fields
 * are wrapper or String types, so each is null until set, and the accessors pass values through
 * unchanged.
 */
package com.galvera.module_service_flight.bean;

/**
 *  {
 *     "checked": true,
 *     "name": "int",
 *     "gender": 0,    //0 女，1 男
 *     "age": 20,
 *     "specialType": "xx,xx",
 *     "isAssigned": "true", //true,false
 *     "flightNo": "H110"
 */

public class GuidePersonDto {
    private Boolean checked;//是否选中
    private String name;//乘客名字
    private Integer gender;//性别
    private Integer age;//年龄
    /**
     * specialType is a single String; if it holds several types, as in the sample above, splitting
     * them is left to the caller.
     */
    private String specialType;//旅客类型
    private String flightNo;//所属航班
    private Boolean isAssigned;//是否已指派导乘
    private Integer transitPassengerId;//过站航班下的旅客ID

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public Integer getGender() {
        return gender;
    }

    public void setGender(Integer gender) {
        this.gender = gender;
    }

    public Integer getAge() {
        return age;
    }

    public void setAge(Integer age) {
        this.age = age;
    }

    public String getSpecialType() {
        return specialType;
    }

    public void setSpecialType(String specialType) {
        this.specialType = specialType;
    }

    public String getFlightNo() {
        return flightNo;
    }

    public void setFlightNo(String flightNo) {
        this.flightNo = flightNo;
    }

    /**
     * The accessors drop the "is" prefix, so the bean property is named assigned. Unboxing a null
     * value to boolean would throw a NullPointerException.
     */
    public Boolean getAssigned() {
        return isAssigned;
    }

    public void setAssigned(Boolean assigned) {
        isAssigned = assigned;
    }

    public Integer getTransitPassengerId() {
        return transitPassengerId;
    }

    public void setTransitPassengerId(Integer transitPassengerId) {
        this.transitPassengerId = transitPassengerId;
    }

    public Boolean getChecked() {
        return checked;
    }

    public void setChecked(Boolean checked) {
        this.checked = checked;
    }
}
