/*
 * Wraps two task lists returned together, passenger tasks and baggage tasks, each declared beside
 * its own getter and setter and null until set.
 */
package com.galvera.module_service_quality.bean.dto;

import java.util.List;

/**
 * 功能： 返回值
 */
public class TransitResponseDto {
    private List<PassengerDto> passengerTasks;//轮椅任务列表
    public List<PassengerDto> getPassengerTasks() {
        return passengerTasks;
    }

    public void setPassengerTasks(List<PassengerDto> passengerTasks) {
        this.passengerTasks = passengerTasks;
    }

    private List<BaggageDto> baggageTasks;//行李服务列表
    public List<BaggageDto> getBaggageTasks() {
        return baggageTasks;
    }

    public void setBaggageTasks(List<BaggageDto> baggageTasks) {
        this.baggageTasks = baggageTasks;
    }
}
