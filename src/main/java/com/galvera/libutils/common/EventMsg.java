/*
 * Immutable pair of a string tag and a refresh flag, both set only by the constructor.
 */
package com.galvera.libutils.common;

/**
 * RxBus 事件:来源页面标记与是否需要刷新
 */
public class EventMsg {
    private String actTag;
    private boolean refresh;

    public EventMsg(String actTag, boolean refresh) {
        this.actTag = actTag;
        this.refresh = refresh;
    }

    public String getActTag() {
        return actTag;
    }

    public boolean isRefresh() {
        return refresh;
    }
}
