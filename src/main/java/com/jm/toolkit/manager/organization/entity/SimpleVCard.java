/*
 * Carries a compact contact record through plain getters and setters: identifier, display name,
 * avatar location, sort position, pinyin, mobile number, SIP account and extra attributes. It also
 * builds a thumbnail avatar address from the stored avatar. The nested list type wraps a member
 * list, so a response holding many records can be mapped onto one object.
 */
package com.jm.toolkit.manager.organization.entity;

import android.text.TextUtils;

import java.util.List;

public class SimpleVCard {
    private String jid;
    private String name;
    private String avatar;
    private int sortNum;
    private String pinYin;
    /**
     * Mobile and SIP account start as empty strings, unlike the other text fields, which stay null
     * until set.
     */
    private String mobile = "";
    private String sipAccount = "";
    private SimpleVCardExAttrs exAttr;

    public String getJid() {
        return jid;
    }

    public void setJid(String jid) {
        this.jid = jid;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getAvatar() {
        return avatar;
    }


    /**
     * Adds the thumbnail parameter with "&" when the avatar already has a query and with "?"
     * otherwise: "a.png" gives "a.png?thumbnail=middle" and "a.png?v=2" gives
     * "a.png?v=2&thumbnail=middle". A null or empty avatar yields "" rather than null.
     */
    public String getThumbnailAvatar() {

        if(!TextUtils.isEmpty(avatar)){
            if(avatar.contains("?")){
                return avatar + "&thumbnail=middle";
            } else {
                return avatar + "?thumbnail=middle";
            }
        } else {
            return "";
        }
    }

    public void setAvatar(String avatar) {
        this.avatar = avatar;
    }

    public int getSortNum() {
        return sortNum;
    }

    public void setSortNum(int sortNum) {
        this.sortNum = sortNum;
    }

    public String getPinYin() {
        return pinYin;
    }

    public void setPinYin(String pinYin) {
        this.pinYin = pinYin;
    }

    public String getMobile() {
        return mobile;
    }

    public void setMobile(String mobile) {
        this.mobile = mobile;
    }

    public String getSipAccount() {
        return sipAccount;
    }

    public void setSipAccount(String sipAccount) {
        this.sipAccount = sipAccount;
    }

    public SimpleVCardExAttrs getExAttr() {
        return exAttr;
    }

    public void setExAttr(SimpleVCardExAttrs exAttr) {
        this.exAttr = exAttr;
    }

    @Override
    public String toString() {
        return "SimpleVCard{" +
                "jid='" + jid + '\'' +
                ", name='" + name + '\'' +
                ", avatar='" + avatar + '\'' +
                ", sortNum=" + sortNum +
                ", pinYin='" + pinYin + '\'' +
                ", mobile='" + mobile + '\'' +
                ", sipAccount='" + sipAccount + '\'' +
                ", exAttr=" + exAttr +
                '}';
    }

    /**
     * Holder for a list of records; members stays null until set.
     */
    public static class SimpleVCardList {
        List<SimpleVCard> members;

        public List<SimpleVCard> getMembers() {
            return members;
        }

        public void setMembers(List<SimpleVCard> members) {
            this.members = members;
        }
    }
}
