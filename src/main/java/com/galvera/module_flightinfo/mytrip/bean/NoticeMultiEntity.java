/*
 * Wraps one trip notice as a row of the com.chad.library multi-item list adapter, which reads
 * getItemType to choose that row's layout. A NoticeMsgDto carries the shared notice fields and an
 * untyped object carries kind-specific data.
 */
package com.galvera.module_flightinfo.mytrip.bean;

import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.galvera.module_flightinfo.mytrip.bean.dto.NoticeMsgDto;

public class NoticeMultiEntity implements MultiItemEntity {

    /**
     * No constant below uses the value 3.
     */
    public static final int TYPE_48H=0;
    public static final int TYPE_12H=1;
    public static final int TYPE_CHECKIN=2;
    public static final int TYPE_BOARDING_GUIDANCE_NOTICE=4;
    public static final int TYPE_BAGGAGE_NOTICE=5;
    public static final int TYPE_JOURNEY_COMMENT_NOTICE=6;
    public static final int TYPE_STA_NOTICE=7;
    /**
     * 值机开始提醒
     */
    public static final int TYPE_CHECK_IN_START_NOTICE=8;
    /**
     * An int field starts at 0, so an entity whose setType was never called reports TYPE_48H.
     */
    private int type;

    public Object getExtraInfo() {
        return extraInfo;
    }

    public void setExtraInfo(Object extraInfo) {
        this.extraInfo = extraInfo;
    }

    /**
     * Declared as Object, so a reader must cast it to whatever class the producer stored for this
     * notice type.
     */
    private Object extraInfo;
    /**
     * 基本属性
     */
    private NoticeMsgDto baseMessage;

    public NoticeMsgDto getBaseMessage() {
        return baseMessage;
    }

    public void setType(int type) {
        this.type = type;
    }

    public void setBaseMessage(NoticeMsgDto baseMessage) {
        this.baseMessage = baseMessage;
    }

    @Override
    public int getItemType() {
        return type;
    }
}
