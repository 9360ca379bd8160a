/*
 * One abnormal-reason dictionary entry as a code and name pair, Serializable, with getters only.
 */
package com.galvera.module_service_quality.bean.dto;

import java.io.Serializable;

/**
 * 异常原因(字典)
 */
public class AbnormalDto implements Serializable {

    private String code;
    private String name;

    public String getCode() {
        return code;
    }

    public String getName() {
        return name;
    }
}
