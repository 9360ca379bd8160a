/*
 * Row for a guide task list, holding the dispatch id, flight id and flight number, plan times,
 * passenger count and the list of craft seats. Besides the plain accessors, getStringCraftSeats
 * flattens the seat list into one comma-separated String for display, while getCraftSeats still
 * returns the list itself.
 */
package com.galvera.module_service_flight.bean;

import java.util.List;

public class GuideListDto {
    /*
     * "planTime": "2019-07-10 16:48:16",
            *         "id": "6142",
            *         "flightId": "72af8f82f96c8d4178150b5eca39c729",
            *         "flightNo": "aaaaa7964",
            *         "craftSeats": [  "A101-4C",   "F202-5D"  ]
     */
    private Integer dispatchId;//服务ID
    private String flightId;//航班ID
    private String flightNo;//航班号
    private String planTime;//计划开始时间
    private List<String> craftSeats;//机位号
    private Integer passengerCount;//乘客人数
    private String planStart;//计划开始时间
    private String planFinish;//计划结束时间

    public Integer getPassengerCount() {
        return passengerCount;
    }

    public void setPassengerCount(Integer passengerCount) {
        this.passengerCount = passengerCount;
    }

    public String getPlanStart() {
        return planStart;
    }

    public void setPlanStart(String planStart) {
        this.planStart = planStart;
    }

    public String getPlanFinish() {
        return planFinish;
    }

    public void setPlanFinish(String planFinish) {
        this.planFinish = planFinish;
    }

    public Integer getDispatchId() {
        return dispatchId;
    }

    public void setDispatchId(Integer dispatchId) {
        this.dispatchId = dispatchId;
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

    public List<String> getCraftSeats() {
        return craftSeats;
    }

    /**
     * Joins the seats for display. Null gives "", and a single seat is returned alone. Otherwise
     * the seats are separated by commas, so ["A101-4C", "F202-5D"] gives "A101-4C,F202-5D" and an
     * empty list gives "".
     */
    public String getStringCraftSeats() {
        if(craftSeats == null)return "";
        // A single entry is returned as it is, so a list holding only null yields null here rather
        // than "".
        if(craftSeats.size() == 1){
            return craftSeats.get(0);
        }else{
            StringBuilder builder = new StringBuilder();
            // Each seat is followed by a comma, and a null element is appended as the text "null".
            for (String craftSeat:craftSeats){
                builder.append(craftSeat);
                builder.append(",");
            }
            // Only an empty list leaves the builder empty, because every element adds at least its
            // comma.
            if (builder.length() > 0) {
                // Drops the trailing comma: "A101-4C,F202-5D," has length 16 and is cut to 15.
                builder.setLength(builder.length() - 1);
            }
            return builder.toString();
        }
    }

    public void setCraftSeats(List<String> craftSeats) {
        this.craftSeats = craftSeats;
    }

    public String getPlanTime() {
        return planTime;
    }

    public void setPlanTime(String planTime) {
        this.planTime = planTime;
    }
}
