/*
 * Holds one supervision submission as plain text fields plus a list of attached file entries.
 * Values are stored and returned through getters and setters, with no validation, conversion or
 * cross-field checks. Times are kept as text in the year-month-day hour:minute:second form the
 * field comments show, so any parsing happens wherever they are read. The nested file type pairs a
 * stored-file number with the original file name, and its one constructor needs both.
 */
package com.galvera.module_service_quality.bean.dto;

import java.util.List;

/**
 * 功能描述: 监督iTem
 */

public class SupervisePutDto {

    /**
     * Set independently of creatorName; nothing in this class copies one into the other.
     */
    private String submitterName;//所属员工登录名
    private String submitterMobile;//所属员工电话
    /**
     * Stored exactly as given; a value in another format is not rejected here.
     */
    private String submitTime;//提交时间        例如2018-08-07 15:11:22
    private String expectFinishTime;//期望完成时间（预计服务时间）        例如 2018-08-07 15:11:22
    private String title;//标题
    private String suggestionSource;//建议来源
    private String serveContent;//服务、保障内容
    /**
     * Kept apart from serveContent; setting either one never changes the other.
     */
    private String serveContentName;//服务、保障内容
    private String serveContentComments;//服务内容说明
    private String reflectionQuestion;//监督内容、建议、问题反映
    private String creatorName;//所属员工登录名
    /**
     * The getter hands back the stored list itself and the setter keeps the caller's list, so
     * edits through either reference are seen by both; null until set.
     */
    private List<SupervisePhotoPutDto> fileDtoList;//文件信息List

    public String getSubmitTime() {
        return submitTime;
    }

    public void setSubmitTime(String submitTime) {
        this.submitTime = submitTime;
    }

    public String getExpectFinishTime() {
        return expectFinishTime;
    }

    public void setExpectFinishTime(String expectFinishTime) {
        this.expectFinishTime = expectFinishTime;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getSuggestionSource() {
        return suggestionSource;
    }

    public void setSuggestionSource(String suggestionSource) {
        this.suggestionSource = suggestionSource;
    }

    public String getServeContent() {
        return serveContent;
    }

    public void setServeContent(String serveContent) {
        this.serveContent = serveContent;
    }

    public String getServeContentComments() {
        return serveContentComments;
    }

    public void setServeContentComments(String serveContentComments) {
        this.serveContentComments = serveContentComments;
    }

    public String getReflectionQuestion() {
        return reflectionQuestion;
    }

    public void setReflectionQuestion(String reflectionQuestion) {
        this.reflectionQuestion = reflectionQuestion;
    }

    public String getCreatorName() {
        return creatorName;
    }

    public void setCreatorName(String creatorName) {
        this.creatorName = creatorName;
    }

    public List<SupervisePhotoPutDto> getFileDtoList() {
        return fileDtoList;
    }

    public void setFileDtoList(List<SupervisePhotoPutDto> fileDtoList) {
        this.fileDtoList = fileDtoList;
    }

    public String getSubmitterName() {
        return submitterName;
    }

    public void setSubmitterName(String submitterName) {
        this.submitterName = submitterName;
    }

    public String getSubmitterMobile() {
        return submitterMobile;
    }

    public void setSubmitterMobile(String submitterMobile) {
        this.submitterMobile = submitterMobile;
    }

    public String getServeContentName() {
        return serveContentName;
    }

    public void setServeContentName(String serveContentName) {
        this.serveContentName = serveContentName;
    }

    /**
     * Static, so file entries can be built without an enclosing SupervisePutDto.
     */
    public static class SupervisePhotoPutDto {

        private String fileUUID;//初始文件存储的编号
        private String fileName;//文件原始名称

        /**
         * The only constructor, so no entry exists without both values being passed; null is
         * stored as given.
         */
        public SupervisePhotoPutDto(String fileUUID, String fileName) {
            this.fileUUID = fileUUID;
            this.fileName = fileName;
        }

        public String getFileUUID() {
            return fileUUID;
        }

        public void setFileUUID(String fileUUID) {
            this.fileUUID = fileUUID;
        }

        public String getFileName() {
            return fileName;
        }

        public void setFileName(String fileName) {
            this.fileName = fileName;
        }
    }
}
