/*
 * Holds a flight id string, a follower type, a record id, an executing flag and a user id, each
 * with a plain getter and setter. Unlike the other two types, it does not implement Serializable.
 */
package com.galvera.module_flightinfo.flightquery.bean.dto;

public class JourneyManageSuccessResultDto {
    private String flightId;
    private int followerType;
    private int id;
    private boolean isExecuting;
    private int userId;

    public String getFlightId() {
        return flightId;
    }

    public void setFlightId(String flightId) {
        this.flightId = flightId;
    }

    public int getFollowerType() {
        return followerType;
    }

    public void setFollowerType(int followerType) {
        this.followerType = followerType;
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    /**
     * JavaBeans introspection reads this getter and setter pair as a property named isExecuting,
     * not executing.
     */
    public boolean isIsExecuting() {
        return isExecuting;
    }

    public void setIsExecuting(boolean executing) {
        isExecuting = executing;
    }

    public int getUserId() {
        return userId;
    }

    public void setUserId(int userId) {
        this.userId = userId;
    }
}
