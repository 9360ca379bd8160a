/*
 * Event payload wrapping a nested Room with id, subject and deleted flag. ChatRoomManager's update
 * listener is bound to this class.
 */
package com.jm.toolkit.manager.chatroom.event;

/**
 * A group chat changed, or was deleted (isDeleted).
 */
public class UpdateChatRoomEvent {
    private Room room;

    public Room getRoom() {
        return room;
    }

    public void setRoom(Room room) {
        this.room = room;
    }

    /**
     * Its own type, distinct from CreateChatRoomEvent.Room though the fields match. A listener
     * must read room.deleted to tell the two outcomes apart.
     */
    public static class Room {
        private String id;
        private String subject;
        private boolean deleted;

        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
        }

        public String getSubject() {
            return subject;
        }

        public void setSubject(String subject) {
            this.subject = subject;
        }

        public boolean isDeleted() {
            return deleted;
        }

        public void setDeleted(boolean deleted) {
            this.deleted = deleted;
        }
    }
}
