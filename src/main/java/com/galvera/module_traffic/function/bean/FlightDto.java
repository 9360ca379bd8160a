/*
 * Holds one flight's display data as a mutable Serializable bean. It covers the planned, expected
 * and actual times for the previous, current and next stations, plus gate, baggage and delay text,
 * airline names, and the departure and arrival cities with their weather. It also holds a list of
 * per-airport route entries. Each accessor reads or writes one field directly, with no checks or
 * conversion. Times therefore arrive as already-formatted strings, and lists and nested objects
 * are shared by reference with whoever set them.
 */
package com.galvera.module_traffic.function.bean;

import com.galvera.module_flightinfo.flightquery.bean.dto.JourneyDto;
import com.galvera.module_flightinfo.flightquery.bean.dto.WeatherDto;
import com.galvera.module_flightinfo.flightquery.bean.entity.City;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * Java serialization also writes the referenced JourneyDto, City, WeatherDto and
 * FlightInfoRoutesDto objects. Each non-null one must be serializable, or writeObject throws
 * NotSerializableException.
 */
public class FlightDto implements Serializable {

    /**
     * Text and code are separate fields. Setting one never updates the other, so whoever fills
     * abnormalState also has to fill abnormalStateCode.
     */
    private String abnormalState;               //异常状态
    private String abnormalStateCode;           //异常状态码

    /**
     * Kept as unparsed text, like every other time field here. This class never compares, parses
     * or formats a time.
     */
    private String takeoffTime;                 //飞机预计起飞时间

    private String gate;                        //登机口 起飞
    private String boardTime;                   //开始登机时间
    /**
     * The journey object returned by getJourney. It is distinct from the boolean isJourney below,
     * although both are written through a method named setJourney.
     */
    private JourneyDto journey;
    /**
     * Numeric counterpart of the text field fltTime, set independently of it. As a primitive it
     * reads 0 until set; 2 h 30 min would be 2.5 × 3600 × 1000 = 9000000.
     */
    private long fltTimeMilli;                  //飞行时间预期(毫秒)
    private String fstate;                      //航班状态
    private String fremainTime;                 //预计起飞/降落距离现在还有多久
    private String airModel;
    private String airLine;                     //航线
    private String attribute;                   //航班属性
    private String attributeCode;               //航班属性码
    /**
     * Each station keeps a plan, expected and actual value in separate fields. A caller choosing
     * which time to show picks among the three itself; for example, a null thisTakeOffReal with
     * thisTakeOffExp set leaves only the expected value.
     */
    private String aboveTakeOffPlan;            //起飞上个站计划
    private String aboveTakeOffExp;             //起飞上个站预计
    private String aboveTakeOffReal;            //起飞上个站实际
    private String thisArrivePlan;              //降落本站计划
    private String thisArriveExp;               //降落本站预计
    private String thisArriveReal;              //降落本站实际
    private String thisTakeOffPlan;             //起飞本站计划
    private String thisTakeOffExp;              //起飞本站预计
    private String thisTakeOffReal;             //起飞本站实际
    private String afterArrivePlan;             //降落下个站计划
    private String afterArriveExp;              //降落下个站预计
    private String afterArriveReal;             //降落下个站实际
    private String fltDelayReason;              //航班延误原因
    private String fltTime;                     //飞行时间预计
    private String arriveGate;                  //登机口 降落
    private String bagLuggage;                  //行李转盘
    private String operationBar;                //运营条
    private String airlineCompany;              //航空公司名
    private String airlineCompanyEn;            //航空公司英文名
    private String terminal;                    //航站楼
    private String craftNo;                     //飞机号
    /**
     * A String, not a boolean, so any yes/no meaning depends on the text the setter receives.
     */
    private String isArrival;                   //是否降落
    private String estimateTimeAfterDelay;      //延误后预计时间

    /**
     * Primitive double, so an unset distance reads 0.0 rather than null and cannot be told apart
     * from a real zero.
     */
    private double flightDistance;

    /**
     * Defaults to false. It is read through isJourney() and written through the boolean overload
     * setJourney(boolean).
     */
    private boolean isJourney;

    private String bizKey;
    private String departureAirport;

    private String destinationAirport;

    private String airlineCompanyIata;
    private City takeOffCity;
    private City landCity;
    private WeatherDto takeOffCityWeather;
    private WeatherDto landCityWeather;
    /**
     * Null until set. This class never creates an empty list in its place.
     */
    private ArrayList<WeatherDto> stopOverCityWeather;

