package com.galvera.module_service_flight.bean;

/**
 * 中转引导旅客
 */
public class PersonDto {
    private String name;//姓名
    private Integer gender;//性别:0女,1男
    private Integer age;//年龄
    private String specialType;//旅客类型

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
}
