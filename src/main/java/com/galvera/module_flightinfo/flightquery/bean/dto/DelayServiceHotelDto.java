/*
 * Holds one hotel assignment: the hotel, the venue, the flight number and time, and the buses
 * dispatched for it. The buses are nested three levels deep. A bus plate is read as
 * getBusesForDispatch().get(i).getBusArrangement().getBusInfo().getPlateNo(), and a driver's phone
 * as getDriverInfo().getMobile() on the same arrangement. Nothing here creates the nested objects,
 * so any level can be null and readers have to check each step.
 */
package com.galvera.module_flightinfo.flightquery.bean.dto;

import java.io.Serializable;
import java.util.List;

/**
 * A hotel of the delay services, with the buses that take the passengers there.
 */
public class DelayServiceHotelDto implements Serializable {
    private HotelDto hotel;
    private String venue;
    private String flightNo;
    private String flightTime;
    /**
     * Null rather than empty when no buses were set. Each entry wraps one arrangement.
     */
    private List<HotelBusDto> busesForDispatch;

    public HotelDto getHotel() {
        return hotel;
    }

    public void setHotel(HotelDto hotel) {
        this.hotel = hotel;
    }

    public String getVenue() {
        return venue;
    }

    public void setVenue(String venue) {
        this.venue = venue;
    }

    public String getFlightNo() {
        return flightNo;
    }

    public void setFlightNo(String flightNo) {
        this.flightNo = flightNo;
    }

    public String getFlightTime() {
        return flightTime;
    }

    public void setFlightTime(String flightTime) {
        this.flightTime = flightTime;
    }

    public List<HotelBusDto> getBusesForDispatch() {
        return busesForDispatch;
    }

    public void setBusesForDispatch(List<HotelBusDto> busesForDispatch) {
        this.busesForDispatch = busesForDispatch;
    }

    /**
     * Carries only the hotel's name.
     */
    public static class HotelDto implements Serializable {
        private String name;

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }
    }

    /**
     * An extra level that just wraps the arrangement, so the list entry itself holds no bus data.
     */
    public static class HotelBusDto implements Serializable {
        private BusArrangementDto busArrangement;

        public BusArrangementDto getBusArrangement() {
            return busArrangement;
        }

        public void setBusArrangement(BusArrangementDto busArrangement) {
            this.busArrangement = busArrangement;
        }
    }

    /**
     * Pairs a bus with its driver; either one stays null if it was never set.
     */
    public static class BusArrangementDto implements Serializable {
        private BusInfoDto busInfo;
        private DriverInfoDto driverInfo;

        public BusInfoDto getBusInfo() {
            return busInfo;
        }

        public void setBusInfo(BusInfoDto busInfo) {
            this.busInfo = busInfo;
        }

        public DriverInfoDto getDriverInfo() {
            return driverInfo;
        }

        public void setDriverInfo(DriverInfoDto driverInfo) {
            this.driverInfo = driverInfo;
        }
    }

    public static class BusInfoDto implements Serializable {
        private String plateNo;

        public String getPlateNo() {
            return plateNo;
        }

        public void setPlateNo(String plateNo) {
            this.plateNo = plateNo;
        }
    }

    /**
     * The driver's name and mobile number, both plain strings.
     */
    public static class DriverInfoDto implements Serializable {
        private String name;
        private String mobile;

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public String getMobile() {
            return mobile;
        }

        public void setMobile(String mobile) {
            this.mobile = mobile;
        }
    }

}
