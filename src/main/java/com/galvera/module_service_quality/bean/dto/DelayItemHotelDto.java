/*
 * Read-only tree for one delay-service hotel stay. It holds the flight whose passengers check in,
 * the head count and venue, the Hotel, and a list of buses, each reached through busArrangement to
 * a BusInfo plate and DriverInfo contact. Every nested class is Serializable, so the tree
 * serialises as long as the list instance does too. Stays sort by flightTime in the same way
 * DelayItemBusDto sorts by planTime.
 */
package com.galvera.module_service_quality.bean.dto;

import java.io.Serializable;
import java.util.List;

/**
 * 延误服务-酒店:入住航班、酒店及接送大巴
 */
public class DelayItemHotelDto implements Serializable, Comparable<DelayItemHotelDto> {

    private String flightId;
    private String flightNo;
    private String flightTime;
    /**
     * Boxed, so an absent head count is null.
     */
    private Integer serviceNum;
    private String venue;
    private Hotel hotel;
    /**
     * Each element reaches its plate or driver through two object levels, busArrangement and then
     * busInfo or driverInfo, and any of them may be null.
     */
    private List<HotelBusDto> busesForDispatch;

    public String getFlightId() {
        return flightId;
    }

    public String getFlightNo() {
        return flightNo;
    }

    public String getFlightTime() {
        return flightTime;
    }

    public Integer getServiceNum() {
        return serviceNum;
    }

    public String getVenue() {
        return venue;
    }

    public Hotel getHotel() {
        return hotel;
    }

    public List<HotelBusDto> getBusesForDispatch() {
        return busesForDispatch;
    }

    /** 按入住航班的计划时间,没有时间的在后 */
    @Override
    public int compareTo(DelayItemHotelDto o) {
        // Same rule as the bus entries: text order with a null time treated as "~". For example,
        // "12:00" and null sort as "12:00" first.
        return String.valueOf(flightTime == null ? "~" : flightTime).compareTo(o.flightTime == null ? "~" : o.flightTime);
    }

    /** 酒店 */
    public static class Hotel implements Serializable {
        private String name;
        private String location;
        private Integer bedNum;
        private String telNo;

        public String getName() {
            return name;
        }

        public String getLocation() {
            return location;
        }

        public Integer getBedNum() {
            return bedNum;
        }

        public String getTelNo() {
            return telNo;
        }
    }

    /** 派给该酒店的大巴 */
    public static class HotelBusDto implements Serializable {
        /**
         * The only field; plate and driver come from the arrangement it points to.
         */
        private BusArrangement busArrangement;

        public BusArrangement getBusArrangement() {
            return busArrangement;
        }
    }

    /** 大巴安排:车辆与司机 */
    public static class BusArrangement implements Serializable {
        private BusInfo busInfo;
        private DriverInfo driverInfo;

        public BusInfo getBusInfo() {
            return busInfo;
        }

        public DriverInfo getDriverInfo() {
            return driverInfo;
        }
    }

    /**
     * Vehicle of an arrangement; only its plate number is carried.
     */
    public static class BusInfo implements Serializable {
        private String plateNo;

        public String getPlateNo() {
            return plateNo;
        }
    }

    /**
     * Driver of an arrangement, with name and mobile number as text.
     */
    public static class DriverInfo implements Serializable {
        private String name;
        private String mobile;

        public String getName() {
            return name;
        }

        public String getMobile() {
            return mobile;
        }
    }
}
