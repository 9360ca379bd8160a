/*
 * Carries one complaint or suggestion record as the server returns it, for the list screen and
 * after an add. It has plain getters and setters and does no validation. The adapter reads
 * adviceCode, adviceSendTime, adviceType, adviceContent and responses to build a row; the other
 * fields describe the sender and how the record was submitted.
 */
package com.galvera.module_suggestion.function.bean.dto;

import java.util.ArrayList;

/**
 * @desc 投诉建议dto
 */
public class AdviceDto {
    /**
     * 建议服务ID
     */
    private long adviceId;
    /**
     * 提建议人id
     */
    private long advicerId;
    /**
     * 建议类型：0-投诉，其他-建议
     */
    private String adviceType;
    /**
     * 建议编号
     */
    private String adviceCode;
    /**
     * 建议人姓名
     */
    private String advicerName;
    /**
     * 建议人手机号
     */
    private String advicerPhone;
    /**
     * 建议人类型
     */
    private String advicerType;
    /**
     * 建议发送时间
     */
    private String adviceSendTime;
    /**
     * 建议来源
     */
    private String adviceSource;
    /**
     * 建议内容
     */
    private String adviceContent;
    /**
     * 是否需要回复
     */
    private Boolean needReply;
    /**
     * 回复列表
     */
    private ArrayList<ResponseDto> responses;

    public long getAdviceId() {
        return adviceId;
    }

    public void setAdviceId(long adviceId) {
        this.adviceId = adviceId;
    }

    public long getAdvicerId() {
        return advicerId;
    }

    public void setAdvicerId(long advicerId) {
        this.advicerId = advicerId;
    }

    /**
     * The list adapter treats exactly "0" as a complaint; every other string, and null, is shown
     * as a suggestion.
     */
    public String getAdviceType() {
        return adviceType;
    }

    public void setAdviceType(String adviceType) {
        this.adviceType = adviceType;
    }

    public String getAdviceCode() {
        return adviceCode;
    }

    public void setAdviceCode(String adviceCode) {
        this.adviceCode = adviceCode;
    }

    public String getAdvicerName() {
        return advicerName;
    }

    public void setAdvicerName(String advicerName) {
        this.advicerName = advicerName;
    }

    public String getAdvicerPhone() {
        return advicerPhone;
    }

    public void setAdvicerPhone(String advicerPhone) {
        this.advicerPhone = advicerPhone;
    }

    /**
     * Kept as the raw string from the server; the adapter converts it for display through
     * DateTool.
     */
    public String getAdviceSendTime() {
        return adviceSendTime;
    }

    public void setAdviceSendTime(String adviceSendTime) {
        this.adviceSendTime = adviceSendTime;
    }

    public String getAdviceSource() {
        return adviceSource;
    }

    public void setAdviceSource(String adviceSource) {
        this.adviceSource = adviceSource;
    }

    public String getAdviceContent() {
        return adviceContent;
    }

    public void setAdviceContent(String adviceContent) {
        this.adviceContent = adviceContent;
    }

    /**
     * This is a boxed Boolean, so it can be null when the field is absent, unlike the primitive
     * boolean that the add request sends.
     */
    public Boolean getNeedReply() {
        return needReply;
    }

    public void setNeedReply(Boolean needReply) {
        this.needReply = needReply;
    }

    public String getAdvicerType() {
        return advicerType;
    }

    public void setAdvicerType(String advicerType) {
        this.advicerType = advicerType;
    }

    /**
     * Returns the stored list itself, not a copy, and it may be null; the adapter treats null and
     * empty alike as no replies.
     */
    public ArrayList<ResponseDto> getResponses() {
        return responses;
    }

    public void setResponses(ArrayList<ResponseDto> responses) {
        this.responses = responses;
    }
}