    private String fid;

    private String fnum;

    private String interBoardTime;//值机最后时间

    private String remainBoardTime;  //离开始登机时间还有多久

    private String remainInterBoardTime;//离值机最后时间还有多久

    /**
     * Set independently of remainBoardTime; updating one leaves the other unchanged.
     */
    private String remainBoardEndTime;

    private String remainInterBoardEndTime;
    /**
     * Both delay values are free-standing strings. Nothing here derives one from the other or from
     * the plan and actual times.
     */
    private String totalDelayTime;
    private String delayTimeSoFar;
    /**
     * Null until setRoutes is called. Each entry carries its own routeOrder, but this class never
     * sorts the list.
     */
    private ArrayList<FlightInfoRoutesDto> routes;//路由信息，包含机场和机场的航班信息


    public String getAttributeCode() {
        return attributeCode;
    }

    public void setAttributeCode(String attributeCode) {
        this.attributeCode = attributeCode;
    }

    public ArrayList<FlightInfoRoutesDto> getRoutes() {
        return routes;
    }

    /**
     * Stores the caller's list itself, not a copy. Later changes to that list show through
     * getRoutes and are serialized with this object.
     */
    public void setRoutes(ArrayList<FlightInfoRoutesDto> routes) {
        this.routes = routes;
    }

    public long getFltTimeMilli() {
        return fltTimeMilli;
    }

    public void setFltTimeMilli(long fltTimeMilli) {
        this.fltTimeMilli = fltTimeMilli;
    }

    /**
     * Reads stateCode, which is declared between the accessors below rather than in the field
     * block at the top.
     */
    public String getStateCode() {
        return stateCode;
    }

    public void setStateCode(String stateCode) {
        this.stateCode = stateCode;
    }

    /**
     * Separate from fstate and abnormalStateCode. No method here relates the three.
     */
    private String stateCode;

    /**
     * Returns the JourneyDto object, not the boolean flag; the flag is read through isJourney().
     */
    public JourneyDto getJourney() {
        return journey;
    }

    /**
     * Overloaded with setJourney(boolean). setJourney(null) binds here because null cannot be a
     * boolean. A Boolean argument is unboxed and goes to the boolean overload, throwing
     * NullPointerException if it is null.
     */
    public void setJourney(JourneyDto journey) {
        this.journey = journey;
    }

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

    public String getIsArrival() {
        return isArrival;
    }

    public void setIsArrival(String isArrival) {
        this.isArrival = isArrival;
    }

    public String getEstimateTimeAfterDelay() {
        return estimateTimeAfterDelay;
    }

    public void setEstimateTimeAfterDelay(String estimateTimeAfterDelay) {
        this.estimateTimeAfterDelay = estimateTimeAfterDelay;
    }

    public double getFlightDistance() {
        return flightDistance;
    }

    public void setFlightDistance(double flightDistance) {
        this.flightDistance = flightDistance;
    }

    public boolean isJourney() {
        return isJourney;
    }

    /**
     * Writes only the flag and leaves the journey object as it was. A true flag can therefore
     * coexist with a null JourneyDto, and the reverse.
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

    /**
     * 起飞城市
     */
    public City getTakeOffCity() {
        return takeOffCity;
    }

    public void setTakeOffCity(City takeOffCity) {
        this.takeOffCity = takeOffCity;
    }

    /**
     * 降落城市
     */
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

    /**
     * Returns remaining-time text computed when it was set. It is not recalculated on read, so it
     * drifts from the real remaining time as the clock moves.
     */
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

    public String getBoardTime() {
        return boardTime;
    }

    public void setBoardTime(String boardTime) {
        this.boardTime = boardTime;
    }

    /**
     * Returns the stored list or null. It is separate from the weatherDto held in each route
     * entry, and nothing keeps the two in step.
     */
    public ArrayList<WeatherDto> getStopOverCityWeather() {
        return stopOverCityWeather;
    }

    public void setStopOverCityWeather(ArrayList<WeatherDto> stopOverCityWeather) {
        this.stopOverCityWeather = stopOverCityWeather;
    }

    public String getInterBoardTime() {
        return interBoardTime;
    }

    public void setInterBoardTime(String interBoardTime) {
        this.interBoardTime = interBoardTime;
    }

    /**
     * Like the other remain* fields, this is text fixed at set time, not computed from boardTime
     * and the current time.
     */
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
}
