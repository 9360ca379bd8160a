/*
 * Read-only id and text of one reason a transfer passenger did not arrive.
 */
package com.galvera.module_service_quality.bean.dto;

/**
 * 中转旅客未到位原因
 */
public class TransferNoArriveReasonList {

    private String id;
    private String reason;

    public String getId() {
        return id;
    }

    public String getReason() {
        return reason;
    }
}
