/*
 * Event payload holding only the id of the deleted conversation.
 */
package com.jm.toolkit.manager.conversation.event;

/**
 * A conversation was deleted.
 */
public class DeleteConversationEvent {
    private String id;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }
}
