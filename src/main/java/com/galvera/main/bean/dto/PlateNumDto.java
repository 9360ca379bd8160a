/*
 * Serializable wrapper around one plate-number string, built empty or with a value and changed
 * only through setPlageNum.
 */
package com.galvera.main.bean.dto;

import java.io.Serializable;

public class PlateNumDto implements Serializable {
    /**机牌号*/
    private String plageNum;

    public PlateNumDto() {
    }

    public PlateNumDto(String plageNum) {
        this.plageNum = plageNum;
    }

    public String getPlageNum() {
        return plageNum;
    }

    public void setPlageNum(String plageNum) {
        this.plageNum = plageNum;
    }
}
