/*
 * Carries one message record as eleven strings, two longs and two boolean flags, and lets Android
 * pass it between components as a Parcelable. writeToParcel flattens the fields in a fixed order.
 * The protected Parcel constructor, reached through CREATOR, reads them back in exactly that
 * order, so the two lists must always change together. The no-argument constructor and the setters
 * build an instance by hand instead.
 */
package com.galvera.main.bean;

import android.os.Parcel;
import android.os.Parcelable;

public class RabitMqMsgBean implements Parcelable {
    private String bizKey;
    private String content;
    private String deviceCode;
    private String infoCode;
    private long nowSendTime;
    private String remarks;
    private long sendTime;
    private String sendType;
    private String source;
    private String title;
    private String typeCode;
    private String userId;
    private String userPhone;
    private boolean message;
    private boolean app;

    public boolean isApp() {
        return app;
    }

    public void setApp(boolean app) {
        this.app = app;
    }

    public String getBizKey() {
        return bizKey;
    }

    public void setBizKey(String bizKey) {
        this.bizKey = bizKey;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public String getDeviceCode() {
        return deviceCode;
    }

    public void setDeviceCode(String deviceCode) {
        this.deviceCode = deviceCode;
    }

    public String getInfoCode() {
        return infoCode;
    }

    public void setInfoCode(String infoCode) {
        this.infoCode = infoCode;
    }

    public boolean isMessage() {
        return message;
    }

    public void setMessage(boolean message) {
        this.message = message;
    }

    public long getNowSendTime() {
        return nowSendTime;
    }

    public void setNowSendTime(long nowSendTime) {
        this.nowSendTime = nowSendTime;
    }

    public String getRemarks() {
        return remarks;
    }

    public void setRemarks(String remarks) {
        this.remarks = remarks;
    }

    public long getSendTime() {
        return sendTime;
    }

    public void setSendTime(long sendTime) {
        this.sendTime = sendTime;
    }

    public String getSendType() {
        return sendType;
    }

    public void setSendType(String sendType) {
        this.sendType = sendType;
    }

    public String getSource() {
        return source;
    }

    public void setSource(String source) {
        this.source = source;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getTypeCode() {
        return typeCode;
    }

    public void setTypeCode(String typeCode) {
        this.typeCode = typeCode;
    }

    public String getUserId() {
        return userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public String getUserPhone() {
        return userPhone;
    }

    public void setUserPhone(String userPhone) {
        this.userPhone = userPhone;
    }

    /**
     * Returns the same static CREATOR instance, for callers that read it through a getter rather
     * than the field.
     */
    public static Parcelable.Creator<RabitMqMsgBean> getCREATOR() {
        return CREATOR;
    }

    @Override
    public int describeContents() {
        // Returns 0 because no field written here is a file descriptor, the only special content
        // describeContents reports.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Each boolean goes out as one byte, 1 for true and 0 for false. app is written first and
        // message sixth, and the reader must consume the bytes at those same positions.
        dest.writeByte(this.app ? (byte) 1 : (byte) 0);
        // writeString accepts null, so text fields that were never set travel as null and come
        // back as null.
        dest.writeString(this.bizKey);
        dest.writeString(this.content);
        dest.writeString(this.deviceCode);
        dest.writeString(this.infoCode);
        dest.writeByte(this.message ? (byte) 1 : (byte) 0);
        // Each long takes a fixed eight-byte slot between strings; moving one write without the
        // matching read shifts every later field.
        dest.writeLong(this.nowSendTime);
        dest.writeString(this.remarks);
        dest.writeLong(this.sendTime);
        dest.writeString(this.sendType);
        dest.writeString(this.source);
        dest.writeString(this.title);
        dest.writeString(this.typeCode);
        dest.writeString(this.userId);
        dest.writeString(this.userPhone);
    }

    public RabitMqMsgBean() {
    }

    protected RabitMqMsgBean(Parcel in) {
        // Any nonzero byte reads as true, so the 1 written for true gives true and the 0 gives
        // false.
        this.app = in.readByte() != 0;
        this.bizKey = in.readString();
        this.content = in.readString();
        this.deviceCode = in.readString();
        this.infoCode = in.readString();
        this.message = in.readByte() != 0;
        this.nowSendTime = in.readLong();
        this.remarks = in.readString();
        this.sendTime = in.readLong();
        this.sendType = in.readString();
        this.source = in.readString();
        this.title = in.readString();
        this.typeCode = in.readString();
        this.userId = in.readString();
        this.userPhone = in.readString();
    }

    /**
     * createFromParcel delegates to the protected constructor. newArray returns an array of the
     * requested size whose slots are all null.
     */
    public static final Parcelable.Creator<RabitMqMsgBean> CREATOR = new Parcelable.Creator<RabitMqMsgBean>() {
        @Override
        public RabitMqMsgBean createFromParcel(Parcel source) {
            return new RabitMqMsgBean(source);
        }

        @Override
        public RabitMqMsgBean[] newArray(int size) {
            return new RabitMqMsgBean[size];
        }
    };
}
