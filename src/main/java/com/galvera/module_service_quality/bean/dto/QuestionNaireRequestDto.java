/*
 * Read-only questionnaire template: id, name, type name and its list of
 * QuestionNaireRequestItemDto items.
 */
package com.galvera.module_service_quality.bean.dto;

import java.io.Serializable;
import java.util.List;

/**
 * 调查问卷模板及其题目
 */
public class QuestionNaireRequestDto implements Serializable {

    private Long id;
    private String name;
    private String quesTemplateTypeName;
    /**
     * There is no setter for the list and it may be null; only each item's answer can change,
     * through setAnswer.
     */
    private List<QuestionNaireRequestItemDto> itemPartDtoList;

    public Long getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public String getQuesTemplateTypeName() {
        return quesTemplateTypeName;
    }

    public List<QuestionNaireRequestItemDto> getItemPartDtoList() {
        return itemPartDtoList;
    }
}
