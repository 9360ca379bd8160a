/*
 * Read-only record of one passenger: name, gender code, ID number, mobile number and that
 * passenger's baggage list.
 */
package com.galvera.module_service_quality.bean.dto;

import java.io.Serializable;
import java.util.List;

/**
 * 中转引导/行李任务的旅客
 */
public class PersonDto implements Serializable {

    private String name;
    private Integer gender;
    private String idNumber;
    private String mobile;
    /**
     * Serializing a PersonDto also serializes this list, so BaggageDetialDto must itself be
     * Serializable, or writing fails with NotSerializableException.
     */
    private List<BaggageDetialDto> baggages;

    public String getName() {
        return name;
    }

    public Integer getGender() {
        return gender;
    }

    public String getIdNumber() {
        return idNumber;
    }

    public String getMobile() {
        return mobile;
    }

    public List<BaggageDetialDto> getBaggages() {
        return baggages;
    }
}
