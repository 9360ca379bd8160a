/*
 * Holds flight id, date, counter and gallery, with no accessors declared.
 */
package com.galvera.module_flightinfo.mytrip.bean.dto;

public class CustomsDto {

    private Long flightId;
    /** 出行日期 */
    private String journeyTime;
    /** 柜台 */
    private Integer counter;
    private Integer gallery;

}
