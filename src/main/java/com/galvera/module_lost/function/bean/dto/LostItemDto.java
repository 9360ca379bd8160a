/*
 * Holds one lost-and-found record as received from the service, and lets Android pass it between
 * components as a Parcelable. writeToParcel and the Parcel constructor must list the fields in
 * exactly the same order: three longs followed by thirteen strings. Reordering or adding a field
 * on only one side shifts every later value into the wrong field.
 */
package com.galvera.module_lost.function.bean.dto;

import android.os.Parcel;
import android.os.Parcelable;

public class LostItemDto implements Parcelable {

    private long itemId;
    private long userId;
    /**
     * As a primitive long, this reads 0 when the service omits it, not null.
     */
    private long assistanceUserId;
    private String userName;
    private String itemName;
    private String itemDescribe;
    /**
     * The start and end of the loss period are kept as plain strings with no parsing here.
     */
    private String lostTimeStart;
    private String lostTimeEnd;
    private String lostLocation;
    /**
     * MyLostItemAdapter shows this value followed directly by lostLocation.
     */
    private String lostLocationSelect;
    private String telephone;
    /**
     * May hold one path or several joined by commas. MyLostItemAdapter shows every entry, and
     * LostItemAdapter shows only the first.
     */
    private String imgPath;
    private String lostType;
    /**
     * MyLostItemAdapter compares this value against "未受理" to pick the label colour.
     */
    private String lostStatus;
    private String settledTime;
    /**
     * The adapters parse this with the pattern "yyyy-MM-dd'T'HH:mm:ss.SSS" before display.
     */
    private String lostSendTime;

    public long getItemId() {
        return itemId;
    }

    public void setItemId(long itemId) {
        this.itemId = itemId;
    }

    public long getUserId() {
        return userId;
    }

    public void setUserId(long userId) {
        this.userId = userId;
    }

    public long getAssistanceUserId() {
        return assistanceUserId;
    }

    public void setAssistanceUserId(long assistanceUserId) {
        this.assistanceUserId = assistanceUserId;
    }

    public String getUserName() {
        return userName;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }

    public String getItemName() {
        return itemName;
    }

    public void setItemName(String itemName) {
        this.itemName = itemName;
    }

    public String getItemDescribe() {
        return itemDescribe;
    }

    public void setItemDescribe(String itemDescribe) {
        this.itemDescribe = itemDescribe;
    }

    public String getLostTimeStart() {
        return lostTimeStart;
    }

    public void setLostTimeStart(String lostTimeStart) {
        this.lostTimeStart = lostTimeStart;
    }

    public String getLostTimeEnd() {
        return lostTimeEnd;
    }

    public void setLostTimeEnd(String lostTimeEnd) {
        this.lostTimeEnd = lostTimeEnd;
    }

    public String getLostLocation() {
        return lostLocation;
    }

    public void setLostLocation(String lostLocation) {
        this.lostLocation = lostLocation;
    }

    public String getTelephone() {
        return telephone;
    }

    public void setTelephone(String telephone) {
        this.telephone = telephone;
    }

    public String getImgPath() {
        return imgPath;
    }

    public void setImgPath(String imgPath) {
        this.imgPath = imgPath;
    }

    public String getLostType() {
        return lostType;
    }

    public void setLostType(String lostType) {
        this.lostType = lostType;
    }

    public String getLostStatus() {
        return lostStatus;
    }

    public void setLostStatus(String lostStatus) {
        this.lostStatus = lostStatus;
    }

    public String getSettledTime() {
        return settledTime;
    }

    public void setSettledTime(String settledTime) {
        this.settledTime = settledTime;
    }

    public String getLostSendTime() {
        return lostSendTime;
    }

    public void setLostSendTime(String lostSendTime) {
        this.lostSendTime = lostSendTime;
    }

    public String getLostLocationSelect() {
        return lostLocationSelect;
    }

    public void setLostLocationSelect(String lostLocationSelect) {
        this.lostLocationSelect = lostLocationSelect;
    }

    /**
     * A static accessor that returns the same shared CREATOR instance.
     */
    public static Creator<LostItemDto> getCREATOR() {
        return CREATOR;
    }

    /**
     * Android's Parcelable contract requires this public static final field named CREATOR. It
     * rebuilds instances through the protected Parcel constructor.
     */
    public static final Creator<LostItemDto> CREATOR = new Creator<LostItemDto>() {
        @Override
        public LostItemDto createFromParcel(Parcel in) {
            return new LostItemDto(in);
        }

        @Override
        public LostItemDto[] newArray(int size) {
            return new LostItemDto[size];
        }
    };

    @Override
    public int describeContents() {
        // Returns 0 because no field holds a file descriptor.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // This order is the wire format. The reading constructor consumes the values in the same
        // sequence, and any mismatch corrupts every field after it.
        dest.writeLong(this.itemId);
        dest.writeLong(this.userId);
        dest.writeLong(this.assistanceUserId);
        dest.writeString(this.userName);
        dest.writeString(this.itemName);
        dest.writeString(this.itemDescribe);
        dest.writeString(this.lostTimeStart);
        dest.writeString(this.lostTimeEnd);
        dest.writeString(this.lostLocation);
        dest.writeString(this.lostLocationSelect);
        dest.writeString(this.telephone);
        dest.writeString(this.imgPath);
        dest.writeString(this.lostType);
        dest.writeString(this.lostStatus);
        dest.writeString(this.settledTime);
        dest.writeString(this.lostSendTime);
    }

    /**
     * A no-argument constructor for building instances field by field through the setters.
     */
    public LostItemDto() {
    }

    protected LostItemDto(Parcel in) {
        this.itemId = in.readLong();
        this.userId = in.readLong();
        this.assistanceUserId = in.readLong();
        // Null strings survive the round trip, because writeString and readString both handle
        // null.
        this.userName = in.readString();
        this.itemName = in.readString();
        this.itemDescribe = in.readString();
        this.lostTimeStart = in.readString();
        this.lostTimeEnd = in.readString();
        this.lostLocation = in.readString();
        this.lostLocationSelect = in.readString();
        this.telephone = in.readString();
        this.imgPath = in.readString();
        this.lostType = in.readString();
        this.lostStatus = in.readString();
        this.settledTime = in.readString();
        this.lostSendTime = in.readString();
    }
}
