/*
 * Read-only score line for one questionnaire item: item name, answer type, text content and a
 * boxed score that may be null.
 */
package com.galvera.module_service_quality.bean.dto;

import java.io.Serializable;

/**
 * 调查问卷各题得分
 */
public class QuestionnaireHistoryDetailDto implements Serializable {

    private String itemName;
    private String itemAnswerType;
    private String content;
    private Integer score;

    public String getItemName() {
        return itemName;
    }

    public String getItemAnswerType() {
        return itemAnswerType;
    }

    public String getContent() {
        return content;
    }

    public Integer getScore() {
        return score;
    }
}
