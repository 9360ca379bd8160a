package com.galvera.module_flightinfo.mytrip.bean.dto;

/**
 * A journey message; type names its card (48H_NOTICE, CHECK_IN_NOTICE, ...), extraInfo its own fields as JSON.
 */
public class NoticeMsgDto extends BaseNoticeMsgDto {
    private Object extraInfo;

    public Object getExtraInfo() {
        return extraInfo;
    }

    public void setExtraInfo(Object extraInfo) {
        this.extraInfo = extraInfo;
    }
}
