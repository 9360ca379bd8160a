/*
 * Carries a service-detail result as two lists, passenger tasks and baggage tasks, whose elements
 * are the inner PassengerDto and BaggageDto records. The two inner classes declare the same fields
 * and accessors but are separate types, so a field added to one is not present in the other. Both
 * are non-static inner classes, so each instance is tied to an enclosing TransitDto. Java
 * serialization of an element therefore also writes that enclosing object, which works only
 * because the outer class is Serializable as well. Times are kept as raw strings, and nothing here
 * parses or checks them.
 */
package com.galvera.module_service_flight.bean;

import java.io.Serializable;
import java.util.List;

/**
 * 服务明细
 */
public class TransitDto implements Serializable {

    /**
     * 查询结果表集合
     */
    private List<PassengerDto> passengerTasks;

    /**
     * Returns the stored list reference itself, so callers that modify it change this object; it
     * is null until setPassengerTasks is called.
     */
    public List<PassengerDto> getPassengerTasks() {
        return passengerTasks;
    }

    /**
     * Stores the given reference as is; a null or empty list is accepted without checks.
     */
    public void setPassengerTasks(List<PassengerDto> passengerTasks) {
        this.passengerTasks = passengerTasks;
    }

    /**
     * 查询结果集合实体
     */
    public class PassengerDto implements Serializable {

        /**
         * 修改时间
         */
        private String alterTime;

        /**
         * 总人员（行李）数量
         */
        private int count;

        /**
         * 别机位置代码
         */
        private String craftSeats;

        /**
         * 调派ID
         */
        private int dispatchId;

        /**
         * 调派状态编号
         */
        private String dispatchStateCode;

        /**
         * 航班ID
         */
        private String flightId;

        /**
         * 航班号
         */
        private String flightNo;

        /**
         * 是否是计划数量
         */
        private boolean isPlan;

        /**
         * 计划完成时间
         */
        private String planFinish;

        /**
         * 计划完成时间
         */
        private String planFinishTime;

        /**
         * 计划开始时间
         */
        private String planStart;

        /**
         * 完成时间
         */
        private String realTime;

        /**
         * alterTime is held as an unparsed string, so its format is whatever the data source
         * supplies; it is null until set.
         */
        public String getAlterTime() {
            return alterTime;
        }

        public void setAlterTime(String alterTime) {
            this.alterTime = alterTime;
        }


        /**
         * The planTime field is declared below these accessors, which Java allows. It is separate
         * from planStart, planFinish and planFinishTime, and no setter keeps them in sync.
         */
        public String getPlanTime() {
            return planTime;
        }

        public void setPlanTime(String planTime) {
            this.planTime = planTime;
        }

        public String getRealTime() {
            return realTime;
        }

        public void setRealTime(String realTime) {
            this.realTime = realTime;
        }

        /**
         * 计划时间
         */
        private String planTime;

        public String getCraftSeats() {
            return craftSeats;
        }

        public void setCraftSeats(String craftSeats) {
            this.craftSeats = craftSeats;
        }

        /**
         * count is a primitive int, so an unset value reads as 0 rather than null and cannot be
         * told apart from a real zero.
         */
        public int getCount() {
            return count;
        }

        public void setCount(int count) {
            this.count = count;
        }

        /**
         * dispatchId is also a primitive int and defaults to 0 when never set.
         */
        public int getDispatchId() {
            return dispatchId;
        }

        public void setDispatchId(int dispatchId) {
            this.dispatchId = dispatchId;
        }

        public String getDispatchStateCode() {
            return dispatchStateCode;
        }

        public void setDispatchStateCode(String dispatchStateCode) {
            this.dispatchStateCode = dispatchStateCode;
        }

        public String getFlightId() {
            return flightId;
        }

        public void setFlightId(String flightId) {
            this.flightId = flightId;
        }

        public String getFlightNo() {
            return flightNo;
        }

        public void setFlightNo(String flightNo) {
            this.flightNo = flightNo;
        }

        /**
         * Backed by the field isPlan, but with the isPlan/setPlan accessor pair the JavaBeans
         * property name is plan; it defaults to false.
         */
        public boolean isPlan() {
            return isPlan;
        }

