/*
 * Event payload wrapping a whole Conversation, so a listener receives the full entry rather than
 * one changed field.
 */
package com.jm.toolkit.manager.conversation.event;

import com.jm.toolkit.manager.conversation.entity.Conversation;

/**
 * A conversation changed.
 */
public class UpdateConversationEvent {
    private Conversation conversation;

    public Conversation getConversation() {
        return conversation;
    }

    public void setConversation(Conversation conversation) {
        this.conversation = conversation;
    }
}
