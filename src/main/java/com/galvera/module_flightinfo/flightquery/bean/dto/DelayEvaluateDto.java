/*
 * Holds a delay-service evaluation's score and text. score is a boxed Integer, so it stays null
 * when no score was given instead of defaulting to 0.
 */
package com.galvera.module_flightinfo.flightquery.bean.dto;

import java.io.Serializable;

/**
 * An evaluation of a delay service.
 */
public class DelayEvaluateDto implements Serializable {
    private Integer score;
    private String content;

    public Integer getScore() {
        return score;
    }

    public void setScore(Integer score) {
        this.score = score;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }
}
