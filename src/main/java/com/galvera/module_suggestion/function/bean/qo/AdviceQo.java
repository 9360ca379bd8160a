/*
 * Holds query criteria for advices: sender id, name, content text and a start time, with plain
 * accessors. The no-argument constructor leaves every field null; the four-argument one sets all
 * of them as given.
 */
package com.galvera.module_suggestion.function.bean.qo;

import java.util.Date;

public class AdviceQo {
    private Long advicerId;
    private String adviceName;
    private String adviceContent;
    private Date startTime;

    public AdviceQo(){}
    /**
     * Stores the Date reference passed in, so later changes to that Date object show up here.
     * advicerId is a boxed Long and may be null.
     */
    public AdviceQo(Long advicerId, String adviceName, String adviceContent, Date startTime) {
        this.advicerId = advicerId;
        this.adviceName = adviceName;
        this.adviceContent = adviceContent;
        this.startTime = startTime;
    }

    public Long getAdvicerId() {
        return advicerId;
    }

    public void setAdvicerId(Long advicerId) {
        this.advicerId = advicerId;
    }

    public String getAdviceName() {
        return adviceName;
    }

    public void setAdviceName(String adviceName) {
        this.adviceName = adviceName;
    }

    public String getAdviceContent() {
        return adviceContent;
    }

    public void setAdviceContent(String adviceContent) {
        this.adviceContent = adviceContent;
    }

    public Date getStartTime() {
        return startTime;
    }

    public void setStartTime(Date startTime) {
        this.startTime = startTime;
    }
}
