/*
 * Carries one dictionary entry as a code, a name and a parent code, with a checked flag that
 * callers can toggle.
 */
package com.galvera.module_service_quality.bean.dto;

import java.io.Serializable;

/**
 * 知识库/服务项目字典项
 */
public class DictDto implements Serializable {

    private String dictCode;
    private String dictName;
    private String parentDictCode;
    /**
     * Starts false and changes only through setChecked; every other field is read-only.
     */
    private boolean checked;

    public String getDictCode() {
        return dictCode;
    }

    public String getDictName() {
        return dictName;
    }

    public String getParentDictCode() {
        return parentDictCode;
    }

    public boolean isChecked() {
        return checked;
    }

    public void setChecked(boolean checked) {
        this.checked = checked;
    }
}
