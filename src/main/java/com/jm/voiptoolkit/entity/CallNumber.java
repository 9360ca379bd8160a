/*
 * Carries the identity and number details of one party in a call, so it can be passed between
 * Android components through a Parcel. writeToParcel writes the seven string fields in a fixed
 * order, and the Parcel constructor, reached through CREATOR, reads them back in that same order.
 * A new field must therefore take the same slot in both methods. Every getter except getUserId and
 * getShowMode turns null into an empty string. getShowMode falls back to the "show" mode when no
 * mode was set.
 */
package com.jm.voiptoolkit.entity;

import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;

public class CallNumber implements Parcelable {
    private String mUserId;
    private String mUserName;
    private String mUserAvatar;
    private String mNumberTid;
    private String mNumberAttrId;
    private String mCallNumber;
    private String mShowMode;

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The field order here is the parcel's layout and must match the reading order in
        // CallNumber(Parcel). If two lines were swapped in only one place, the avatar would
        // silently be read into the name, for example.
        dest.writeString(this.mUserId);
        dest.writeString(this.mUserName);
        dest.writeString(this.mUserAvatar);
        dest.writeString(this.mNumberTid);
        dest.writeString(this.mNumberAttrId);
        dest.writeString(this.mCallNumber);
        dest.writeString(this.mShowMode);
    }

    public CallNumber() {}

    /**
     * Reads the fields in exactly the order writeToParcel wrote them. Null strings come back as
     * null, and most getters then turn them into empty strings.
     */
    protected CallNumber(Parcel in) {
        this.mUserId = in.readString();
        this.mUserName = in.readString();
        this.mUserAvatar = in.readString();
        this.mNumberTid = in.readString();
        this.mNumberAttrId = in.readString();
        this.mCallNumber = in.readString();
        this.mShowMode = in.readString();
    }

    /**
     * Android looks up this static CREATOR to rebuild single instances and arrays when
     * unparcelling.
     */
    public static final Parcelable.Creator<CallNumber> CREATOR = new Parcelable.Creator<CallNumber>() {
        @Override
        public CallNumber createFromParcel(Parcel source) {
            return new CallNumber(source);
        }

        @Override
        public CallNumber[] newArray(int size) {
            return new CallNumber[size];
        }
    };

    public String getUserId() {
        return mUserId;
    }

    public void setUserId(String userId) {
        mUserId = userId;
    }

    public String getUserName() {
        // Null becomes "" so callers can compare or concatenate without null checks. As a result,
        // an unset name and an explicitly empty one look the same to callers.
        return mUserName == null ? "" : mUserName;
    }

    public void setUserName(String userName) {
        mUserName = userName;
    }

    public String getUserAvatar() {
        return mUserAvatar == null ? "" : mUserAvatar;
    }

    public void setUserAvatar(String userAvatar) {
        mUserAvatar = userAvatar;
    }

    public String getNumberTid() {
        return mNumberTid == null ? "" : mNumberTid;
    }

    public void setNumberTid(String numberTid) {
        mNumberTid = numberTid;
    }

    public String getNumberAttrId() {
        return mNumberAttrId == null ? "" : mNumberAttrId;
    }

    public void setNumberAttrId(String numberAttrId) {
        mNumberAttrId = numberAttrId;
    }

    public String getCallNumber() {
        return mCallNumber == null ? "" : mCallNumber;
    }

    public void setCallNumber(String callNumber) {
        mCallNumber = callNumber;
    }

    private static String getMask(String input) {
        String mask = "****************";
        if (TextUtils.isEmpty(input)) {
            return "";
        }

        if (input.length() < 11) {
            mask = mask.substring(0, input.length());
        } else {
            mask = mask.substring(0, 11);
        }

        return mask;
    }

    public String getShowMode() {
        // TextUtils.isEmpty treats both null and "" as unset, so after setShowMode("") this still
        // returns "show".
        return TextUtils.isEmpty(mShowMode) ? KEY_MODE_SHOW : mShowMode;
    }

    public void setShowMode(String showMode) {
        this.mShowMode = showMode;
    }

    @Override
    public String toString() {
        return "CallNumber{" +
                "mUserId='" + mUserId + '\'' +
                ", mUserName='" + mUserName + '\'' +
                ", mUserAvatar='" + mUserAvatar + '\'' +
                ", mNumberTid='" + mNumberTid + '\'' +
                ", mNumberAttrId='" + mNumberAttrId + '\'' +
                ", mCallNumber='" + mCallNumber + '\'' +
                '}';
    }

    /**
     * The default mode that getShowMode returns when none has been set.
     */
    private static final String KEY_MODE_SHOW = "show";
}
