/*
 * One page of flights and a flag for the final page, so a caller paging through results can stop
 * when last is true.
 */
package com.galvera.module_service_flight.bean;

import java.util.List;

/**
 * 航班分页
 */
public class FlightListDto {
    private List<FlightDto> content;//本页航班
    /**
     * Defaults to false, so a response that leaves it out looks as if more pages remain.
     */
    private boolean last;//是否最后一页

    public List<FlightDto> getContent() {
        return content;
    }

    public void setContent(List<FlightDto> content) {
        this.content = content;
    }

    public boolean isLast() {
        return last;
    }

    public void setLast(boolean last) {
        this.last = last;
    }
}
