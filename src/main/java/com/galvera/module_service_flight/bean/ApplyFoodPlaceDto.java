/*
 * A pickup place as a code and name pair plus a checked flag, with plain accessors and no logic.
 */
package com.galvera.module_service_flight.bean;

/**
 * 取餐地点
 */
public class ApplyFoodPlaceDto {
    private String code;//地点编码
    private String content;//地点名称
    /**
     * Defaults to false, so a new place starts unselected.
     */
    private boolean checked;//是否选中

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public boolean isChecked() {
        return checked;
    }

    public void setChecked(boolean checked) {
        this.checked = checked;
    }
}
