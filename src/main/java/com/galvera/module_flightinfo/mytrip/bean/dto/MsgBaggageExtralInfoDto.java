package com.galvera.module_flightinfo.mytrip.bean.dto;

import java.io.Serializable;

/**
 * The baggage belt of a baggage message.
 */
public class MsgBaggageExtralInfoDto implements Serializable {
    private String counter;

    public String getCounter() {
        return counter;
    }

    public void setCounter(String counter) {
        this.counter = counter;
    }
}
