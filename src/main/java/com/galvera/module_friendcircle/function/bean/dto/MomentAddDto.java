/*
 * Request body with just two fields, the post text and the attachments in AccessoryListDto form,
 * which carry an orderIndex that the response type lacks.
 */
package com.galvera.module_friendcircle.function.bean.dto;

import java.util.List;

/**
 * 新增消息(social/message)的请求体
 */
public class MomentAddDto {
    private String textContent;
    private List<AccessoryListDto> accessoryList;

    public String getTextContent() {
        return textContent;
    }

    public void setTextContent(String textContent) {
        this.textContent = textContent;
    }

    public List<AccessoryListDto> getAccessoryList() {
        return accessoryList;
    }

    public void setAccessoryList(List<AccessoryListDto> accessoryList) {
        this.accessoryList = accessoryList;
    }
}
