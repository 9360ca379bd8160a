/*
 * Read-only id, code and name of one transfer-task abnormal reason, all strings.
 */
package com.galvera.module_service_quality.bean.dto;

/**
 * 中转任务异常原因
 */
public class TransferAbnReasonList {

    private String id;
    private String code;
    private String name;

    public String getId() {
        return id;
    }

    public String getCode() {
        return code;
    }

    public String getName() {
        return name;
    }
}
