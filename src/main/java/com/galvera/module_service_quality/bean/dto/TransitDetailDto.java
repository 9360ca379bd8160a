/*
 * Describes one dispatch in detail: its id, code and state strings, the flight it belongs to, two
 * lists of passenger groups, a refusal flag, and planned start and finish times kept as text. Each
 * passenger group is an inner object pairing a target flight with its people and baggage lists.
 * The class only stores and returns values; nothing here keeps the two group lists or the two
 * times consistent with each other.
 */
package com.galvera.module_service_quality.bean.dto;

import java.util.List;

/**
 * 功能：DTO
 */
public class TransitDetailDto {

    private Integer dispatchId;//派工Id
    private String dispatchStateCode;//任务状态代码
    private String abnormalState;//异常状态状
    private GuideFlightDto dispatchFlight;//所属进港航班（ 航班1）
    private String dispatchCode;//派工单编号
    private List<GuidePassengersDto> guidePassengers;//乘客列表
    /**
     * Boxed Boolean, so null (never set) stays distinct from false.
     */
    private Boolean isRefused;//是否拒绝任务

    /**
     * Separate from guidePassengers; neither setter touches the other list.
     */
    private List<GuidePassengersDto> passengers;//新乘客列表

    /**
     * Text as given; nothing checks that it comes after planStart.
     */
    private String planFinish;//任务结束时间(转机乘4)
    private String planStart;//任务开始时间(转机乘4)

    public String getPlanFinish() {
        return planFinish;
    }

    public void setPlanFinish(String planFinish) {
        this.planFinish = planFinish;
    }

    public String getPlanStart() {
        return planStart;
    }

    public void setPlanStart(String planStart) {
        this.planStart = planStart;
    }

    public Integer getDispatchId() {
        return dispatchId;
    }

    public void setDispatchId(Integer dispatchId) {
        this.dispatchId = dispatchId;
    }

    public String getDispatchStateCode() {
        return dispatchStateCode;
    }

    public void setDispatchStateCode(String dispatchStateCode) {
        this.dispatchStateCode = dispatchStateCode;
    }

    public String getAbnormalState() {
        return abnormalState;
    }

    public void setAbnormalState(String abnormalState) {
        this.abnormalState = abnormalState;
    }

    public GuideFlightDto getDispatchFlight() {
        return dispatchFlight;
    }

    public void setDispatchFlight(GuideFlightDto dispatchFlight) {
        this.dispatchFlight = dispatchFlight;
    }

    public String getDispatchCode() {
        return dispatchCode;
    }

    public void setDispatchCode(String dispatchCode) {
        this.dispatchCode = dispatchCode;
    }

    public List<GuidePassengersDto> getGuidePassengers() {
        return guidePassengers;
    }

    public void setGuidePassengers(List<GuidePassengersDto> guidePassengers) {
        this.guidePassengers = guidePassengers;
    }

    /**
     * Bean introspection reads these accessors as a property named refused, not isRefused.
     */
    public Boolean getRefused() {
        return isRefused;
    }

    public void setRefused(Boolean refused) {
        isRefused = refused;
    }

    public List<GuidePassengersDto> getPassengers() {
        return passengers;
    }

    public void setPassengers(List<GuidePassengersDto> passengers) {
        this.passengers = passengers;
    }

    /**
     * Not static, so each group holds a reference to its enclosing TransitDetailDto and can only
     * be created through one, as outer.new GuidePassengersDto().
     */
    public class GuidePassengersDto {

        private GuideFlightDto targetFlight;

        private List<PersonDto> passengers;//乘客列表

        private List<BaggageDetialDto> baggageList;//行李列表

        public GuideFlightDto getTargetFlight() {
            return targetFlight;
        }

        public void setTargetFlight(GuideFlightDto targetFlight) {
            this.targetFlight = targetFlight;
        }

        public List<PersonDto> getPassengers() {
            return passengers;
        }

        public void setPassengers(List<PersonDto> passengers) {
            this.passengers = passengers;
        }

        public List<BaggageDetialDto> getBaggageList() {
            return baggageList;
        }

        public void setBaggageList(List<BaggageDetialDto> baggageList) {
            this.baggageList = baggageList;
        }
    }
}
