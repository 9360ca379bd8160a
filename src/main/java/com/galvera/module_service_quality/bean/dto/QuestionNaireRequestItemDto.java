/*
 * One questionnaire item as received, with one writable slot for the answer.
 */
package com.galvera.module_service_quality.bean.dto;

import java.io.Serializable;

/**
 * 调查问卷题目;answer 为填写的答案
 */
public class QuestionNaireRequestItemDto implements Serializable {

    private Long id;
    private String name;
    private String itemAnswerType;
    /**
     * The only mutable field. It is null until setAnswer runs, while id, name and answer type stay
     * read-only.
     */
    private String answer;

    public Long getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public String getItemAnswerType() {
        return itemAnswerType;
    }

    public String getAnswer() {
        return answer;
    }

    public void setAnswer(String answer) {
        this.answer = answer;
    }
}
