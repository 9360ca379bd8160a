/*
 * Data holder of one user's card, read and written only through getters and setters. The nested
 * Tenement pairs a tenement id with a company name, and a card keeps a list of them.
 * OrganizationManager hands VCard.class to its response handlers, and UpdateVCardEvent carries one
 * card.
 */
package com.jm.toolkit.manager.organization.entity;

import java.util.List;

/**
 * The card of a user: name, numbers, avatar and the companies the user belongs to.
 */
public class VCard {
    private String jid;
    private String name;
    private String mobile;
    /**
     * Mobile and sipAccount are separate strings, and nothing in the class ties one to the other.
     */
    private String sipAccount;
    private String avatarUrl;
    /**
     * A second avatar URL beside avatarUrl; the two are independent and either may be null.
     */
    private String thumbnailAvatarUrl;
    /**
     * Starts null, not empty, so code iterating getTenementList() must handle null;
     * setTenementList keeps the list object it is given.
     */
    private List<Tenement> tenementList;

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

    public String getAvatarUrl() {
        return avatarUrl;
    }

    public void setAvatarUrl(String avatarUrl) {
        this.avatarUrl = avatarUrl;
    }

    public String getThumbnailAvatarUrl() {
        return thumbnailAvatarUrl;
    }

    public void setThumbnailAvatarUrl(String thumbnailAvatarUrl) {
        this.thumbnailAvatarUrl = thumbnailAvatarUrl;
    }

    public List<Tenement> getTenementList() {
        return tenementList;
    }

    public void setTenementList(List<Tenement> tenementList) {
        this.tenementList = tenementList;
    }

    /**
     * One company entry of a card: two plain strings, with no link back to the card that holds it.
     */
    public static class Tenement {
        private String tenementId;
        private String companyName;

        public String getTenementId() {
            return tenementId;
        }

        public void setTenementId(String tenementId) {
            this.tenementId = tenementId;
        }

        public String getCompanyName() {
            return companyName;
        }

        public void setCompanyName(String companyName) {
            this.companyName = companyName;
        }
    }
}
