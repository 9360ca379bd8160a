/*
 * Carries one record of passenger, flight and dispatch details as a flat set of private fields,
 * each read and written only through its own getter and setter pair. No method touches more than
 * one field, so the accessors share no state and need no call order. Every field is a reference
 * type and stays null until its setter runs. Times, dates, the evaluation score and the isAbnormal
 * and isFree values are all kept as plain strings and are neither parsed nor checked here. Numeric
 * ids use boxed Integer, except passId, which uses Long.
 */
package com.galvera.module_flightinfo.flightquery.bean.dto;

import java.io.Serializable;

/**
 * Implements Serializable without declaring a serialVersionUID, so the JVM computes one from the
 * class shape. Adding, removing or retyping a field changes that value, and bytes serialized
 * before the change then fail to read back with an InvalidClassException.
 */
public class SpecialDetailDto implements Serializable {

    /**
     * abnormalCause
     */
    private String abnormalCause;

    /**
     * age
     */
    private Integer age;

    /**
     * bizKey
     */
    private String bizKey;

    /**
     * categoryCode
     */
    private String categoryCode;

    /**
     * categoryContent
     */
    private String categoryContent;

    /**
     * categoryDesc
     */
    private String categoryDesc;

    /**
     * categoryId
     */
    private Integer categoryId;

    /**
     * dispatchCode
     */
    private String dispatchCode;

    /**
     * dispatchId
     */
    private Integer dispatchId;

    /**
     * dispatchState
     */
    private String dispatchState;

    /**
     * dispatchOrder
     */
    private Integer dispatchOrder;

    /**
     * dispatchStateCode
     */
    private String dispatchStateCode;

    /**
     * familyAddress
     */
    private String familyAddress;

    /**
     * flightDate
     */
    private String flightDate;

    /**
     * flightId
     */
    private Integer flightId;

    /**
     * flightNo
     */
    private String flightNo;

    /**
     * flightStatus
     */
    private String flightStatus;

    /**
     * gender
     */
    private String gender;

    /**
     * idNumber
     */
    private String idNumber;

    /**
     * idType
     */
    private String idType;

    /**
     * isAbnormal
     */
    private String isAbnormal;

    /**
     * isFree
     */
    private String isFree;

    /**
     * language
     */
    private String language;

    /**
     * luggage
     */
    private String luggage;

    /**
     * mobile
     */
    private String mobile;

    /**
     * name
     */
    private String name;

    /**
     * nation
     */
    private String nation;

    /**
     * passEndAirport
     */
    private String passEndAirport;

    /**
     * passEndAirportIata
     */
    private String passEndAirportIata;

    /**
     * passEndTime
     */
    private String passEndTime;

    /**
     * passEvalContent
     */
    private String passEvalContent;

    /**
     * passEvalScore
     */
    private String passEvalScore;

    /**
     * passStartAirport
     */
    private String passStartAirport;

    /**
     * passStartAirportIata
     */
    private String passStartAirportIata;

    /**
     * passStartTime
     */
    private String passStartTime;

    /**
     * passengerInfo
     */
    private String passengerInfo;

    /**
     * personMeeting
     */
    private String personMeeting;

    /**
     * personReleasing
     */
    private String personReleasing;

    /**
     * personStopover
     */
    private String personStopover;

    /**
     * pmAddress
     */
    private String pmAddress;

    /**
     * pmIdnumber
     */
    private String pmIdnumber;

    /**
     * pmIdtype
     */
    private String pmIdtype;

    /**
     * pmIdtypeCode
     */
    private String pmIdtypeCode;

    /**
     * pmIdtypeId
     */
    private Integer pmIdtypeId;

    /**
     * pmMobile
     */
    private String pmMobile;

    /**
     * pmRelationship
     */
    private String pmRelationship;

    /**
     * prAddress
     */
    private String prAddress;

    /**
     * prIdnumber
     */
    private String prIdnumber;

    /**
     * prIdtype
     */
    private String prIdtype;

    /**
     * prIdtypeCode
     */
    private String prIdtypeCode;

    /**
     * prIdtypeId
     */
    private Integer prIdtypeId;

    /**
     * prMobile
     */
    private String prMobile;

    /**
     * prRelationship
     */
    private String prRelationship;

    /**
     * psAddress
     */
    private String psAddress;

    /**
     * psIdnumber
     */
    private String psIdnumber;

    /**
     * psIdtype
     */
    private String psIdtype;

    /**
     * psIdtypeCode
     */
    private String psIdtypeCode;

    /**
     * psIdtypeId
     */
    private Integer psIdtypeId;

    /**
     * psMobile
     */
    private String psMobile;

    /**
     * psRelationship
     */
    private String psRelationship;

