/*
 * Holds a refresh flag plus optional tag, info and title strings as a mutable value object. The
 * constructors fill a growing prefix of actTag, isRefresh, info and title; any field a constructor
 * skips stays null, or false for isRefresh, until its setter is called.
 */
package com.galvera.libutils.event;

/**
 * description: rabitmq的event
 */

public class RabitmqEvent {

    private String actTag;
    //刷新标识
    private boolean isRefresh;
    private String info;
    private String title;

    //构造方法
    public RabitmqEvent(){
    }

    /**
     * For example new RabitmqEvent(true) gives isRefresh() true and null from getActTag, getInfo
     * and getTitle.
     */
    public RabitmqEvent(boolean isRefresh){
        this.isRefresh = isRefresh;
    }

    public RabitmqEvent(String actTag, boolean isRefresh){
        this.actTag = actTag;
        this.isRefresh = isRefresh;
    }

    public RabitmqEvent(String actTag, boolean isRefresh, String info){
        this.actTag = actTag;
        this.isRefresh = isRefresh;
        this.info = info;
    }

    public RabitmqEvent(String actTag, boolean isRefresh, String info, String title){
        this.actTag = actTag;
        this.isRefresh = isRefresh;
        this.info = info;
        this.title = title;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getActTag() {
        return actTag;
    }

    public void setActTag(String actTag) {
        this.actTag = actTag;
    }

    public boolean isRefresh() {
        return isRefresh;
    }

    public void setRefresh(boolean refresh) {
        isRefresh = refresh;
    }

    public String getInfo() {
        return info;
    }

    public void setInfo(String info) {
        this.info = info;
    }
}
