/*
 * Summary of one questionnaire record with two time fields. createTime is the string form, and
 * createTimeLong, filled only through its setter, is the number that compareTo sorts on.
 */
package com.galvera.module_service_quality.bean.dto;

import java.io.Serializable;

/**
 * 我参与的调查问卷
 */
public class QuestionnaireHistoryDto implements Serializable, Comparable<QuestionnaireHistoryDto> {

    private Long id;
    private String quesTemplateName;
    private String createTime;
    private String flight;
    private String gate;
    /**
     * A primitive long, so it reads 0 until setCreateTimeLong runs.
     */
    private long createTimeLong;

    public Long getId() {
        return id;
    }

    public String getQuesTemplateName() {
        return quesTemplateName;
    }

    public String getCreateTime() {
        return createTime;
    }

    public String getFlight() {
        return flight;
    }

    public String getGate() {
        return gate;
    }

    public void setCreateTimeLong(long createTimeLong) {
        this.createTimeLong = createTimeLong;
    }

    /** 新的在前(没有时间的记作很远的将来,排在最前) */
    @Override
    public int compareTo(QuestionnaireHistoryDto o) {
        // The arguments are swapped to sort newest first. With 200 and 100, Long.compare(100, 200)
        // is negative, so 200 comes first; Long.compare also avoids the overflow a subtraction
        // could hit.
        return Long.compare(o.createTimeLong, createTimeLong);
    }
}