    /**
     * seat
     */
    private String seat;


    /**
     * specId
     */
    private Integer specId;

    /**
     * templateCode
     */
    private String templateCode;

    /**
     * workunit
     */
    private String workunit;

    /**
     * 旅客ID
     */
    private Long passId;

    public String getAbnormalCause() {
        return abnormalCause;
    }

    public void setAbnormalCause(String abnormalCause) {
        this.abnormalCause = abnormalCause;
    }

    /**
     * Returns a boxed Integer that is null until setAge runs. Assigning the result to an int
     * auto-unboxes it, which throws NullPointerException for a record whose age was never set.
     */
    public Integer getAge() {
        return age;
    }

    /**
     * Stores the given value with no range check. A negative or null age is kept as is: setAge(-1)
     * makes getAge() return -1.
     */
    public void setAge(Integer age) {
        this.age = age;
    }

    public String getBizKey() {
        return bizKey;
    }

    public void setBizKey(String bizKey) {
        this.bizKey = bizKey;
    }

    public String getCategoryCode() {
        return categoryCode;
    }

    public void setCategoryCode(String categoryCode) {
        this.categoryCode = categoryCode;
    }

    public String getCategoryContent() {
        return categoryContent;
    }

    public void setCategoryContent(String categoryContent) {
        this.categoryContent = categoryContent;
    }

    public String getCategoryDesc() {
        return categoryDesc;
    }

    public void setCategoryDesc(String categoryDesc) {
        this.categoryDesc = categoryDesc;
    }

    /**
     * Integer ids should be compared with equals, not ==. Java caches boxed values only from -128
     * to 127, so two separately boxed 1000 values can fail an == test even though both hold 1000.
     */
    public Integer getCategoryId() {
        return categoryId;
    }

    public void setCategoryId(Integer categoryId) {
        this.categoryId = categoryId;
    }

    public String getDispatchCode() {
        return dispatchCode;
    }

    public void setDispatchCode(String dispatchCode) {
        this.dispatchCode = dispatchCode;
    }

    /**
     * The id is an Integer here but a primitive long in SpecialEvaluatePutDto. Passing this value
     * to that class's setDispatchId widens 42 to 42L, but it throws NullPointerException on
     * unboxing when this field is null.
     */
    public Integer getDispatchId() {
        return dispatchId;
    }

    public void setDispatchId(Integer dispatchId) {
        this.dispatchId = dispatchId;
    }

    public String getDispatchState() {
        return dispatchState;
    }

    public void setDispatchState(String dispatchState) {
        this.dispatchState = dispatchState;
    }

    /**
     * This getter sits apart from its setter, with the dispatchOrder pair between them. JavaBeans
     * tools pair accessors by name, not by position, so the property still reads and writes as
     * dispatchStateCode.
     */
    public String getDispatchStateCode() {
        return dispatchStateCode;
    }

    /**
     * Null until set. Any comparison or arithmetic that unboxes this value throws
     * NullPointerException for a record whose order was never assigned, so null has to be handled
     * before sorting on it.
     */
    public Integer getDispatchOrder() {
        return dispatchOrder;
    }

    public void setDispatchOrder(Integer dispatchOrder) {
        this.dispatchOrder = dispatchOrder;
    }

    public void setDispatchStateCode(String dispatchStateCode) {
        this.dispatchStateCode = dispatchStateCode;
    }

    public String getFamilyAddress() {
        return familyAddress;
    }

    public void setFamilyAddress(String familyAddress) {
        this.familyAddress = familyAddress;
    }

    /**
     * The date is kept as free text with no format enforced. String.compareTo orders values by
     * their characters, not by time, so two dates only sort correctly if both use the same
     * fixed-width layout.
     */
    public String getFlightDate() {
        return flightDate;
    }

    public void setFlightDate(String flightDate) {
        this.flightDate = flightDate;
    }

    public Integer getFlightId() {
        return flightId;
    }

    public void setFlightId(Integer flightId) {
        this.flightId = flightId;
    }

    public String getFlightNo() {
        return flightNo;
    }

    public void setFlightNo(String flightNo) {
        this.flightNo = flightNo;
    }

    public String getFlightStatus() {
        return flightStatus;
    }

    public void setFlightStatus(String flightStatus) {
        this.flightStatus = flightStatus;
    }

    public String getGender() {
        return gender;
    }

    public void setGender(String gender) {
        this.gender = gender;
    }

    public String getIdNumber() {
        return idNumber;
    }

    public void setIdNumber(String idNumber) {
        this.idNumber = idNumber;
    }

    public String getIdType() {
        return idType;
    }

    public void setIdType(String idType) {
        this.idType = idType;
    }

