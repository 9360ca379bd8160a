/*
 * Write-only submission of a filled questionnaire: template id, user id, respondent name and
 * mobile, flight, gate, airline and the per-item answers, all set through setters.
 */
package com.galvera.module_service_quality.bean.dto;

import java.io.Serializable;
import java.util.List;

/**
 * 提交的调查问卷
 */
public class QuestionNaireResultDto implements Serializable {

    /**
     * A Long, the same type QuestionNaireRequestDto.getId() returns, so a template id passes over
     * without conversion.
     */
    private Long quesTemplateId;
    private String userId;
    private String name;
    private String mobile;
    private String flight;
    private String gate;
    private String airline;
    /**
     * Stored by reference, not copied; each entry is one QuesItemScoreDto.
     */
    private List<QuesItemScoreDto> quesItemScoreDtoList;

    public void setQuesTemplateId(Long quesTemplateId) {
        this.quesTemplateId = quesTemplateId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setMobile(String mobile) {
        this.mobile = mobile;
    }

    public void setFlight(String flight) {
        this.flight = flight;
    }

    public void setGate(String gate) {
        this.gate = gate;
    }

    public void setAirline(String airline) {
        this.airline = airline;
    }

    public void setQuesItemScoreDtoList(List<QuesItemScoreDto> quesItemScoreDtoList) {
        this.quesItemScoreDtoList = quesItemScoreDtoList;
    }
}
