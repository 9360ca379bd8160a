/*
 * Wraps one TopContacts holding the user and chat-room jids being pinned; topContacts stays null
 * until set.
 */
package com.jm.toolkit.manager.topContact.event;

import com.jm.toolkit.manager.topContact.entity.TopContacts;

/**
 * 添加置顶联系人事件(用户或群组)
 */
public class AddTopContactsEvent {

    public TopContacts getTopContacts() {
        return topContacts;
    }

    public void setTopContacts(TopContacts topContacts) {
        this.topContacts = topContacts;
    }

    private TopContacts topContacts;


}
