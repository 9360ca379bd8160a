/*
 * Wraps a friend list of SimpleVCard entries; when none was set, the getter returns a new empty
 * list, so callers need no null check.
 */
package com.jm.toolkit.manager.friend.entity;

import com.jm.toolkit.manager.organization.entity.SimpleVCard;

import java.util.ArrayList;
import java.util.List;

public class FriendList {
    List<SimpleVCard> simpleVCards;

    public List<SimpleVCard> getSimpleVCards() {
        return simpleVCards == null ? new ArrayList<>() : simpleVCards;
    }

    public void setSimpleVCards(List<SimpleVCard> simpleVCards) {
        this.simpleVCards = simpleVCards;
    }
}
