/*
 * Holds the values for one evaluation of a special passenger's dispatch: the dispatch id, score,
 * passenger id, staff id and extra text. Each value is kept in a private field and accessed only
 * through its own getter and setter pair.
 */
package com.galvera.module_flightinfo.flightquery.bean.dto;

public class SpecialEvaluatePutDto {

    /**
     * 特殊旅客调度ID
     */
    private long dispatchId;

    /**
     * 评价得分
     */
    private Integer score;

    /**
     * 旅客ID
     */
    private Long passengerId;

    /**
     * 总服务者工号
     */
    private String staffId;

    /**
     * 附加评价内容
     */
    private String content;

    /**
     * The field is a primitive long, so it reads 0 when it was never set, and an unset id cannot
     * be told apart from an id of 0. All the other fields here are boxed and read null when unset.
     */
    public long getDispatchId() {
        return dispatchId;
    }

    public void setDispatchId(long dispatchId) {
        this.dispatchId = dispatchId;
    }

    public Integer getScore() {
        return score;
    }

    public void setScore(Integer score) {
        this.score = score;
    }

    public Long getPassengerId() {
        return passengerId;
    }

    public void setPassengerId(Long passengerId) {
        this.passengerId = passengerId;
    }

    public String getStaffId() {
        return staffId;
    }

    public void setStaffId(String staffId) {
        this.staffId = staffId;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }
}
