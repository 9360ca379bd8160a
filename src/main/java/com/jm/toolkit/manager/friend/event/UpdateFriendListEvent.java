/*
 * Event carrying an updated friend list of SimpleVCard entries.
 */
package com.jm.toolkit.manager.friend.event;

import com.jm.toolkit.manager.organization.entity.SimpleVCard;

import java.util.ArrayList;
import java.util.List;

public class UpdateFriendListEvent {
    private List<SimpleVCard> simpleVCards;

    public List<SimpleVCard> getSimpleVCards() {
        // May return null; getApplies reads the same field but gives a new empty list in place of
        // null.
        return simpleVCards;
    }

    public void setSimpleVCards(List<SimpleVCard> simpleVCards) {
        this.simpleVCards = simpleVCards;
    }

    public List<SimpleVCard> getApplies() {
        return simpleVCards == null ? new ArrayList<>() : simpleVCards;
    }
}
