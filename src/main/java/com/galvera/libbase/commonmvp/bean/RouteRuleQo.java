/*
 * Query for finding route rules. It is set through setters only and read reflectively when
 * serialized.
 */
package com.galvera.libbase.commonmvp.bean;

/**
 * 路由规则查询条件
 */
public class RouteRuleQo {
    /**
     * ruleName and the two area codes stay null if not set.
     */
    private String ruleName;
    private String startAreaCode;
    private String endAreaCode;
    /**
     * pageNumber, pageSize and requestSource are ints, so any left unset go out as 0.
     */
    private int pageNumber;
    private int pageSize;
    private int requestSource;

    public void setRuleName(String ruleName) {
        this.ruleName = ruleName;
    }

    public void setStartAreaCode(String startAreaCode) {
        this.startAreaCode = startAreaCode;
    }

    public void setEndAreaCode(String endAreaCode) {
        this.endAreaCode = endAreaCode;
    }

    public void setPageNumber(int pageNumber) {
        this.pageNumber = pageNumber;
    }

    public void setPageSize(int pageSize) {
        this.pageSize = pageSize;
    }

    public void setRequestSource(int requestSource) {
        this.requestSource = requestSource;
    }
}
