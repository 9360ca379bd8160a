/*
 * Holds the details of one transit passenger: a list of staff entries, the service state, the
 * dispatch id and type, the transit passenger id, and an evaluation score and text. Each field is
 * reached only through its own getter and setter, with no shared state and no required call order.
 * Every field stays null until it is set.
 */
package com.galvera.module_flightinfo.flightquery.bean.dto;

import java.util.List;

/**
 * 中转旅客详情内容
 */
public class TransitDto {

    /**
     * 总服务者信息
     */
    private List<TransitStaffDto> staff;

    /**
     * 服务状态
     */
    private String serviceState;

    /**
     * 调度单id
     */
    private Integer dispatchId;

    /**
     * 中转旅客id
     */
    private Long transitPassengerId;

    /**
     * 调度类型
     */
    private String mobileDispatchType;

    /**
     * 评价得分
     */
    private Integer score;

    /**
     * 附加评价内容
     */
    private String content;


    /**
     * Returns the same List reference that setStaff stored, and null if setStaff has never run. A
     * caller must check for null before iterating over it.
     */
    public List<TransitStaffDto> getStaff() {
        return staff;
    }

    /**
     * Keeps the caller's list itself rather than a copy, so later changes the caller makes to that
     * list show up through getStaff.
     */
    public void setStaff(List<TransitStaffDto> staff) {
        this.staff = staff;
    }

    /**
     * The id is a boxed Integer here but a primitive long in TransitEvaluatePutDto. Passing it to
     * that class's setDispatchId widens 7 to 7L, but it throws NullPointerException when this
     * field is null.
     */
    public Integer getDispatchId() {
        return dispatchId;
    }

    public void setDispatchId(Integer dispatchId) {
        this.dispatchId = dispatchId;
    }

    public Long getTransitPassengerId() {
        return transitPassengerId;
    }

    public void setTransitPassengerId(Long transitPassengerId) {
        this.transitPassengerId = transitPassengerId;
    }

    public String getMobileDispatchType() {
        return mobileDispatchType;
    }

    public void setMobileDispatchType(String mobileDispatchType) {
        this.mobileDispatchType = mobileDispatchType;
    }

    public Integer getScore() {
        return score;
    }

    public void setScore(Integer score) {
        this.score = score;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public String getServiceState() {
        return serviceState;
    }

    public void setServiceState(String serviceState) {
        this.serviceState = serviceState;
    }

}
