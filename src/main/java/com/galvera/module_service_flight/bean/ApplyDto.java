/*
 * Holds the basic linked data for a service approval form: task id, content, approval number,
 * date, flight id and passenger count. It is a plain bean with getters and setters and no logic,
 * so any field may be null.
 */
package com.galvera.module_service_flight.bean;

/**
 * Description: 服务批文：申请表格关联信息
 */
public class ApplyDto {
    /**
     * 任务ID
     */
    private Integer dispatchId;

    /**
     * 服务内容
     */
    private String content;

    /**
     * 批文单号
     */
    private String code;

    /**
     * 生产时间
     */
    private String dispatchDate;

    /**
     * 航班Id
     */
    private String flightId;

    /**
     * Boxed Integer, so a missing passenger count stays null; unboxing it without a check throws.
     */
    private Integer passengerNum;


    /**
     * Integer here, matching PassengersPresenter.loadPassengers, while ApplyListDto and
     * ApplyDelayListDto use Long.
     */
    public Integer getDispatchId() {
        return dispatchId;
    }

    public void setDispatchId(Integer dispatchId) {
        this.dispatchId = dispatchId;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public String getDispatchDate() {
        return dispatchDate;
    }

    public void setDispatchDate(String dispatchDate) {
        this.dispatchDate = dispatchDate;
    }

    public String getFlightId() {
        return flightId;
    }

    public void setFlightId(String flightId) {
        this.flightId = flightId;
    }

    public Integer getPassengerNum() {
        return passengerNum;
    }

    public void setPassengerNum(Integer passengerNum) {
        this.passengerNum = passengerNum;
    }

}
