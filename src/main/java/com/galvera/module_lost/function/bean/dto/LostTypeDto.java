/*
 * Holds one lost-item category with a type label and a code. The id is a boxed Long, so an absent
 * id stays null rather than becoming 0.
 */
package com.galvera.module_lost.function.bean.dto;

public class LostTypeDto {

    private Long lostId;

    private String lostType;

    private String lostCode;

    public Long getLostId() {
        return lostId;
    }

    public void setLostId(Long lostId) {
        this.lostId = lostId;
    }

    public String getLostType() {
        return lostType;
    }

    public void setLostType(String lostType) {
        this.lostType = lostType;
    }

    public String getLostCode() {
        return lostCode;
    }

    public void setLostCode(String lostCode) {
        this.lostCode = lostCode;
    }


}
