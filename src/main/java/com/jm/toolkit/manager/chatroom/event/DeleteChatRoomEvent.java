package com.jm.toolkit.manager.chatroom.event;

/**
 * A group chat was deleted.
 */
public class DeleteChatRoomEvent {
    private String id;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }
}
