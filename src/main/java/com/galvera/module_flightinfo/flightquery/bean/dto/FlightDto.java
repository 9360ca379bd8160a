/*
 * Carries the data of one flight query result: airport codes, take-off and landing cities with
 * their weather, gate, state and delay details, segment timetables, route stops and journey
 * information. All members are plain fields with getter and setter pairs and no logic. Every
 * value, including the remaining-time strings, is stored exactly as a caller sets it and is never
 * derived, checked or refreshed here. Object fields and lists start as null, the long and double
 * fields as zero, and the boolean as false until set.
 */
package com.galvera.module_flightinfo.flightquery.bean.dto;

import com.galvera.module_flightinfo.flightquery.bean.entity.City;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * Serializable is implemented without a declared serialVersionUID, so Java computes one from the
 * class structure. Adding, removing or retyping a field changes that id, and bytes written with
 * the old shape then fail to deserialize. Serialization also needs the referenced City,
 * WeatherDto, JourneyDto and FlightInfoRoutesDto objects to be serializable at runtime.
 */
public class FlightDto implements Serializable {
    private String departureAirport;//始发机场三字代码
    private String destinationAirport;//降落机场三字代码
    /**
     * No comment or code here gives this key a format. It is a string that nothing in the class
     * reads, so any meaning comes from whoever sets it.
     */
    private String bizKey;
    /**
     * City objects are held by reference: the setter stores the caller's object, so later changes
     * to that City show through this DTO.
     */
    private City takeOffCity;//起飞城市
    private City landCity;//降落城市
    /**
     * Each WeatherDto is stored as given and stays null when no weather was set for that city.
     */
    private WeatherDto takeOffCityWeather;//起飞城市天气
    private WeatherDto landCityWeather;//降落城市天气
    private String fid;//航班fid
    private String gate;//登机口
    private String stateCode;//飞行状态编码
    /**
     * Like the other time and duration fields, this is text with no format enforced here. It is a
     * snapshot and does not count down.
     */
    private String fremainTime;//剩余时间
    private String abnormalState;//飞行异常状态
    private String abnormalStateCode;//异常状态编码
    private String delayTimeSoFar;//延误时间至今
    private String fnum;//航班号
    private String fstate;//航班状态名称
    private String airlineCompanyIata;//航司iata码
    private String totalDelayTime;//总延误时间
    /**
     * Declared as ArrayList rather than List, so the setter accepts only an ArrayList, and callers
     * holding another List implementation must copy it first.
     */
    private ArrayList<WeatherDto> stopOverCityWeather;//经停城市天气
    private String shareFlightNo;//共享航班

    public String getShareFlightNo() {
        return shareFlightNo;
    }

    public void setShareFlightNo(String shareFlightNo) {
        this.shareFlightNo = shareFlightNo;
    }

    /**
     * Returns the stored list itself, so adding or removing items through the result changes this
     * DTO. It is null until a list is set.
     */
    public ArrayList<WeatherDto> getStopOverCityWeather() {
        return stopOverCityWeather;
    }

    public void setStopOverCityWeather(ArrayList<WeatherDto> stopOverCityWeather) {
        this.stopOverCityWeather = stopOverCityWeather;
    }

    private String interBoardTime;//中段开启时间
    /**
     * Together with the other remain fields, this holds a precomputed difference stored as a
     * string. Nothing here recalculates these values from the current time, so they go stale once
     * set.
     */
    private String  remainBoardTime;//(起飞时间 - 当前系统时间)
    private String  remainInterBoardTime;//(中段开启时间 - 当前系统时间)
    private String  remainBoardEndTime;//(登机结束时间 - 当前系统时间)
    private String  remainInterBoardEndTime;//(中段登机结束时间 - 当前系统时间)
    private String  attributeCode;
    /**
     * Each FlightInfoRoutesDto carries its own routeOrder, but this class never sorts or checks
     * the list, so its order is whatever order the caller built.
     */
    private ArrayList<FlightInfoRoutesDto> routes;
    /**
     * As a primitive long, this is 0 until set, and the class cannot tell an unset value from a
     * real 0.
     */
    private long fltTimeMilli;//到达时间毫秒数

    public String getStateCode() {
        return stateCode;
    }

    public void setStateCode(String stateCode) {
        this.stateCode = stateCode;
    }

