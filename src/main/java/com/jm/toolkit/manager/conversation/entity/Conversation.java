/*
 * Plain bean for one conversation entry, used as the result type of ConversationManager queries
 * and carried by UpdateConversationEvent. Fields start as null, 0 or false until set.
 */
package com.jm.toolkit.manager.conversation.entity;

/**
 * A conversation of the user: its session, title, last message, time and unread count.
 */
public class Conversation {
    private String id;
    private String title;
    private String avatar;
    private String describe;
    /**
     * A long. No unit or clock is fixed by this class.
     */
    private long time;
    /**
     * Starts at 0 and is replaced, not added to, by setUnread.
     */
    private int unread;
    private boolean groupDismiss;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getAvatar() {
        return avatar;
    }

    public void setAvatar(String avatar) {
        this.avatar = avatar;
    }

    public String getDescribe() {
        return describe;
    }

    public void setDescribe(String describe) {
        this.describe = describe;
    }

    public long getTime() {
        return time;
    }

    public void setTime(long time) {
        this.time = time;
    }

    public int getUnread() {
        return unread;
    }

    public void setUnread(int unread) {
        this.unread = unread;
    }

    public boolean isGroupDismiss() {
        return groupDismiss;
    }

    public void setGroupDismiss(boolean groupDismiss) {
        this.groupDismiss = groupDismiss;
    }
}