    /**
     * The field is a String rather than a boolean, so the accessor uses the get prefix and bean
     * tools see a property named isAbnormal. A primitive boolean read by isAbnormal() would
     * instead be exposed as a property named abnormal.
     */
    public String getIsAbnormal() {
        return isAbnormal;
    }

    public void setIsAbnormal(String isAbnormal) {
        this.isAbnormal = isAbnormal;
    }

    /**
     * Follows the same String convention as getIsAbnormal and returns null until set. Calling
     * equals on a constant, rather than on the returned value, avoids a NullPointerException when
     * the field is unset.
     */
    public String getIsFree() {
        return isFree;
    }

    public void setIsFree(String isFree) {
        this.isFree = isFree;
    }

    public String getLanguage() {
        return language;
    }

    public void setLanguage(String language) {
        this.language = language;
    }

    public String getLuggage() {
        return luggage;
    }

    public void setLuggage(String luggage) {
        this.luggage = luggage;
    }

    public String getMobile() {
        return mobile;
    }

    public void setMobile(String mobile) {
        this.mobile = mobile;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getNation() {
        return nation;
    }

    public void setNation(String nation) {
        this.nation = nation;
    }

    public String getPassEndAirport() {
        return passEndAirport;
    }

    public void setPassEndAirport(String passEndAirport) {
        this.passEndAirport = passEndAirport;
    }

    /**
     * Returns the code exactly as it was stored; nothing here checks its length, case or whether
     * it matches passEndAirport.
     */
    public String getPassEndAirportIata() {
        return passEndAirportIata;
    }

    public void setPassEndAirportIata(String passEndAirportIata) {
        this.passEndAirportIata = passEndAirportIata;
    }

    /**
     * Kept as text, like passStartTime. Nothing checks that the end time follows the start time,
     * or that either one parses at all.
     */
    public String getPassEndTime() {
        return passEndTime;
    }

    public void setPassEndTime(String passEndTime) {
        this.passEndTime = passEndTime;
    }

    public String getPassEvalContent() {
        return passEvalContent;
    }

    public void setPassEvalContent(String passEvalContent) {
        this.passEvalContent = passEvalContent;
    }

    /**
     * The score is held as a String, while SpecialEvaluatePutDto keeps its score as an Integer.
     * Moving a value across needs a parse such as Integer.valueOf: "4" becomes 4, while "4.5", an
     * empty string or null throws.
     */
    public String getPassEvalScore() {
        return passEvalScore;
    }

    public void setPassEvalScore(String passEvalScore) {
        this.passEvalScore = passEvalScore;
    }

    public String getPassStartAirport() {
        return passStartAirport;
    }

    public void setPassStartAirport(String passStartAirport) {
        this.passStartAirport = passStartAirport;
    }

    public String getPassStartAirportIata() {
        return passStartAirportIata;
    }

    public void setPassStartAirportIata(String passStartAirportIata) {
        this.passStartAirportIata = passStartAirportIata;
    }

    public String getPassStartTime() {
        return passStartTime;
    }

    public void setPassStartTime(String passStartTime) {
        this.passStartTime = passStartTime;
    }

    public String getPassengerInfo() {
        return passengerInfo;
    }

    public void setPassengerInfo(String passengerInfo) {
        this.passengerInfo = passengerInfo;
    }

    public String getPersonMeeting() {
        return personMeeting;
    }

    public void setPersonMeeting(String personMeeting) {
        this.personMeeting = personMeeting;
    }

    public String getPersonReleasing() {
        return personReleasing;
    }

    public void setPersonReleasing(String personReleasing) {
        this.personReleasing = personReleasing;
    }

    public String getPersonStopover() {
        return personStopover;
    }

    public void setPersonStopover(String personStopover) {
        this.personStopover = personStopover;
    }

    /**
     * Starts the first of three parallel field groups, pm, pr and ps. Each group holds the same
     * seven values: Address, Idnumber, Idtype, IdtypeCode, IdtypeId, Mobile and Relationship. The
     * groups share no storage, so setting a field in one group leaves the matching fields in the
     * other two untouched.
     */
    public String getPmAddress() {
        return pmAddress;
    }

    public void setPmAddress(String pmAddress) {
        this.pmAddress = pmAddress;
    }

    public String getPmIdnumber() {
        return pmIdnumber;
    }

    public void setPmIdnumber(String pmIdnumber) {
        this.pmIdnumber = pmIdnumber;
    }

    public String getPmIdtype() {
        return pmIdtype;
    }

    public void setPmIdtype(String pmIdtype) {
        this.pmIdtype = pmIdtype;
    }

    public String getPmIdtypeCode() {
        return pmIdtypeCode;
    }

    public void setPmIdtypeCode(String pmIdtypeCode) {
        this.pmIdtypeCode = pmIdtypeCode;
    }

    /**
     * Stored separately from pmIdtype and pmIdtypeCode. Nothing in this class keeps the three
     * consistent, so updating one does not change the other two.
     */
    public Integer getPmIdtypeId() {
        return pmIdtypeId;
    }

    public void setPmIdtypeId(Integer pmIdtypeId) {
        this.pmIdtypeId = pmIdtypeId;
    }

    public String getPmMobile() {
        return pmMobile;
    }

    public void setPmMobile(String pmMobile) {
        this.pmMobile = pmMobile;
    }

    public String getPmRelationship() {
        return pmRelationship;
    }

    public void setPmRelationship(String pmRelationship) {
        this.pmRelationship = pmRelationship;
    }

    public String getPrAddress() {
        return prAddress;
    }

    public void setPrAddress(String prAddress) {
        this.prAddress = prAddress;
    }

    public String getPrIdnumber() {
        return prIdnumber;
    }

    public void setPrIdnumber(String prIdnumber) {
        this.prIdnumber = prIdnumber;
    }

    public String getPrIdtype() {
        return prIdtype;
    }

    public void setPrIdtype(String prIdtype) {
        this.prIdtype = prIdtype;
    }

    public String getPrIdtypeCode() {
        return prIdtypeCode;
    }

    public void setPrIdtypeCode(String prIdtypeCode) {
        this.prIdtypeCode = prIdtypeCode;
    }

    /**
     * Same layout as pmIdtypeId: an independent boxed Integer that is null until set and is not
     * tied to prIdtype or prIdtypeCode.
     */
    public Integer getPrIdtypeId() {
        return prIdtypeId;
    }

    public void setPrIdtypeId(Integer prIdtypeId) {
        this.prIdtypeId = prIdtypeId;
    }

    public String getPrMobile() {
        return prMobile;
    }

    public void setPrMobile(String prMobile) {
        this.prMobile = prMobile;
    }

    public String getPrRelationship() {
        return prRelationship;
    }

    public void setPrRelationship(String prRelationship) {
        this.prRelationship = prRelationship;
    }

    public String getPsAddress() {
        return psAddress;
    }

    public void setPsAddress(String psAddress) {
        this.psAddress = psAddress;
    }

    public String getPsIdnumber() {
        return psIdnumber;
    }

    public void setPsIdnumber(String psIdnumber) {
        this.psIdnumber = psIdnumber;
    }

    public String getPsIdtype() {
        return psIdtype;
    }

    public void setPsIdtype(String psIdtype) {
        this.psIdtype = psIdtype;
    }

    public String getPsIdtypeCode() {
        return psIdtypeCode;
    }

    public void setPsIdtypeCode(String psIdtypeCode) {
        this.psIdtypeCode = psIdtypeCode;
    }

    /**
     * Same layout as the other two IdtypeId fields: a boxed Integer that is null until set and is
     * independent of psIdtype and psIdtypeCode.
     */
    public Integer getPsIdtypeId() {
        return psIdtypeId;
    }

    public void setPsIdtypeId(Integer psIdtypeId) {
        this.psIdtypeId = psIdtypeId;
    }

    public String getPsMobile() {
        return psMobile;
    }

    public void setPsMobile(String psMobile) {
        this.psMobile = psMobile;
    }

    public String getPsRelationship() {
        return psRelationship;
    }

    public void setPsRelationship(String psRelationship) {
        this.psRelationship = psRelationship;
    }

    public String getSeat() {
        return seat;
    }

    public void setSeat(String seat) {
        this.seat = seat;
    }

    /**
     * Null until set. Like the other Integer ids, it should be compared with equals rather than
     * ==.
     */
    public Integer getSpecId() {
        return specId;
    }

    public void setSpecId(Integer specId) {
        this.specId = specId;
    }

    public String getTemplateCode() {
        return templateCode;
    }

    public void setTemplateCode(String templateCode) {
        this.templateCode = templateCode;
    }

    public String getWorkunit() {
        return workunit;
    }

    public void setWorkunit(String workunit) {
        this.workunit = workunit;
    }

    /**
     * This is the class's only Long field, and its type matches the Long passengerId in
     * SpecialEvaluatePutDto. Comparing it with equals to one of the Integer ids here returns false
     * even for equal numbers: Long.valueOf(5).equals(Integer.valueOf(5)) is false.
     */
    public Long getPassId() {
        return passId;
    }

    /**
     * Accepts null, which leaves the passenger id unset exactly as a freshly built instance would
     * have it.
     */
    public void setPassId(Long passId) {
        this.passId = passId;
    }

}
