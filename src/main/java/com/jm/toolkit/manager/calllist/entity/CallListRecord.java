package com.jm.toolkit.manager.calllist.entity;

import java.util.List;

/**
 * A row of the call list.
 */
public class CallListRecord {
    private String userId;
    private String name;
    private String number;
    private long time;
    private int type;

    public String getUserId() {
        return userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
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

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public static class CallRecords {
        private List<CallListRecord> records;

        public List<CallListRecord> getRecords() {
            return records;
        }

        public void setRecords(List<CallListRecord> records) {
            this.records = records;
        }
    }
}
