/*
 * Holds three private String fields for luggage, boarding and security-check text.
 */
package com.galvera.module_flightinfo.flightquery.bean.dto;

public class TravelDto {
    private String luggageInfo;  //行李
    private String emplaneInfo;  //登机
    private String securityCheckInfo; //安检
}