    /**
     * Returns the JourneyDto object. The boolean flag with a similar name is read through
     * isJourney(), and the two are unrelated fields.
     */
    public JourneyDto getJourney() {
        return journey;
    }

    /**
     * This is one of two setJourney overloads. A call with null or a JourneyDto resolves here,
     * while a boolean argument resolves to the overload that sets the isJourney flag.
     */
    public void setJourney(JourneyDto journey) {
        this.journey = journey;
    }

    /**
     * Declared between accessors rather than with the other fields. It is null until
     * setJourney(JourneyDto) is called.
     */
    private JourneyDto journey;

    public String getGate() {
        return gate;
    }

    public void setGate(String gate) {
        this.gate = gate;
    }

    public String getAirModel() {
        return airModel;
    }

    public void setAirModel(String airModel) {
        this.airModel = airModel;
    }

    public String getAirLine() {
        return airLine;
    }

    public void setAirLine(String airLine) {
        this.airLine = airLine;
    }

    public String getAttribute() {
        return attribute;
    }

    public void setAttribute(String attribute) {
        this.attribute = attribute;
    }

    private String airModel;//机型
    private String airLine;//航线
    private String attribute;//航线属性

    public String getAboveTakeOffPlan() {
        return aboveTakeOffPlan;
    }

    public void setAboveTakeOffPlan(String aboveTakeOffPlan) {
        this.aboveTakeOffPlan = aboveTakeOffPlan;
    }

    public String getAboveTakeOffExp() {
        return aboveTakeOffExp;
    }

    public void setAboveTakeOffExp(String aboveTakeOffExp) {
        this.aboveTakeOffExp = aboveTakeOffExp;
    }

    public String getAboveTakeOffReal() {
        return aboveTakeOffReal;
    }

    public void setAboveTakeOffReal(String aboveTakeOffReal) {
        this.aboveTakeOffReal = aboveTakeOffReal;
    }

    public String getThisArrivePlan() {
        return thisArrivePlan;
    }

    public void setThisArrivePlan(String thisArrivePlan) {
        this.thisArrivePlan = thisArrivePlan;
    }

    public String getThisArriveExp() {
        return thisArriveExp;
    }

    public void setThisArriveExp(String thisArriveExp) {
        this.thisArriveExp = thisArriveExp;
    }

    public String getThisArriveReal() {
        return thisArriveReal;
    }

    public void setThisArriveReal(String thisArriveReal) {
        this.thisArriveReal = thisArriveReal;
    }

    public String getThisTakeOffPlan() {
        return thisTakeOffPlan;
    }

    public void setThisTakeOffPlan(String thisTakeOffPlan) {
        this.thisTakeOffPlan = thisTakeOffPlan;
    }

    public String getThisTakeOffExp() {
        return thisTakeOffExp;
    }

    public void setThisTakeOffExp(String thisTakeOffExp) {
        this.thisTakeOffExp = thisTakeOffExp;
    }

    public String getThisTakeOffReal() {
        return thisTakeOffReal;
    }

    public void setThisTakeOffReal(String thisTakeOffReal) {
        this.thisTakeOffReal = thisTakeOffReal;
    }

    public String getAfterArrivePlan() {
        return afterArrivePlan;
    }

    public void setAfterArrivePlan(String afterArrivePlan) {
        this.afterArrivePlan = afterArrivePlan;
    }

    public String getAfterArriveExp() {
        return afterArriveExp;
    }

    public void setAfterArriveExp(String afterArriveExp) {
        this.afterArriveExp = afterArriveExp;
    }

    public String getAfterArriveReal() {
        return afterArriveReal;
    }

    public void setAfterArriveReal(String afterArriveReal) {
        this.afterArriveReal = afterArriveReal;
    }

    /**
     * These twelve fields hold planned, expected and actual times for four events:
     * previous-segment take-off, current landing, current take-off and next-segment landing. Each
     * is an independent string, and nothing here checks that an actual time follows a planned one.
     */
    private String aboveTakeOffPlan;//上一段预计起飞时间
    private String aboveTakeOffExp;//上一段预期起飞时间
    private String aboveTakeOffReal;//上一段实际起飞时间
    private String thisArrivePlan;//本段预计降落时间
    private String thisArriveExp;//本段预期降落时间
    private String thisArriveReal;//本段实际降落时间
    private String thisTakeOffPlan;//本段预计起飞时间
    private String thisTakeOffExp;//本段预期起飞时间
    private String thisTakeOffReal;//本段实际起飞时间
    private String afterArrivePlan;//下一段预计降落时间
    private String afterArriveExp;//下一段预期降落时间
    private String afterArriveReal;//下一段实际降落时间
    private String fltDelayReason;//延误原因
    /**
     * Kept separate from fltTimeMilli. The two are set independently, and this class never keeps
     * them in step.
     */
    private String fltTime;//飞行时间

