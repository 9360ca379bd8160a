/*
 * Holds flight id, travel date and counter, with no accessors declared.
 */
package com.galvera.module_flightinfo.mytrip.bean.dto;

public class AntiepidemicDto {

    private Long flightId;
    /** 出行日期 */
    private String journeyTime;
    /** 柜台 */
    private Integer counter;
}
