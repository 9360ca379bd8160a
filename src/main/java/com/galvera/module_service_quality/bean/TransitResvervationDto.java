/*
 * Groups a transit passenger's inbound and outbound flight details with that passenger's list of
 * dispatch orders. Each flight is a TransitResvervationFlightDto and each order is an instance of
 * the nested order class. Every accessor only reads or replaces a field, with no copying and no
 * checks.
 */
package com.galvera.module_service_quality.bean;

import java.util.List;

public class TransitResvervationDto {
    private TransitResvervationFlightDto inFlight;
    private TransitResvervationFlightDto outFlight;

    public TransitResvervationFlightDto getInFlight() {
        return inFlight;
    }

    public void setInFlight(TransitResvervationFlightDto inFlight) {
        this.inFlight = inFlight;
    }

    public TransitResvervationFlightDto getOutFlight() {
        return outFlight;
    }

    public void setOutFlight(TransitResvervationFlightDto outFlight) {
        this.outFlight = outFlight;
    }

    /**
     * Primitive int, so it reads 0 until set.
     */
    private int transitPassengerId;

    public int getTransitPassengerId() {
        return transitPassengerId;
    }

    public void setTransitPassengerId(int transitPassengerId) {
        this.transitPassengerId = transitPassengerId;
    }

    /**
     * Null until setOrders runs. The getter returns the stored list itself, so changes made
     * through it reach this object.
     */
    private List<TransitResvervationOrderDto> orders;

    public List<TransitResvervationOrderDto> getOrders() {
        return orders;
    }

    public void setOrders(List<TransitResvervationOrderDto> orders) {
        this.orders = orders;
    }

    /**
     * Non-static inner class, so each instance needs an enclosing TransitResvervationDto, as in
     * outer.new TransitResvervationOrderDto().
     */
    public class TransitResvervationOrderDto {

        private String dispatchCode;
        private String dispatchName;
        /**
         * Boxed Boolean that stays null until set. Its accessors are named getOrdered and
         * setOrdered, without the is prefix.
         */
        private Boolean isOrdered;

        public String getDispatchCode() {
            return dispatchCode;
        }

        public void setDispatchCode(String dispatchCode) {
            this.dispatchCode = dispatchCode;
        }

        public String getDispatchName() {
            return dispatchName;
        }

        public void setDispatchName(String dispatchName) {
            this.dispatchName = dispatchName;
        }

        public Boolean getOrdered() {
            return isOrdered;
        }

        public void setOrdered(Boolean ordered) {
            isOrdered = ordered;
        }
    }
}