        public void setPlan(boolean plan) {
            isPlan = plan;
        }

        /**
         * planFinish and planFinishTime are two independent fields; setting one leaves the other
         * unchanged.
         */
        public String getPlanFinish() {
            return planFinish;
        }

        public void setPlanFinish(String planFinish) {
            this.planFinish = planFinish;
        }

        public String getPlanFinishTime() {
            return planFinishTime;
        }

        public void setPlanFinishTime(String planFinishTime) {
            this.planFinishTime = planFinishTime;
        }

        public String getPlanStart() {
            return planStart;
        }

        public void setPlanStart(String planStart) {
            this.planStart = planStart;
        }
    }

    /**
     * 查询结果集合实体
     */
    public class BaggageDto implements Serializable {

        /**
         * 修改时间
         */
        private String alterTime;

        /**
         * 总人员（行李）数量
         */
        private int count;

        /**
         * 别机位置代码
         */
        private String craftSeats;

        /**
         * 调派ID
         */
        private int dispatchId;

        /**
         * 调派状态编号
         */
        private String dispatchStateCode;

        /**
         * 航班ID
         */
        private String flightId;

        /**
         * 航班号
         */
        private String flightNo;

        /**
         * 是否是计划数量
         */
        private boolean isPlan;

        /**
         * 计划完成时间
         */
        private String planFinish;

        /**
         * 计划完成时间
         */
        private String planFinishTime;

        /**
         * 计划开始时间
         */
        private String planStart;

        /**
         * 完成时间
         */
        private String realTime;

        /**
         * BaggageDto repeats PassengerDto field for field as its own copy, so edits to one class's
         * fields or accessors are not reflected in the other.
         */
        public String getAlterTime() {
            return alterTime;
        }

        public void setAlterTime(String alterTime) {
            this.alterTime = alterTime;
        }


        public String getPlanTime() {
            return planTime;
        }

        public void setPlanTime(String planTime) {
            this.planTime = planTime;
        }

        public String getRealTime() {
            return realTime;
        }

        public void setRealTime(String realTime) {
            this.realTime = realTime;
        }

        /**
         * 计划时间
         */
        private String planTime;

        public String getCraftSeats() {
            return craftSeats;
        }

        public void setCraftSeats(String craftSeats) {
            this.craftSeats = craftSeats;
        }

        /**
         * As in PassengerDto, count defaults to 0 and isPlan to false when the values are never
         * set.
         */
        public int getCount() {
            return count;
        }

        public void setCount(int count) {
            this.count = count;
        }

        public int getDispatchId() {
            return dispatchId;
        }

        public void setDispatchId(int dispatchId) {
            this.dispatchId = dispatchId;
        }

        public String getDispatchStateCode() {
            return dispatchStateCode;
        }

        public void setDispatchStateCode(String dispatchStateCode) {
            this.dispatchStateCode = dispatchStateCode;
        }

        public String getFlightId() {
            return flightId;
        }

        public void setFlightId(String flightId) {
            this.flightId = flightId;
        }

        public String getFlightNo() {
            return flightNo;
        }

        public void setFlightNo(String flightNo) {
            this.flightNo = flightNo;
        }

        public boolean isPlan() {
            return isPlan;
        }

        public void setPlan(boolean plan) {
            isPlan = plan;
        }

        public String getPlanFinish() {
            return planFinish;
        }

        public void setPlanFinish(String planFinish) {
            this.planFinish = planFinish;
        }

        public String getPlanFinishTime() {
            return planFinishTime;
        }

        public void setPlanFinishTime(String planFinishTime) {
            this.planFinishTime = planFinishTime;
        }

        public String getPlanStart() {
            return planStart;
        }

        public void setPlanStart(String planStart) {
            this.planStart = planStart;
        }
    }


    /**
     * 行李
     */
    private List<BaggageDto> baggageTasks;

    /**
     * Returns the stored baggage list reference, which is null until setBaggageTasks is called;
     * the field is declared after the inner classes but belongs to TransitDto.
     */
    public List<BaggageDto> getBaggageTasks() {
        return baggageTasks;
    }

    public void setBaggageTasks(List<BaggageDto> baggageTasks) {
        this.baggageTasks = baggageTasks;
    }
}
