/*
 * Holds one MsgCountDto for each of six notification types as a plain bean with a getter and
 * setter per field. Any type that was never set stays null, so a caller reading a getter must
 * handle null.
 */
package com.galvera.module_msgnotify.function.bean;

/**
 * func: 通过接口获取到的消息类型集合
 */
public class MsgTpyeDto {
    /**
     * 航班改变通知
     */
    private MsgCountDto FLIGHT_CHANGE_NOTICE;
    /**
     * 服务改变通知
     */
    private MsgCountDto SERVICE_CHANGE_NOTICE;
    /**
     * 系统改变通知
     */
    private MsgCountDto SYSTEM_CHANGE_NOTICE;
    /**
     * 其他通知
     */
    private MsgCountDto OTHER_NOTICE;
    /**
     * 设施设备更新
     */
    private MsgCountDto DEVICE;
    /**
     * 行程通知
     */
    private MsgCountDto JOURNEY_NOTICE;

    /**
     * Each getter returns the stored reference itself, so changes made through the returned object
     * affect this DTO.
     */
    public MsgCountDto getFLIGHT_CHANGE_NOTICE() {
        return FLIGHT_CHANGE_NOTICE;
    }

    public void setFLIGHT_CHANGE_NOTICE(MsgCountDto FLIGHT_CHANGE_NOTICE) {
        this.FLIGHT_CHANGE_NOTICE = FLIGHT_CHANGE_NOTICE;
    }

    public MsgCountDto getSYSTEM_CHANGE_NOTICE() {
        return SYSTEM_CHANGE_NOTICE;
    }

    public void setSYSTEM_CHANGE_NOTICE(MsgCountDto SYSTEM_CHANGE_NOTICE) {
        this.SYSTEM_CHANGE_NOTICE = SYSTEM_CHANGE_NOTICE;
    }

    public MsgCountDto getOTHER_NOTICE() {
        return OTHER_NOTICE;
    }

    public void setOTHER_NOTICE(MsgCountDto OTHER_NOTICE) {
        this.OTHER_NOTICE = OTHER_NOTICE;
    }

    public MsgCountDto getDEVICE() {
        return DEVICE;
    }

    public void setDEVICE(MsgCountDto DEVICE) {
        this.DEVICE = DEVICE;
    }

    public MsgCountDto getJOURNEY_NOTICE() {
        return JOURNEY_NOTICE;
    }

    public void setJOURNEY_NOTICE(MsgCountDto JOURNEY_NOTICE) {
        this.JOURNEY_NOTICE = JOURNEY_NOTICE;
    }

    /**
     * The SERVICE_CHANGE_NOTICE accessors sit last, out of field order, but work like the others.
     */
    public MsgCountDto getSERVICE_CHANGE_NOTICE() {
        return SERVICE_CHANGE_NOTICE;
    }

    public void setSERVICE_CHANGE_NOTICE(MsgCountDto SERVICE_CHANGE_NOTICE) {
        this.SERVICE_CHANGE_NOTICE = SERVICE_CHANGE_NOTICE;
    }
}
