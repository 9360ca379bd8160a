/*
 * Holds flight id, travel date and gallery, with no accessors declared.
 */
package com.galvera.module_flightinfo.mytrip.bean.dto;

public class CheckDto {
    private Long flightId;
    /** 出行日期 */
    private String journeyTime;
    private Integer gallery;
}
