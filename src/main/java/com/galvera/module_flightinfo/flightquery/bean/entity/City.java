package com.galvera.module_flightinfo.flightquery.bean.entity;

import java.io.Serializable;

/**
 * A city of a flight: IATA code and Chinese name.
 */
public class City implements Serializable {
    private String iata;
    private String cn;

    public String getIata() {
        return iata;
    }

    public void setIata(String iata) {
        this.iata = iata;
    }

    public String getCn() {
        return cn;
    }

    public void setCn(String cn) {
        this.cn = cn;
    }
}
