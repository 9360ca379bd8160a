/*
 * Holds a startTrip flag with an optional tag and info string as a mutable value object.
 */
package com.galvera.libutils.event;

/**
 * description: 开始行程的event
 */

public class StartTripEvent {

    private String actTag;
    //开始行程标识
    private boolean startTrip;
    /**
     * Set only by the three-argument constructor or setInfo.
     */
    private String info;

    //构造方法
    public StartTripEvent(boolean startTrip) {
        // actTag and info stay null here; only the three-argument constructor sets them.
        this.startTrip = startTrip;
    }

    public StartTripEvent(String actTag, boolean startTrip, String info) {
        this.actTag = actTag;
        this.startTrip = startTrip;
        this.info = info;
    }

    public boolean isStartTrip() {
        return startTrip;
    }

    public void setStartTrip(boolean startTrip) {
        this.startTrip = startTrip;
    }

    public String getActTag() {
        return actTag;
    }

    public void setActTag(String actTag) {
        this.actTag = actTag;
    }

    public String getInfo() {
        return info;
    }

    public void setInfo(String info) {
        this.info = info;
    }
}