    public String getFltDelayReason() {
        return fltDelayReason;
    }

    public void setFltDelayReason(String fltDelayReason) {
        this.fltDelayReason = fltDelayReason;
    }

    public String getFltTime() {
        return fltTime;
    }

    public void setFltTime(String fltTime) {
        this.fltTime = fltTime;
    }

    public String getArriveGate() {
        return arriveGate;
    }

    public void setArriveGate(String arriveGate) {
        this.arriveGate = arriveGate;
    }

    public String getBagLuggage() {
        return bagLuggage;
    }

    public void setBagLuggage(String bagLuggage) {
        this.bagLuggage = bagLuggage;
    }

    public String getOperationBar() {
        return operationBar;
    }

    public void setOperationBar(String operationBar) {
        this.operationBar = operationBar;
    }

    public String getAirlineCompany() {
        return airlineCompany;
    }

    public void setAirlineCompany(String airlineCompany) {
        this.airlineCompany = airlineCompany;
    }

    public String getAirlineCompanyEn() {
        return airlineCompanyEn;
    }

    public void setAirlineCompanyEn(String airlineCompanyEn) {
        this.airlineCompanyEn = airlineCompanyEn;
    }

    public String getTerminal() {
        return terminal;
    }

    public void setTerminal(String terminal) {
        this.terminal = terminal;
    }

    public String getCraftNo() {
        return craftNo;
    }

    public void setCraftNo(String craftNo) {
        this.craftNo = craftNo;
    }

    /**
     * The arrival flag is a String rather than a boolean, so callers compare its text and no
     * conversion happens here.
     */
    public String getIsArrival() {
        return isArrival;
    }

    public void setIsArrival(String isArrival) {
        this.isArrival = isArrival;
    }

    private String arriveGate;//到达口

    public String getEstimateTimeAfterDelay() {
        return estimateTimeAfterDelay;
    }

    public void setEstimateTimeAfterDelay(String estimateTimeAfterDelay) {
        this.estimateTimeAfterDelay = estimateTimeAfterDelay;
    }

    private String bagLuggage;//行李转盘
    private String operationBar;//运营栏
    private String airlineCompany;//航空公司
    private String airlineCompanyEn;//航空公司英文
    private String terminal;//航站楼

    /**
     * As a primitive double, this reads 0.0 when never set, and no unit is stated or enforced.
     */
    public double getFlightDistance() {
        return flightDistance;
    }

    public void setFlightDistance(double flightDistance) {
        this.flightDistance = flightDistance;
    }

    private String craftNo;//机位号
    private String isArrival;//是否到达
    private String estimateTimeAfterDelay;//延误航班预计起飞时间
    private double flightDistance;//航班距离
    /**
     * This primitive flag defaults to false. It is read with isJourney() and written with
     * setJourney(boolean), which shares its name with the JourneyDto overload.
     */
    private boolean isJourney;//是否需要显示行前导航

    public boolean isJourney() {
        return isJourney;
    }

    /**
     * Assigns the field without this, which works because the parameter name journey differs from
     * the field name isJourney.
     */
    public void setJourney(boolean journey) {
        isJourney = journey;
    }

    public String getDepartureAirport() {
        return departureAirport;
    }

    public void setDepartureAirport(String departureAirport) {
        this.departureAirport = departureAirport;
    }

    public String getDestinationAirport() {
        return destinationAirport;
    }

    public void setDestinationAirport(String destinationAirport) {
        this.destinationAirport = destinationAirport;
    }

    public String getBizKey() {
        return bizKey;
    }

    public void setBizKey(String bizKey) {
        this.bizKey = bizKey;
    }

    public City getTakeOffCity() {
        return takeOffCity;
    }

    public void setTakeOffCity(City takeOffCity) {
        this.takeOffCity = takeOffCity;
    }

    public City getLandCity() {
        return landCity;
    }

    public void setLandCity(City landCity) {
        this.landCity = landCity;
    }

    public WeatherDto getTakeOffCityWeather() {
        return takeOffCityWeather;
    }

