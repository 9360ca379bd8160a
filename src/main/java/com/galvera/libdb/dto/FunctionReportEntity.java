/*
 * greenDAO entity for one recorded use of a function: which function, which user and when.
 */
package com.galvera.libdb.dto;

import org.greenrobot.greendao.annotation.Entity;
import org.greenrobot.greendao.annotation.Id;

/**
 * 功能使用报表，本地暂存后定时上报 (statistics/function/mobilereport)
 */
@Entity
public class FunctionReportEntity {

    /**
     * Boxed Long, null until the row is saved.
     */
    @Id
    private Long id;

    private String functionName;//功能名称

    private String userName;//用户名

    /**
     * Stored as a String rather than a timestamp, so its format is whatever the writer used and
     * any ordering is by text.
     */
    private String createTime;//使用时间

    public FunctionReportEntity(Long id, String functionName, String userName,
            String createTime) {
        this.id = id;
        this.functionName = functionName;
        this.userName = userName;
        this.createTime = createTime;
    }

    public FunctionReportEntity() {
    }

    public Long getId() {
        return this.id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public String getFunctionName() {
        return this.functionName;
    }

    public void setFunctionName(String functionName) {
        this.functionName = functionName;
    }

    public String getUserName() {
        return this.userName;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }

    public String getCreateTime() {
        return this.createTime;
    }

    public void setCreateTime(String createTime) {
        this.createTime = createTime;
    }

}
