/*
 * Carries the header fields shared by every message kind in this package; each kind extends it and
 * adds its own payload fields. All state is private and reached only through getters and setters
 * that store and return values unchanged, so a subclass or caller sees exactly what was last set.
 * Nothing checks ranges or consistency between fields. Primitive fields start at zero or false,
 * and strings start at null.
 */
package com.jm.toolkit.manager.message.entity;

/**
 * A chat message: the header fields every kind shares. Kinds extend it; MessageContainer carries
 * them to and from the native layer as JSON.
 */
public class BaseMessage {
    private String id;
    private String session;
    private String sender;
    private String senderName;
    private String senderAvatar;
    /**
     * Kept as a raw int; no constants or checks here limit its values.
     */
    private int messageDirection;
    private int state;
    /**
     * A long, so it holds values beyond the int range without overflow.
     */
    private long time;
    /**
     * A count kept as an int, not a flag; it is zero when never set.
     */
    private int unRead;
    /**
     * The five boolean flags from here down all default to false until their setters run.
     */
    private boolean systemNotify;
    private boolean enableProcess;
    private boolean canceled;
    private boolean deleted;
    private boolean processed;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getSession() {
        return session;
    }

    public void setSession(String session) {
        this.session = session;
    }

    public String getSender() {
        return sender;
    }

    public void setSender(String sender) {
        this.sender = sender;
    }

    public String getSenderName() {
        return senderName;
    }

    public void setSenderName(String senderName) {
        this.senderName = senderName;
    }

    public String getSenderAvatar() {
        return senderAvatar;
    }

    public void setSenderAvatar(String senderAvatar) {
        this.senderAvatar = senderAvatar;
    }

    public int getMessageDirection() {
        return messageDirection;
    }

    public void setMessageDirection(int messageDirection) {
        this.messageDirection = messageDirection;
    }

    public int getState() {
        return state;
    }

    public void setState(int state) {
        this.state = state;
    }

    public long getTime() {
        return time;
    }

    public void setTime(long time) {
        this.time = time;
    }

    public int getUnRead() {
        return unRead;
    }

    public void setUnRead(int unRead) {
        this.unRead = unRead;
    }

    public boolean isSystemNotify() {
        return systemNotify;
    }

    public void setSystemNotify(boolean systemNotify) {
        this.systemNotify = systemNotify;
    }

    public boolean isEnableProcess() {
        return enableProcess;
    }

    public void setEnableProcess(boolean enableProcess) {
        this.enableProcess = enableProcess;
    }

    public boolean isCanceled() {
        return canceled;
    }

    public void setCanceled(boolean canceled) {
        this.canceled = canceled;
    }

    public boolean isDeleted() {
        return deleted;
    }

    public void setDeleted(boolean deleted) {
        this.deleted = deleted;
    }

    public boolean isProcessed() {
        return processed;
    }

    public void setProcessed(boolean processed) {
        this.processed = processed;
    }
}
