/*
 * Identifies one department named in a warning by id, name and code, all supplied together through
 * the constructor and changeable through setters.
 */
package com.galvera.module_service_quality.bean.dto;

public class WarningDeptDto {

    /**
     * The only constructor, so every instance starts with all three values; the fields below have
     * no initialisers, so declaring them after it changes nothing.
     */
    public WarningDeptDto(Long warnDeptId, String warnDeptName, String warnDeptCode) {
        this.warnDeptId = warnDeptId;
        this.warnDeptName = warnDeptName;
        this.warnDeptCode = warnDeptCode;
    }

    private Long warnDeptId;//被投诉部门Id
    private String warnDeptName;//被投诉部门名称
    private String warnDeptCode;//被投诉部门代码

    public Long getWarnDeptId() {
        return warnDeptId;
    }

    public void setWarnDeptId(Long warnDeptId) {
        this.warnDeptId = warnDeptId;
    }

    public String getWarnDeptName() {
        return warnDeptName;
    }

    public void setWarnDeptName(String warnDeptName) {
        this.warnDeptName = warnDeptName;
    }

    public String getWarnDeptCode() {
        return warnDeptCode;
    }

    public void setWarnDeptCode(String warnDeptCode) {
        this.warnDeptCode = warnDeptCode;
    }
}
