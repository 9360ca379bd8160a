/*
 * Gathers the details of one pick-up dispatch: its id, state code and dispatch code, the flight it
 * serves, and the list of guided passengers. The flight is held in the nested PickFlight bean.
 * PickFlight has the same ten fields and accessors as GuideFlightDto but is a separate type, so a
 * change to one does not reach the other. Every member is a plain field whose setter stores the
 * given reference as is.
 */
package com.galvera.module_service_quality.bean.dto;

import java.util.List;

/**
 * 迎接详情
 */
public class PickDetailDto {

    /**
     * 调度id
     */
    private Integer dispatchId;

    /**
     * 调度状态编码
     */
    private String dispatchStateCode;
    /**
     * 调度编号
     */
    private String dispatchCode;

    /**
     * 航班信息
     */
    private PickFlight flight;

    /**
     * PickFlight is a non-static inner class, so each instance holds a hidden reference to an
     * enclosing PickDetailDto. Code outside the class must create it as outer.new PickFlight(),
     * and reflective construction must pass that enclosing instance as the constructor's first
     * argument.
     */
    public class PickFlight{
        private String flightNo;

        private String takeOffTime;

        private String landingTime;

        private Boolean isArrFlight;

        private String gates;

        private String startAirportIata;

        private String startAirportName;

        private String endAirportIata;

        private String endAirportName;

        private String terminal;

        public String getFlightNo() {
            return flightNo;
        }

        public void setFlightNo(String flightNo) {
            this.flightNo = flightNo;
        }

        public String getTakeOffTime() {
            return takeOffTime;
        }

        public void setTakeOffTime(String takeOffTime) {
            this.takeOffTime = takeOffTime;
        }

        public String getLandingTime() {
            return landingTime;
        }

        public void setLandingTime(String landingTime) {
            this.landingTime = landingTime;
        }

        /**
         * As in GuideFlightDto, the accessors drop the is prefix, so the bean property is
         * arrFlight. The boxed Boolean stays null until set.
         */
        public Boolean getArrFlight() {
            return isArrFlight;
        }

        public void setArrFlight(Boolean arrFlight) {
            isArrFlight = arrFlight;
        }

        public String getGates() {
            return gates;
        }

        public void setGates(String gates) {
            this.gates = gates;
        }

        public String getStartAirportIata() {
            return startAirportIata;
        }

        public void setStartAirportIata(String startAirportIata) {
            this.startAirportIata = startAirportIata;
        }

        public String getStartAirportName() {
            return startAirportName;
        }

        public void setStartAirportName(String startAirportName) {
            this.startAirportName = startAirportName;
        }

        public String getEndAirportIata() {
            return endAirportIata;
        }

        public void setEndAirportIata(String endAirportIata) {
            this.endAirportIata = endAirportIata;
        }

        public String getEndAirportName() {
            return endAirportName;
        }

        public void setEndAirportName(String endAirportName) {
            this.endAirportName = endAirportName;
        }

        public String getTerminal() {
            return terminal;
        }

        public void setTerminal(String terminal) {
            this.terminal = terminal;
        }
    }

    /**
     * 导检旅客信息
     */
    private List<PersonDto> guidePassengers;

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

    public PickFlight getFlight() {
        return flight;
    }

    public void setFlight(PickFlight flight) {
        this.flight = flight;
    }

    /**
     * Returns the stored list itself rather than a copy, so a caller's changes to it show up in
     * this object. It is null until setGuidePassengers is called.
     */
    public List<PersonDto> getGuidePassengers() {
        return guidePassengers;
    }

    public void setGuidePassengers(List<PersonDto> guidePassengers) {
        this.guidePassengers = guidePassengers;
    }

    public String getDispatchCode() {
        return dispatchCode;
    }

    public void setDispatchCode(String dispatchCode) {
        this.dispatchCode = dispatchCode;
    }
}
