/*
 * Getter-only holder for one rule, filled reflectively from the response.
 */
package com.galvera.libbase.commonmvp.bean;

/**
 * 路由规则:hint 为规则的取值
 */
public class RouteRuleDto {
    private String hint;

    public String getHint() {
        return hint;
    }
}
