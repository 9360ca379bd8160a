/*
 * Detail of one dispatch's linked passengers: the dispatch id and state code, an error message
 * text, an optional transit flight, and a list of PassengersPersonDto groups. Each group pairs a
 * target GuideFlightDto with its list of PersonDto entries, so passengers are reached through the
 * detail, then the group, then the person. All members are plain accessors with no checks.
 */
package com.galvera.module_service_flight.bean;

import java.util.List;

/*关联旅客详情，人员部分是一个PersonDto集
*/
public class PassengersDetailDto {
    //调度Id
    private Integer dispatchId;
    //调度状态
    private String dispatchStateCode;
    //导乘返回报错信息
    private String abnormalState;
    //过站航班信息（当服务类型为过站时用）
    private GuideFlightDto dispatchFlight;
    //人员信息
    private List<PassengersPersonDto> passengersPersonDtos;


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

    /**
     * The list holds PassengersPersonDto, a non-static inner class. Each group must therefore be
     * created through an enclosing PassengersDetailDto (outer.new PassengersPersonDto()) and keeps
     * a reference to it.
     */
    public List<PassengersPersonDto> getPassengersPersonDtos() {
        return passengersPersonDtos;
    }

    public void setPassengersPersonDtos(List<PassengersPersonDto> passengersPersonDtos) {
        this.passengersPersonDtos = passengersPersonDtos;
    }

    /**
     *
     * 乘机旅客信息
     */
    public class PassengersPersonDto {
        //过站航班信息（当服务类型为过站时用）
        private GuideFlightDto targetFlight;
        //人员信息
        private List<PersonDto> passengers;

        public GuideFlightDto getTargetFlight() {
            return targetFlight;
        }

        public void setTargetFlight(GuideFlightDto targetFlight) {
            this.targetFlight = targetFlight;
        }

        /**
         * Returns the stored list without copying, so edits by the caller change this group.
         */
        public List<PersonDto> getPassengers() {
            return passengers;
        }

        public void setPassengers(List<PersonDto> passengers) {
            this.passengers = passengers;
        }
    }
}
