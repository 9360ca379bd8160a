/*
 * OrganizationManager's listener builds this from pushed JSON and posts it; vCard holds the
 * changed card.
 */
package com.jm.toolkit.manager.organization.event;

import com.jm.toolkit.manager.organization.entity.VCard;

/**
 * A card changed.
 */
public class UpdateVCardEvent {
    private VCard vCard;

    public VCard getVCard() {
        return vCard;
    }

    public void setVCard(VCard vCard) {
        this.vCard = vCard;
    }
}
