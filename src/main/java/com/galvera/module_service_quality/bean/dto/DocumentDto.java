/*
 * Holds one service-document row: an id, the document's name and responsible department, the
 * newest revision's state as both a code and a readable name, and three time values. Each field is
 * read and written through its own getter and setter, with no validation or derived values, so
 * every field stays null until it is set.
 */
package com.galvera.module_service_quality.bean.dto;

/**
 * 服务资料
 */
public class DocumentDto {
    /**
     * Boxed Long, so a row that has no id yet reads back as null rather than 0.
     */
    private Long id;

    /**
     * 资料名称
     */
    private String docName;

    /**
     * 责任部门
     */
    private String dutyDeptName;

    /**
     * 最新版本状态
     */
    private String lastReviseState;


    /**
     * 最新版本状态名称
     */
    private String lastReviseStateName;

    /**
     * 最新版本修订时间
     */
    private String lastReviseTime;

    /**
     * 下次修订时间
     */
    private String nextReviseTime;

    /**
     * 下次预警时间
     */
    private String nextWarnTime;

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public String getDocName() {
        return docName;
    }

    public void setDocName(String docName) {
        this.docName = docName;
    }

    public String getDutyDeptName() {
        return dutyDeptName;
    }

    public void setDutyDeptName(String dutyDeptName) {
        this.dutyDeptName = dutyDeptName;
    }

    /**
     * Holds the raw state code. The readable label lives in lastReviseStateName and is never
     * derived from this value, so a caller has to set both.
     */
    public String getLastReviseState() {
        return lastReviseState;
    }

    public void setLastReviseState(String lastReviseState) {
        this.lastReviseState = lastReviseState;
    }

    public String getLastReviseStateName() {
        return lastReviseStateName;
    }

    public void setLastReviseStateName(String lastReviseStateName) {
        this.lastReviseStateName = lastReviseStateName;
    }

    /**
     * The three time fields are stored as text exactly as given. Nothing parses or checks their
     * format.
     */
    public String getLastReviseTime() {
        return lastReviseTime;
    }

    public void setLastReviseTime(String lastReviseTime) {
        this.lastReviseTime = lastReviseTime;
    }

    public String getNextReviseTime() {
        return nextReviseTime;
    }

    public void setNextReviseTime(String nextReviseTime) {
        this.nextReviseTime = nextReviseTime;
    }

    public String getNextWarnTime() {
        return nextWarnTime;
    }

    public void setNextWarnTime(String nextWarnTime) {
        this.nextWarnTime = nextWarnTime;
    }
}
