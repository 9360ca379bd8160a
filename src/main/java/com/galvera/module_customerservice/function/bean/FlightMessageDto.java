/*
 * Holds one flight's data as plain fields, with a getter and setter per field and no logic between
 * them. Times, codes, statuses and logo fields are kept as the raw strings given, with no parsing,
 * formatting or checking, so any conversion falls to the reader. Only flightId is a primitive, so
 * it reads 0 when never set, while every other field reads null.
 */
package com.galvera.module_customerservice.function.bean;

/**
 * 航班信息
 */
public class FlightMessageDto{

    /**
     * 实际起飞
     */
    private String srealtakeoff;

    /**
     * 计划起飞时间
     */
    private String saltertakeoff;

    /**
     * 登机口
     */
    private String dengjikoucode;

    /**
     * 柜台号
     */
    private String guitaicode;

    /**
     * 航班起飞时计划时间
     */
    private String splantakeoff;

    /**
     * 航班降落时计划时间	出港航班该时间为0：00
     */
    private String mplanlanding;

    /**
     * 航班号
     */
    private String flightNo;

    /**
     * 进出港标识
     */
    private String inOut;

    /**
     * 航班降落时计划时间	出港航班该时间为0：00
     */
    private String malterlanding;

    /**
     * 航班主键ID
     */
    private int flightId;

    /**
     * 航班状态  on：正常  de：延误   fly：起飞 landed：着陆
     *
     */
    private String flightStatus;

    /**
     * 进港主航班
     */
    private String mcn;

    /**
     * 进港航班降落时间
     */
    private String mreallanding;

    /**
     * 航班状态 on：正常，起飞，着陆；de：延误；cacel:取消；re：返航；rerebook：改签；
     */
    private String flightstatuscn;
    /**
     * 航空LOGO
     */
    private String airlinelogo;

    /**
     * 主航班
     */
    private String jmcn;

    /**
     * 出港次航班
     */
    private String scn;

    /**
     * 共享航空公司LOGO
     */
    private String shareAirlineLogo;

    /**
     * 共享航班号
     */
    private String shareAirFlightNo;

    /**
     * 异常状态描述
     */
    private String abnstatusdesc;

    /**
     * Returns the stored string unchanged; the type fixes no time format, so readers and writers
     * must agree on one.
     */
    public String getSrealtakeoff() {
        return srealtakeoff;
    }

    /**
     * Accepts any value, null included; nothing checks that it is a time or that it fits the other
     * takeoff fields.
     */
    public void setSrealtakeoff(String srealtakeoff) {
        this.srealtakeoff = srealtakeoff;
    }

    public String getSaltertakeoff() {
        return saltertakeoff;
    }

    public void setSaltertakeoff(String saltertakeoff) {
        this.saltertakeoff = saltertakeoff;
    }

    public String getDengjikoucode() {
        return dengjikoucode;
    }

    public void setDengjikoucode(String dengjikoucode) {
        this.dengjikoucode = dengjikoucode;
    }

    public String getGuitaicode() {
        return guitaicode;
    }

    public void setGuitaicode(String guitaicode) {
        this.guitaicode = guitaicode;
    }

    public String getSplantakeoff() {
        return splantakeoff;
    }

    public void setSplantakeoff(String splantakeoff) {
        this.splantakeoff = splantakeoff;
    }

    public String getMplanlanding() {
        return mplanlanding;
    }

    public void setMplanlanding(String mplanlanding) {
        this.mplanlanding = mplanlanding;
    }

    public String getFlightNo() {
        return flightNo;
    }

    public void setFlightNo(String flightNo) {
        this.flightNo = flightNo;
    }

    public String getInOut() {
        return inOut;
    }

    public void setInOut(String inOut) {
        this.inOut = inOut;
    }

    public String getMalterlanding() {
        return malterlanding;
    }

    public void setMalterlanding(String malterlanding) {
        this.malterlanding = malterlanding;
    }

    /**
     * Returns 0 both for a flight whose id is 0 and for one whose id was never set; the int type
     * cannot tell these apart.
     */
    public int getFlightId() {
        return flightId;
    }

    /**
     * Any int is stored, including 0 and negatives.
     */
    public void setFlightId(int flightId) {
        this.flightId = flightId;
    }

    /**
     * Returns the value as set; nothing restricts it to the codes in the field note, so callers
     * comparing against those codes must also handle other values and null.
     */
    public String getFlightStatus() {
        return flightStatus;
    }

    public void setFlightStatus(String flightStatus) {
        this.flightStatus = flightStatus;
    }

    public String getMcn() {
        return mcn;
    }

    public void setMcn(String mcn) {
        this.mcn = mcn;
    }

    public String getMreallanding() {
        return mreallanding;
    }

    public void setMreallanding(String mreallanding) {
        this.mreallanding = mreallanding;
    }

    /**
     * Kept separate from flightStatus and never derived from it; each must be set on its own, and
     * the two can disagree.
     */
    public String getFlightstatuscn() {
        return flightstatuscn;
    }

    public void setFlightstatuscn(String flightstatuscn) {
        this.flightstatuscn = flightstatuscn;
    }



    /**
     * Returns the stored string as is; nothing here loads or checks what it names.
     */
    public String getAirlinelogo() {
        return airlinelogo;
    }

    public void setAirlinelogo(String airlinelogo) {
        this.airlinelogo = airlinelogo;
    }

    public String getJmcn() {
        return jmcn;
    }

    public void setJmcn(String jmcn) {
        this.jmcn = jmcn;
    }

    public String getScn() {
        return scn;
    }

    public void setScn(String scn) {
        this.scn = scn;
    }

    /**
     * Independent of airlinelogo; setting one leaves the other untouched.
     */
    public String getShareAirlineLogo() {
        return shareAirlineLogo;
    }

    public void setShareAirlineLogo(String shareAirlineLogo) {
        this.shareAirlineLogo = shareAirlineLogo;
    }

    /**
     * Null unless set; nothing links it to flightNo.
     */
    public String getShareAirFlightNo() {
        return shareAirFlightNo;
    }

    public void setShareAirFlightNo(String shareAirFlightNo) {
        this.shareAirFlightNo = shareAirFlightNo;
    }

    public String getAbnstatusdesc() {
        return abnstatusdesc;
    }

    /**
     * Last setter in the class; like the rest, it simply overwrites the previous value.
     */
    public void setAbnstatusdesc(String abnstatusdesc) {
        this.abnstatusdesc = abnstatusdesc;
    }
}
