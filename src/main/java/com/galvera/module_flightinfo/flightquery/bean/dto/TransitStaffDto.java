/*
 * Holds the name and mobile number of one staff member as a Serializable bean, so it can be passed
 * in Intent extras or Bundles.
 */
package com.galvera.module_flightinfo.flightquery.bean.dto;

import java.io.Serializable;

/**
 * A staff member serving a transit passenger.
 */
public class TransitStaffDto implements Serializable {
    private String name;
    /**
     * The mobile number is kept as text, so leading zeros and signs stay as given.
     */
    private String mobile;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getMobile() {
        return mobile;
    }

    public void setMobile(String mobile) {
        this.mobile = mobile;
    }
}
