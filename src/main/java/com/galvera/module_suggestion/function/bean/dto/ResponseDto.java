package com.galvera.module_suggestion.function.bean.dto;

/**
 * A reply of the airport to a complaint or suggestion.
 */
public class ResponseDto {
    private String responseContent;

    public String getResponseContent() {
        return responseContent;
    }
}
