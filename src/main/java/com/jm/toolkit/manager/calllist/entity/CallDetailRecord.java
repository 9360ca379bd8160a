package com.jm.toolkit.manager.calllist.entity;

import java.util.List;

/**
 * One call with a user.
 */
public class CallDetailRecord {
    private String userId;
    private String number;
    private long time;
    private int duration;
    private int type;

    public String getUserId() {
        return userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public String getNumber() {
        return number;
    }

    public void setNumber(String number) {
        this.number = number;
    }

    public long getTime() {
        return time;
    }

    public void setTime(long time) {
        this.time = time;
    }

    public int getDuration() {
        return duration;
    }

    public void setDuration(int duration) {
        this.duration = duration;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public static class CallDetails {
        private List<CallDetailRecord> records;

        public List<CallDetailRecord> getRecords() {
            return records;
        }

        public void setRecords(List<CallDetailRecord> records) {
            this.records = records;
        }
    }
}
