/*
 * Holds a startMoreService flag with an optional tag and info string; it has no behaviour beyond
 * its getters and setters.
 */
package com.galvera.libutils.event;

/**
 * des 启动多次服务的event
 */

public class StartMoreServiceEvent {


    private String actTag;
    //多次服务
    private boolean startMoreService;
    private String info;

    //构造方法
    public StartMoreServiceEvent(boolean startMoreService) {
        // The one-argument form leaves actTag and info null, so readers must handle null from
        // getActTag and getInfo.
        this.startMoreService = startMoreService;
    }

    public StartMoreServiceEvent(String actTag, boolean startMoreService, String info) {
        this.actTag = actTag;
        this.startMoreService = startMoreService;
        this.info = info;
    }

    public boolean isStartMoreService() {
        return startMoreService;
    }

    public void setStartMoreService(boolean startMoreService) {
        this.startMoreService = startMoreService;
    }

    public String getActTag() {
        return actTag;
    }

    public void setActTag(String actTag) {
        this.actTag = actTag;
    }

    public String getInfo() {
        return info;
    }

    public void setInfo(String info) {
        this.info = info;
    }
}
