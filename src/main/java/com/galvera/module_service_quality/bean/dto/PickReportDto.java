/*
 * Write-only request body for a dispatch start or end report: setters fill the dispatch id,
 * reporters, actual start and end times as strings, and a baggage list, and nothing here reads
 * them back.
 */
package com.galvera.module_service_quality.bean.dto;

import java.io.Serializable;
import java.util.List;

/**
 * 中转引导/行李派工开始、结束上报
 */
public class PickReportDto implements Serializable {

    /**
     * An Integer, unlike the Long dispatchId of SpecialItemDto and TaskDto; narrowing a Long with
     * intValue() wraps once the id passes 2147483647.
     */
    private Integer dispatchId;
    private String startReporter;
    private String endReporter;
    private String realStartTime;
    private String realEndTime;
    /**
     * Stored by reference as given, not copied, so later changes to the caller's list show up in
     * this object.
     */
    private List<BaggageDetialDto> baggageList;

    public void setDispatchId(Integer dispatchId) {
        this.dispatchId = dispatchId;
    }

    public void setStartReporter(String startReporter) {
        this.startReporter = startReporter;
    }

    public void setEndReporter(String endReporter) {
        this.endReporter = endReporter;
    }

    public void setRealStartTime(String realStartTime) {
        this.realStartTime = realStartTime;
    }

    public void setRealEndTime(String realEndTime) {
        this.realEndTime = realEndTime;
    }

    public void setBaggageList(List<BaggageDetialDto> baggageList) {
        this.baggageList = baggageList;
    }
}
