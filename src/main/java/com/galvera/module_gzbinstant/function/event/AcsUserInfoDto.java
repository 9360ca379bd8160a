/*
 * Plain mutable holder for three strings (a travel user name, a travel password and a phone
 * number). The constructor sets all three together, and getters and setters read or replace them
 * one at a time. Nothing is validated, so any field may be null.
 */
package com.galvera.module_gzbinstant.function.event;

public class AcsUserInfoDto {

    private String travelUserName;
    private String travelPwd;
    private String  acsUserPhone;



    public AcsUserInfoDto(String travelUserName, String travelPwd, String acsUserPhone) {
        this.travelUserName = travelUserName;
        this.travelPwd = travelPwd;
        this.acsUserPhone = acsUserPhone;
    }

    public String getTravelUserName() {
        return travelUserName;
    }

    public void setTravelUserName(String travelUserName) {
        this.travelUserName = travelUserName;
    }

    public String getTravelPwd() {
        return travelPwd;
    }

    public void setTravelPwd(String travelPwd) {
        this.travelPwd = travelPwd;
    }

    public String getAcsUserPhone() {
        return acsUserPhone;
    }

    public void setAcsUserPhone(String acsUserPhone) {
        this.acsUserPhone = acsUserPhone;
    }
}
