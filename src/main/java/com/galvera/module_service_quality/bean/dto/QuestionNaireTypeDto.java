/*
 * Read-only pair of a first-level type code and its display name.
 */
package com.galvera.module_service_quality.bean.dto;

/**
 * 调查问卷对象类型(满意度题项一级分类)
 */
public class QuestionNaireTypeDto {

    private String itemFirstTypeCode;
    private String itemFirstTypeName;

    public String getItemFirstTypeCode() {
        return itemFirstTypeCode;
    }

    public String getItemFirstTypeName() {
        return itemFirstTypeName;
    }
}
