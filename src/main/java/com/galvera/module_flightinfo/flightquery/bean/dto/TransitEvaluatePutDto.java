/*
 * Holds the values for one evaluation of a transit dispatch: the dispatch id, score, transit
 * passenger id and text. Its score, id and content types match the same fields in TransitDto.
 */
package com.galvera.module_flightinfo.flightquery.bean.dto;

public class TransitEvaluatePutDto {

    /**
     * 调度单id
     */
    private long dispatchId;

    /**
     * 评价得分
     */
    private Integer score;

    /**
     * 中转旅客id
     */
    private Long transitPassengerId;

    /**
     * 评价内容
     */
    private String content;

    /**
     * The field is a primitive long, so it reads 0 when it was never set, unlike the other fields
     * here, which read null.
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

    public Long getTransitPassengerId() {
        return transitPassengerId;
    }

    public void setTransitPassengerId(Long transitPassengerId) {
        this.transitPassengerId = transitPassengerId;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }
}