    public void setTakeOffCityWeather(WeatherDto takeOffCityWeather) {
        this.takeOffCityWeather = takeOffCityWeather;
    }

    public WeatherDto getLandCityWeather() {
        return landCityWeather;
    }

    public void setLandCityWeather(WeatherDto landCityWeather) {
        this.landCityWeather = landCityWeather;
    }

    public String getFid() {
        return fid;
    }

    public void setFid(String fid) {
        this.fid = fid;
    }

    public String getFnum() {
        return fnum;
    }

    public void setFnum(String fnum) {
        this.fnum = fnum;
    }

    public String getFstate() {
        return fstate;
    }

    public void setFstate(String fstate) {
        this.fstate = fstate;
    }

    public String getFremainTime() {
        return fremainTime;
    }

    public void setFremainTime(String fremainTime) {
        this.fremainTime = fremainTime;
    }

    public String getAirlineCompanyIata() {
        return airlineCompanyIata;
    }

    public void setAirlineCompanyIata(String airlineCompanyIata) {
        this.airlineCompanyIata = airlineCompanyIata;
    }

    public String getTotalDelayTime() {
        return totalDelayTime;
    }

    public void setTotalDelayTime(String totalDelayTime) {
        this.totalDelayTime = totalDelayTime;
    }

    public String getDelayTimeSoFar() {
        return delayTimeSoFar;
    }

    public void setDelayTimeSoFar(String delayTimeSoFar) {
        this.delayTimeSoFar = delayTimeSoFar;
    }

    public String getAbnormalState() {
        return abnormalState;
    }

    public void setAbnormalState(String abnormalState) {
        this.abnormalState = abnormalState;
    }

    public String getAbnormalStateCode() {
        return abnormalStateCode;
    }

    public void setAbnormalStateCode(String abnormalStateCode) {
        this.abnormalStateCode = abnormalStateCode;
    }

    public String getTakeoffTime() {
        return takeoffTime;
    }

    public void setTakeoffTime(String takeoffTime) {
        this.takeoffTime = takeoffTime;
    }

    /**
     * Stored as plain text next to the segment times. No check keeps it consistent with
     * thisTakeOffPlan or thisTakeOffExp.
     */
    private String takeoffTime;//起飞时间
    private String boardTime;//登机时间

    public String getBoardTime() {
        return boardTime;
    }

    public void setBoardTime(String boardTime) {
        this.boardTime = boardTime;
    }

    public String getInterBoardTime() {
        return interBoardTime;
    }

    public void setInterBoardTime(String interBoardTime) {
        this.interBoardTime = interBoardTime;
    }

    public String getRemainBoardTime() {
        return remainBoardTime;
    }

    public void setRemainBoardTime(String remainBoardTime) {
        this.remainBoardTime = remainBoardTime;
    }

    public String getRemainInterBoardTime() {
        return remainInterBoardTime;
    }

    public void setRemainInterBoardTime(String remainInterBoardTime) {
        this.remainInterBoardTime = remainInterBoardTime;
    }

    public String getRemainBoardEndTime() {
        return remainBoardEndTime;
    }

    public void setRemainBoardEndTime(String remainBoardEndTime) {
        this.remainBoardEndTime = remainBoardEndTime;
    }

    public String getRemainInterBoardEndTime() {
        return remainInterBoardEndTime;
    }

    public void setRemainInterBoardEndTime(String remainInterBoardEndTime) {
        this.remainInterBoardEndTime = remainInterBoardEndTime;
    }

    public String getAttributeCode() {
        return attributeCode;
    }

    public void setAttributeCode(String attributeCode) {
        this.attributeCode = attributeCode;
    }

    /**
     * Follows the same sharing rule as the stop-over weather list: the returned ArrayList is the
     * stored one, and it is null until setRoutes is called.
     */
    public ArrayList<FlightInfoRoutesDto> getRoutes() {
        return routes;
    }

    /**
     * Stores the given list reference without copying, so later changes the caller makes to that
     * list appear here.
     */
    public void setRoutes(ArrayList<FlightInfoRoutesDto> routes) {
        this.routes = routes;
    }

    public long getFltTimeMilli() {
        return fltTimeMilli;
    }

    /**
     * Accepts any long, including negative values, with no range check.
     */
    public void setFltTimeMilli(long fltTimeMilli) {
        this.fltTimeMilli = fltTimeMilli;
    }
}
