/*
 * Adds an untyped extraInfo to the base notice fields, so readers must check its runtime type
 * before casting.
 */
package com.galvera.module_flightinfo.mytrip.bean.dto;

public class NoticeSTADto extends BaseNoticeMsgDto {
    private Object extraInfo;

    public Object getExtraInfo() {
        return extraInfo;
    }

    public void setExtraInfo(Object extraInfo) {
        this.extraInfo = extraInfo;
    }
}
