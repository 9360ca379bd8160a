package com.galvera.module_flightinfo.mytrip.bean.dto;

import java.io.Serializable;

/**
 * The check-in counter of a check-in message.
 */
public class MsgCheckinExtraInfoDto implements Serializable {
    private String counter;

    public String getCounter() {
        return counter;
    }

    public void setCounter(String counter) {
        this.counter = counter;
    }
}
