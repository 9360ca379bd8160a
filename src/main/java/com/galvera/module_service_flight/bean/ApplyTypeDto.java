/*
 * A general dictionary item shared by several pick lists: code, name, content and a selection
 * flag, with no logic.
 */
package com.galvera.module_service_flight.bean;

/**
 * 餐食类型、配餐公司、住宿地点等字典项
 */
public class ApplyTypeDto {
    private String code;//编码
    private String name;//名称
    private String content;//内容
    /**
     * Defaults to false, so every item starts unselected until setChecked(true) is called.
     */
    private boolean checked;//是否选中

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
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
