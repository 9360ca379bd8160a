/*
 * Request bean that gathers the data for one dispatch application: scheduling fields at the top
 * level, a flight id, a staff id list, and three optional item lists for venue buses, catering and
 * hotels. Each item list is typed by its own static nested class. Every field is private with a
 * plain getter and setter, and nothing is validated, parsed or defaulted, so each field stays null
 * until it is set. Times are kept as Strings, and lists are held by the reference passed in.
 * Callers fill the top-level fields and whichever item lists apply, in any order.
 */
package com.galvera.module_service_flight.bean;

import java.util.List;

public class ApplyRequestDto {
    //调度参数
    private String bizKey;
    /**
     * The code and the numeric id of the dispatch type are stored separately. Nothing here keeps
     * them in agreement, so a caller that sets one must set the other itself.
     */
    private String dispatchTypeCode;
    private Integer dispatchTypeId;
    /**
     * Plan times are plain Strings with no parsing and no check that the start comes before the
     * end, so their format and order are up to the caller.
     */
    private String planEndTime;
    private String planStartTime;
    private Integer supplementId;
    /**
     * An Integer set only by the caller. It is not computed from the item lists, so it can differ
     * from the sum of the passengerNumber or serviceNumber values.
     */
    private Integer totalNumber;




    /**
     * Held as a String here, while EndorsementDto keeps its flightId as a primitive long, so
     * passing ids between them needs a conversion.
     */
    private String flightId;
    /**
     * A list of Integer ids despite the singular name; it is null until set.
     */
    private List<Integer> staffId;
    //场馆专车
    private List<ApplyRequestBusDto> busDto;
    //餐饮
    private List<ApplyRequestFoodDto> foodDto;
    //酒店
    private List<ApplyRequestHotelDto> hotelDtos;

    public String getBizKey() {
        return bizKey;
    }

    public void setBizKey(String bizKey) {
        this.bizKey = bizKey;
    }

    public String getDispatchTypeCode() {
        return dispatchTypeCode;
    }

    public void setDispatchTypeCode(String dispatchTypeCode) {
        this.dispatchTypeCode = dispatchTypeCode;
    }

    public Integer getDispatchTypeId() {
        return dispatchTypeId;
    }

    public void setDispatchTypeId(Integer dispatchTypeId) {
        this.dispatchTypeId = dispatchTypeId;
    }

    public String getPlanEndTime() {
        return planEndTime;
    }

    public void setPlanEndTime(String planEndTime) {
        this.planEndTime = planEndTime;
    }

    public String getPlanStartTime() {
        return planStartTime;
    }

    public void setPlanStartTime(String planStartTime) {
        this.planStartTime = planStartTime;
    }

    public Integer getSupplementId() {
        return supplementId;
    }

    public void setSupplementId(Integer supplementId) {
        this.supplementId = supplementId;
    }

    public Integer getTotalNumber() {
        return totalNumber;
    }

    public void setTotalNumber(Integer totalNumber) {
        this.totalNumber = totalNumber;
    }

    public String getFlightId() {
        return flightId;
    }

    public void setFlightId(String flightId) {
        this.flightId = flightId;
    }

    /**
     * The getters for the item lists return the stored list itself, so a caller that adds or
     * removes items changes this request too.
     */
    public List<ApplyRequestBusDto> getBusDto() {
        return busDto;
    }

    /**
     * Stores the given list reference without copying it, so later changes to the caller's list
     * show up here; passing null clears the bus items.
     */
    public void setBusDto(List<ApplyRequestBusDto> busDto) {
        this.busDto = busDto;
    }

    public List<ApplyRequestFoodDto> getFoodDto() {
        return foodDto;
    }

    public void setFoodDto(List<ApplyRequestFoodDto> foodDto) {
        this.foodDto = foodDto;
    }

    public List<ApplyRequestHotelDto> getHotelDtos() {
        return hotelDtos;
    }

    public void setHotelDtos(List<ApplyRequestHotelDto> hotelDtos) {
        this.hotelDtos = hotelDtos;
    }

    public List<Integer> getStaffId() {
        return staffId;
    }

    public void setStaffId(List<Integer> staffId) {
        this.staffId = staffId;
    }

    /**
     * Static nested, so items can be created with new ApplyRequestDto.ApplyRequestBusDto() without
     * an enclosing request.
     */
    public static class ApplyRequestBusDto {
        private String busSerialNo;
        private String currentState;
        /**
         * A Long here, while the food and hotel items keep dispatchId as an Integer. Code that
         * copies ids across item types must convert, and Long values beyond the Integer range will
         * not fit the other fields.
         */
        private Long dispatchId;
        private String gender;
        private String jobNumber;
        private String driverMobile;
        private String driverName;
        /**
         * Integer wrapper, so it is null when unset, and unboxing it to int would throw a
         * NullPointerException.
         */
        private Integer passengerNumber;
        /**
         * Stored exactly as given, with no time parsing.
         */
        private String planTime;
        private String busPlateNo;
        private String serialNo;
        private String target;
        private String venue;

        public String getBusSerialNo() {
            return busSerialNo;
        }

