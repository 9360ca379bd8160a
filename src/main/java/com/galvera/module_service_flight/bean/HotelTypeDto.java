/*
 * A hotel the user can choose: id and name plus a checked flag for the pick list, with no logic.
 */
package com.galvera.module_service_flight.bean;

/**
 * 可选酒店
 */
public class HotelTypeDto {
    private Long id;//酒店ID
    private String name;//酒店名称
    /**
     * Defaults to false, so options start unselected.
     */
    private boolean checked;//是否选中

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public boolean isChecked() {
        return checked;
    }

    public void setChecked(boolean checked) {
        this.checked = checked;
    }
}
