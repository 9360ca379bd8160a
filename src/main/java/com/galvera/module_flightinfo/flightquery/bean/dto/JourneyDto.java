/*
 * Holds one followed flight with its cities, whether it is under way, the follower role, an unread
 * message count, and the user's comment and rate. The number and flag fields are primitives, so an
 * unset journey reads as id 0, not executing, follower type 0 and no unread messages.
 */
package com.galvera.module_flightinfo.flightquery.bean.dto;

import java.io.Serializable;

/**
 * A journey: a flight the user follows as passenger (followerType 0), see-off (1) or pick-up (2).
 */
public class JourneyDto implements Serializable {
    private long id;
    private FlightDto flight;
    private String takeOffCity;
    private String landCity;
    private boolean executing;
    /**
     * Defaults to 0 when it was never set, which reads as the passenger role.
     */
    private int followerType;
    private int unreadMessageCount;
    private String comment;
    /**
     * A float, so a fractional rating such as 4.5 keeps its fraction.
     */
    private float rate;

    public long getId() {
        return id;
    }

    public void setId(long id) {
        this.id = id;
    }

    public FlightDto getFlight() {
        return flight;
    }

    public void setFlight(FlightDto flight) {
        this.flight = flight;
    }

    public String getTakeOffCity() {
        return takeOffCity;
    }

    public void setTakeOffCity(String takeOffCity) {
        this.takeOffCity = takeOffCity;
    }

    public String getLandCity() {
        return landCity;
    }

    public void setLandCity(String landCity) {
        this.landCity = landCity;
    }

    public boolean isExecuting() {
        return executing;
    }

    public void setExecuting(boolean executing) {
        this.executing = executing;
    }

    public int getFollowerType() {
        return followerType;
    }

    public void setFollowerType(int followerType) {
        this.followerType = followerType;
    }

    public int getUnreadMessageCount() {
        return unreadMessageCount;
    }

    public void setUnreadMessageCount(int unreadMessageCount) {
        this.unreadMessageCount = unreadMessageCount;
    }

    public String getComment() {
        return comment;
    }

    public void setComment(String comment) {
        this.comment = comment;
    }

    public float getRate() {
        return rate;
    }

    public void setRate(float rate) {
        this.rate = rate;
    }
}
