/*
 * greenDAO entity that pairs a shortcut function name with the user name it belongs to, so each
 * user keeps a separate shortcut list.
 */
package com.galvera.libdb.dto;

import org.greenrobot.greendao.annotation.Entity;
import org.greenrobot.greendao.annotation.Id;

/**
 * 客服快捷功能
 */
@Entity
public class CSShortCutFunctionEntity {

    /**
     * Boxed Long, which may be null until the row is saved.
     */
    @Id
    private Long id;

    private String functionName;//快捷功能名称

    /**
     * Lets rows from different users share one table.
     */
    private String userName;//用户名

    public CSShortCutFunctionEntity(Long id, String functionName, String userName) {
        this.id = id;
        this.functionName = functionName;
        this.userName = userName;
    }

    public CSShortCutFunctionEntity() {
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

}
