/*
 * Carries one service department (id, code, name, liaison names) with a checked flag that callers
 * can toggle.
 */
package com.galvera.module_service_quality.bean.dto;

import java.io.Serializable;

/**
 * 服务部门及其联络人
 */
public class DeptDto implements Serializable {

    private Long id;
    private String code;
    private String name;
    private String liaisonNames;
    /**
     * The only field with a setter. It starts false and changes only through setChecked.
     */
    private boolean checked;

    public Long getId() {
        return id;
    }

    public String getCode() {
        return code;
    }

    public String getName() {
        return name;
    }

    public String getLiaisonNames() {
        return liaisonNames;
    }

    public boolean isChecked() {
        return checked;
    }

    public void setChecked(boolean checked) {
        this.checked = checked;
    }
}
