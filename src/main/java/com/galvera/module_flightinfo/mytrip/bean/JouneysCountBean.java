/*
 * Two journey counters held as ints, both reading as 0 when never set.
 */
package com.galvera.module_flightinfo.mytrip.bean;

import java.io.Serializable;

/**
 * How many current and history journeys the user has.
 */
public class JouneysCountBean implements Serializable {
    /**
     * The counts are not checked against each other or for negative values.
     */
    private int current;
    private int history;

    public int getCurrent() {
        return current;
    }

    public void setCurrent(int current) {
        this.current = current;
    }

    public int getHistory() {
        return history;
    }

    public void setHistory(int history) {
        this.history = history;
    }
}
