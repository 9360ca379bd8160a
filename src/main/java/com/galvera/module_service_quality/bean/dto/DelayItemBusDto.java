/*
 * Read-only bus entry of a delay service, Serializable and ordered by its planned time.
 */
package com.galvera.module_service_quality.bean.dto;

import java.io.Serializable;

/**
 * 延误服务-大巴
 */
public class DelayItemBusDto implements Serializable, Comparable<DelayItemBusDto> {

    private String busNo;
    private Integer passengerNumber;
    private String planTime;
    private String target;
    private String venue;

    public String getBusNo() {
        return busNo;
    }

    public Integer getPassengerNumber() {
        return passengerNumber;
    }

    public String getPlanTime() {
        return planTime;
    }

    public String getTarget() {
        return target;
    }

    public String getVenue() {
        return venue;
    }

    /** 按计划发车时间,没有时间的在后 */
    @Override
    public int compareTo(DelayItemBusDto o) {
        // Compares the time strings as text, so the order is chronological only for one
        // fixed-width format. A null time becomes "~", which sorts after digits and ASCII letters.
        // For example, null, "09:00" and "08:30" sort to "08:30", "09:00", null.
        return String.valueOf(planTime == null ? "~" : planTime).compareTo(o.planTime == null ? "~" : o.planTime);
    }
}
