/*
 * Describes one special passenger within a special-passenger dispatch: category and template
 * codes, personal details, flight and seat, and three repeated contact blocks. It implements
 * Comparable, so a list of these, such as the specPass list of SpecialDetailDto, can be sorted by
 * specId in descending order. compareTo is the only method with logic; every other method is a
 * plain getter or setter for one field.
 */
package com.galvera.module_service_quality.bean.dto;

import android.support.annotation.NonNull;

/**
 * The natural ordering looks only at specId, so two passengers with the same specId compare as
 * equal whatever their other fields hold.
 */
public class SpecialDetailPersionDto implements Comparable<SpecialDetailPersionDto>{
    /**
     * specId is the sort key. It must be non-null on both sides of any comparison, because
     * compareTo unboxes it and a null throws NullPointerException.
     */
    private Integer specId;
    /**
     * The category is carried three ways: as an Integer id, as a code, and as display text in
     * categoryContent. Nothing here keeps the three in step.
     */
    private Integer categoryId;
    private String categoryCode;
    private String templateCode;

    private String categoryContent;
    /**
     * personReleasing, personMeeting and personStopover are single text fields, and none of the
     * pr, pm or ps accessors reads or writes them.
     */
    private String personReleasing;
    private String prAddress;

    /**
     * The fields prefixed pr, pm and ps each repeat the same block of seven: address, id number,
     * id type as text, id type code, Integer id type id, mobile and relationship. The blocks share
     * no common type, so changing the shape of one means editing all three.
     */
    private String prIdnumber;
    private String prIdtype;
    private String prIdtypeCode;
    private Integer prIdtypeId;
    private String prMobile;
    private String prRelationship;

    private String pmAddress;
    private String pmIdnumber;
    private String pmIdtype;
    private String pmIdtypeCode;
    private Integer pmIdtypeId;
    private String pmMobile;
    private String pmRelationship;

    private String personMeeting;
    private String personStopover;

    private String psAddress;
    private String psIdnumber;
    private String psIdtype;
    private String psIdtypeCode;
    private Integer psIdtypeId;
    private String psMobile;
    private String psRelationship;


    private String gender;//性别
    private String idNumber;//证件号码
    /**
     * The passenger's own idType is text only, with no code or numeric id beside it, unlike the id
     * types in the pr, pm and ps blocks.
     */
    private String idType;
    /**
     * isFree is a String, not a Boolean, and its accessors are getIsFree and setIsFree, so the
     * bean property is isFree. Any yes/no meaning depends on the text stored.
     */
    private String isFree;
    private String language;
    private String luggage;//行李
    private String mobile;//电话
    private String name;
    private String nation;
    private String passengerInfo;
    /**
     * age is a boxed Integer that stays null until set, so arithmetic on it needs a null check
     * first.
     */
    private Integer age;
    private String workunit;
    private String familyAddress;

    /**
     * flightId and flightNo repeat the flight identity at passenger level. flightId is an Integer
     * here, as in SpecialDetailDto.
     */
    private Integer flightId;
    private String flightNo;

    private String seat;//座位号

    public String getSeat() {
        return seat;
    }

    public void setSeat(String seat) {
        this.seat = seat;
    }

    public Integer getSpecId() {
        return specId;
    }

    public void setSpecId(Integer specId) {
        this.specId = specId;
    }

    public Integer getCategoryId() {
        return categoryId;
    }

    public void setCategoryId(Integer categoryId) {
        this.categoryId = categoryId;
    }

    public String getCategoryCode() {
        return categoryCode;
    }

    public void setCategoryCode(String categoryCode) {
        this.categoryCode = categoryCode;
    }

    public String getTemplateCode() {
        return templateCode;
    }

    public void setTemplateCode(String templateCode) {
        this.templateCode = templateCode;
    }

    public String getCategoryContent() {
        return categoryContent;
    }

    public void setCategoryContent(String categoryContent) {
        this.categoryContent = categoryContent;
    }

    public String getPersonReleasing() {
        return personReleasing;
    }

    public void setPersonReleasing(String personReleasing) {
        this.personReleasing = personReleasing;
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

    public String getPersonMeeting() {
        return personMeeting;
    }

    public void setPersonMeeting(String personMeeting) {
        this.personMeeting = personMeeting;
    }

    public String getPersonStopover() {
        return personStopover;
    }

    public void setPersonStopover(String personStopover) {
        this.personStopover = personStopover;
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

    public String getPassengerInfo() {
        return passengerInfo;
    }

    public void setPassengerInfo(String passengerInfo) {
        this.passengerInfo = passengerInfo;
    }

    public Integer getAge() {
        return age;
    }

    public void setAge(Integer age) {
        this.age = age;
    }

    public String getWorkunit() {
        return workunit;
    }

    public void setWorkunit(String workunit) {
        this.workunit = workunit;
    }

    public String getFamilyAddress() {
        return familyAddress;
    }

    public void setFamilyAddress(String familyAddress) {
        this.familyAddress = familyAddress;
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

    // 按 specId 降序排列
    @Override
    public int compareTo(@NonNull SpecialDetailPersionDto o) {
        // Integer.compareTo returns a negative value when this.specId is smaller, and negating it
        // reverses the order. For example, with this.specId 3 and o's 7 the comparison is
        // negative, the negation is positive, and 3 sorts after 7. Equal ids give 0, so a stable
        // sort such as Collections.sort keeps their existing relative order. The @NonNull
        // annotation only informs tooling and adds no runtime check, so a null o still fails at
        // o.getSpecId().
        return -(this.specId.compareTo(o.getSpecId()));
    }
}