        public void setBusSerialNo(String busSerialNo) {
            this.busSerialNo = busSerialNo;
        }

        public String getCurrentState() {
            return currentState;
        }

        public void setCurrentState(String currentState) {
            this.currentState = currentState;
        }

        public Long getDispatchId() {
            return dispatchId;
        }

        public void setDispatchId(Long dispatchId) {
            this.dispatchId = dispatchId;
        }

        public String getGender() {
            return gender;
        }

        public void setGender(String gender) {
            this.gender = gender;
        }

        public String getJobNumber() {
            return jobNumber;
        }

        public void setJobNumber(String jobNumber) {
            this.jobNumber = jobNumber;
        }

        public String getDriverMobile() {
            return driverMobile;
        }

        public void setDriverMobile(String driverMobile) {
            this.driverMobile = driverMobile;
        }

        public String getDriverName() {
            return driverName;
        }

        public void setDriverName(String driverName) {
            this.driverName = driverName;
        }

        public Integer getPassengerNumber() {
            return passengerNumber;
        }

        public void setPassengerNumber(Integer passengerNumber) {
            this.passengerNumber = passengerNumber;
        }

        public String getPlanTime() {
            return planTime;
        }

        public void setPlanTime(String planTime) {
            this.planTime = planTime;
        }

        public String getBusPlateNo() {
            return busPlateNo;
        }

        public void setBusPlateNo(String busPlateNo) {
            this.busPlateNo = busPlateNo;
        }

        public String getSerialNo() {
            return serialNo;
        }

        public void setSerialNo(String serialNo) {
            this.serialNo = serialNo;
        }

        public String getTarget() {
            return target;
        }

        public void setTarget(String target) {
            this.target = target;
        }

        public String getVenue() {
            return venue;
        }

        public void setVenue(String venue) {
            this.venue = venue;
        }
    }

    /**
     * Catering item, also static nested; like the other items it carries only values and has no
     * behaviour.
     */
    public static class ApplyRequestFoodDto {
        private String boardingGate;
        private Integer dispatchId;
        private String foodType;
        private String caterCode;
        private String caterName;
        private String remarks;
        /**
         * Named serviceNumber here but serviceNum in the hotel item, so code that handles both
         * must use each class's own accessor.
         */
        private Integer serviceNumber;

        public String getBoardingGate() {
            return boardingGate;
        }

        public void setBoardingGate(String boardingGate) {
            this.boardingGate = boardingGate;
        }

        public Integer getDispatchId() {
            return dispatchId;
        }

        public void setDispatchId(Integer dispatchId) {
            this.dispatchId = dispatchId;
        }

        public String getFoodType() {
            return foodType;
        }

        public void setFoodType(String foodType) {
            this.foodType = foodType;
        }

        public String getCaterCode() {
            return caterCode;
        }

        public void setCaterCode(String caterCode) {
            this.caterCode = caterCode;
        }

        public String getCaterName() {
            return caterName;
        }

        public void setCaterName(String caterName) {
            this.caterName = caterName;
        }

        public String getRemarks() {
            return remarks;
        }

        public void setRemarks(String remarks) {
            this.remarks = remarks;
        }

        public Integer getServiceNumber() {
            return serviceNumber;
        }

        public void setServiceNumber(Integer serviceNumber) {
            this.serviceNumber = serviceNumber;
        }
    }

    //dispatchId, hotelName, planBusStartTime, planBusEndTime, serviceNum,venue,hotelId;
    public static class ApplyRequestHotelDto {
        /**
         * An Integer, matching the food item but not the bus item's Long.
         */
        private Integer dispatchId;
        private String hotelName;
        /**
         * The bus window uses the same field names as ApplyTaskBusDto, but the two classes are
         * separate and nothing here copies values between them.
         */
        private String planBusStartTime;
        private String planBusEndTime;
        private Integer serviceNum;
        private String venue;
        /**
         * hotelId and hotelName are set independently, and no lookup ties the name to the id.
         */
        private Integer hotelId;

        public Integer getDispatchId() {
            return dispatchId;
        }

        public void setDispatchId(Integer dispatchId) {
            this.dispatchId = dispatchId;
        }

        public Integer getHotelId() {
            return hotelId;
        }

        public void setHotelId(Integer hotelId) {
            this.hotelId = hotelId;
        }

        public String getHotelName() {
            return hotelName;
        }

        public void setHotelName(String hotelName) {
            this.hotelName = hotelName;
        }

        public String getPlanBusEndTime() {
            return planBusEndTime;
        }

        public void setPlanBusEndTime(String planBusEndTime) {
            this.planBusEndTime = planBusEndTime;
        }

        public String getPlanBusStartTime() {
            return planBusStartTime;
        }

        public void setPlanBusStartTime(String planBusStartTime) {
            this.planBusStartTime = planBusStartTime;
        }

        public Integer getServiceNum() {
            return serviceNum;
        }

        public void setServiceNum(Integer serviceNum) {
            this.serviceNum = serviceNum;
        }

        public String getVenue() {
            return venue;
        }

        public void setVenue(String venue) {
            this.venue = venue;
        }
    }
}
