/*
 * Groups, for each of nine notice kinds, the list of TripMsgLappBean mini-program entries bound to
 * it. NoticeMsgContract.NoticeMsgView.showConfigure delivers a filled instance to the view. Each
 * getter returns null until its setter has run. Each setter keeps the caller's list reference, so
 * later changes to that list show through the getter.
 */
package com.galvera.module_flightinfo.mytrip.bean;

import java.util.ArrayList;

public class TripMsgConfigureBean {
    /**
     * No alias annotation is present, so any name-based serializer matches these exact upper-case
     * field names as keys. Renaming a field would silently leave its list null. Nothing in these
     * files maps these keys to the type constants in NoticeMultiEntity.
     */
    private ArrayList<TripMsgLappBean> CHECK_IN_START_NOTICE;
    private ArrayList<TripMsgLappBean> FORTY_EIGHT_HOUR_NOTICE;
    private ArrayList<TripMsgLappBean> BOARDING_GUIDANCE_NOTICE;
    private ArrayList<TripMsgLappBean> START_OFF_NOTICE;
    private ArrayList<TripMsgLappBean> TWELVE_HOUR_NOTICE;
    private ArrayList<TripMsgLappBean> BAGGAGE_NOTICE;
    private ArrayList<TripMsgLappBean> JOURNEY_COMMENT_NOTICE;
    private ArrayList<TripMsgLappBean> CHECK_IN_NOTICE;
    private ArrayList<TripMsgLappBean> BOARDING_AIRPORT_NOTICE;

    /**
     * An absent key gives null here, not an empty list, so callers must null-check before
     * iterating.
     */
    public ArrayList<TripMsgLappBean> getCHECK_IN_START_NOTICE() {
        return CHECK_IN_START_NOTICE;
    }

    /**
     * A null argument clears the list, and the getter then returns null.
     */
    public void setCHECK_IN_START_NOTICE(ArrayList<TripMsgLappBean> CHECK_IN_START_NOTICE) {
        this.CHECK_IN_START_NOTICE = CHECK_IN_START_NOTICE;
    }

    public ArrayList<TripMsgLappBean> getFORTY_EIGHT_HOUR_NOTICE() {
        return FORTY_EIGHT_HOUR_NOTICE;
    }

    public void setFORTY_EIGHT_HOUR_NOTICE(ArrayList<TripMsgLappBean> FORTY_EIGHT_HOUR_NOTICE) {
        this.FORTY_EIGHT_HOUR_NOTICE = FORTY_EIGHT_HOUR_NOTICE;
    }

    public ArrayList<TripMsgLappBean> getBOARDING_GUIDANCE_NOTICE() {
        return BOARDING_GUIDANCE_NOTICE;
    }

    public void setBOARDING_GUIDANCE_NOTICE(ArrayList<TripMsgLappBean> BOARDING_GUIDANCE_NOTICE) {
        this.BOARDING_GUIDANCE_NOTICE = BOARDING_GUIDANCE_NOTICE;
    }

    public ArrayList<TripMsgLappBean> getSTART_OFF_NOTICE() {
        return START_OFF_NOTICE;
    }

    public void setSTART_OFF_NOTICE(ArrayList<TripMsgLappBean> START_OFF_NOTICE) {
        this.START_OFF_NOTICE = START_OFF_NOTICE;
    }

    public ArrayList<TripMsgLappBean> getTWELVE_HOUR_NOTICE() {
        return TWELVE_HOUR_NOTICE;
    }

    public void setTWELVE_HOUR_NOTICE(ArrayList<TripMsgLappBean> TWELVE_HOUR_NOTICE) {
        this.TWELVE_HOUR_NOTICE = TWELVE_HOUR_NOTICE;
    }

    public ArrayList<TripMsgLappBean> getBAGGAGE_NOTICE() {
        return BAGGAGE_NOTICE;
    }

    public void setBAGGAGE_NOTICE(ArrayList<TripMsgLappBean> BAGGAGE_NOTICE) {
        this.BAGGAGE_NOTICE = BAGGAGE_NOTICE;
    }

    public ArrayList<TripMsgLappBean> getJOURNEY_COMMENT_NOTICE() {
        return JOURNEY_COMMENT_NOTICE;
    }

    public void setJOURNEY_COMMENT_NOTICE(ArrayList<TripMsgLappBean> JOURNEY_COMMENT_NOTICE) {
        this.JOURNEY_COMMENT_NOTICE = JOURNEY_COMMENT_NOTICE;
    }

    public ArrayList<TripMsgLappBean> getCHECK_IN_NOTICE() {
        return CHECK_IN_NOTICE;
    }

    public void setCHECK_IN_NOTICE(ArrayList<TripMsgLappBean> CHECK_IN_NOTICE) {
        this.CHECK_IN_NOTICE = CHECK_IN_NOTICE;
    }

    public ArrayList<TripMsgLappBean> getBOARDING_AIRPORT_NOTICE() {
        return BOARDING_AIRPORT_NOTICE;
    }

    public void setBOARDING_AIRPORT_NOTICE(ArrayList<TripMsgLappBean> BOARDING_AIRPORT_NOTICE) {
        this.BOARDING_AIRPORT_NOTICE = BOARDING_AIRPORT_NOTICE;
    }
}
