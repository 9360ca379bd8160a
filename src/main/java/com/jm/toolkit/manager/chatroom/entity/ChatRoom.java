/*
 * Holds one group chat as plain fields, with a nested ChatRoomMember type for each entry of users.
 * ChatRoomManager names this class as the result type of getChatRoomById and as the element type
 * of getAllChatRooms. No setter checks its argument, and getUsers returns the stored list itself.
 */
package com.jm.toolkit.manager.chatroom.entity;

import java.util.List;

/**
 * A group chat: its members, subject, description and icon.
 */
public class ChatRoom {
    private String id;
    private String subject;
    private String description;
    private String iconURL;
    /**
     * Null until set. Holds ChatRoomMember entries.
     */
    private List<ChatRoomMember> users;
    private boolean inviteEnabled;
    /**
     * The accessors are isSynchronized and setSynchronized, so the bean property name is
     * synchronized, not the field name.
     */
    private boolean isSynchronized;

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

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public String getIconURL() {
        return iconURL;
    }

    public void setIconURL(String iconURL) {
        this.iconURL = iconURL;
    }

    public List<ChatRoomMember> getUsers() {
        return users;
    }

    public void setUsers(List<ChatRoomMember> users) {
        this.users = users;
    }

    public boolean isInviteEnabled() {
        return inviteEnabled;
    }

    public void setInviteEnabled(boolean inviteEnabled) {
        this.inviteEnabled = inviteEnabled;
    }

    public boolean isSynchronized() {
        return isSynchronized;
    }

    public void setSynchronized(boolean isSynchronized) {
        this.isSynchronized = isSynchronized;
    }

    /**
     * Static nested type, so entries can be created without a ChatRoom instance. It carries an id,
     * name, avatar and admin flag per member.
     */
    public static class ChatRoomMember {
        private String id;
        private String name;
        private String avatar;
        private boolean admin;

        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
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

        public void setAvatar(String avatar) {
            this.avatar = avatar;
        }

        public boolean isAdmin() {
            return admin;
        }

        public void setAdmin(boolean admin) {
            this.admin = admin;
        }
    }
}
