/*
 * Holds whether a bus is arranged, plus the planned bus start and end times as plain Strings; it
 * is the item type of ApplyTaskDto's list.
 */
package com.galvera.module_service_flight.bean;

public class ApplyTaskBusDto {
    /**
     * isArrangeBus : true
     * planBusStartTime : 2019-06-06 23:18:51
     * planBusEndTime : 2019-06-06 23:18:51
     */

    private Boolean isArrangeBus;
    private String planBusStartTime;
    private String planBusEndTime;

    /**
     * The Boolean is a wrapper, so it is null when unset. The accessors drop the "is" prefix,
     * which gives the bean property the name arrangeBus.
     */
    public Boolean getArrangeBus() {
        return isArrangeBus;
    }

    public void setArrangeBus(Boolean arrangeBus) {
        isArrangeBus = arrangeBus;
    }

    public String getPlanBusStartTime() {
        return planBusStartTime;
    }

    public void setPlanBusStartTime(String planBusStartTime) {
        this.planBusStartTime = planBusStartTime;
    }

    public String getPlanBusEndTime() {
        return planBusEndTime;
    }

    public void setPlanBusEndTime(String planBusEndTime) {
        this.planBusEndTime = planBusEndTime;
    }

}
