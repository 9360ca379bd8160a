/*
 * Read-only service-inquiry entry with an int plateId, a name, a logo, a type and a classify
 * string.
 */
package com.galvera.module_airportservice.bean;

/**
 * 查询服务板块：type 为 "URL"、"列表" 或 "文本"，按 classify 分组
 */
public class InquiresBean {
    /**
     * A primitive int, so a missing value reads as 0.
     */
    private int plateId;
    private String name;
    private String logo;
    private String type;
    private String classify;

    public int getPlateId() {
        return plateId;
    }

    public String getName() {
        return name;
    }

    public String getLogo() {
        return logo;
    }

    public String getType() {
        return type;
    }

    public String getClassify() {
        return classify;
    }
}
