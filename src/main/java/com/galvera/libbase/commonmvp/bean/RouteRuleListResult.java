/*
 * Wraps the rule list; getContent gives null if content was never filled.
 */
package com.galvera.libbase.commonmvp.bean;

import java.util.List;

/**
 * 路由规则查询结果(battery/route/find)
 */
public class RouteRuleListResult {
    private List<RouteRuleDto> content;

    public List<RouteRuleDto> getContent() {
        return content;
    }
}
