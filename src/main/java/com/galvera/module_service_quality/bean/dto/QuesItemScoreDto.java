/*
 * Write-only answer to one questionnaire item: item id, answer type, free-text content and a
 * score, with setters but no getters.
 */
package com.galvera.module_service_quality.bean.dto;

import java.io.Serializable;

/**
 * 调查问卷一题的答案
 */
public class QuesItemScoreDto implements Serializable {

    private Long itemId;
    private String itemAnswerType;
    private String content;
    /**
     * Boxed, so it stays null if setScore is never called.
     */
    private Integer score;

    public void setItemId(Long itemId) {
        this.itemId = itemId;
    }

    public void setItemAnswerType(String itemAnswerType) {
        this.itemAnswerType = itemAnswerType;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public void setScore(Integer score) {
        this.score = score;
    }
}
