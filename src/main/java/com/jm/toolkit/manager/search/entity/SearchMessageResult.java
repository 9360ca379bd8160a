/*
 * One search hit. SearchManager.searchMessages passes this class to
 * JsonHandlers.addListCallbackHandler, which parses the native answer with JSON.parseArray into a
 * list of these. Each hit carries its session's id, name and avatar beside the message's id,
 * content and time.
 */
package com.jm.toolkit.manager.search.entity;

/**
 * A message found by a search, with its session.
 */
public class SearchMessageResult {
    /**
     * The session fields tell where a hit lies, so a list of results from several sessions can be
     * grouped by session.
     */
    private String session;
    private String sessionName;
    private String sessionAvatar;
    private String messageId;
    private String messageContent;
    /**
     * A long that stays 0 when no time is set for the hit.
     */
    private long messageTime;

    public String getSession() {
        return session;
    }

    public void setSession(String session) {
        this.session = session;
    }

    public String getSessionName() {
        return sessionName;
    }

    public void setSessionName(String sessionName) {
        this.sessionName = sessionName;
    }

    public String getSessionAvatar() {
        return sessionAvatar;
    }

    public void setSessionAvatar(String sessionAvatar) {
        this.sessionAvatar = sessionAvatar;
    }

    public String getMessageId() {
        return messageId;
    }

    public void setMessageId(String messageId) {
        this.messageId = messageId;
    }

    public String getMessageContent() {
        return messageContent;
    }

    public void setMessageContent(String messageContent) {
        this.messageContent = messageContent;
    }

    public long getMessageTime() {
        return messageTime;
    }

    public void setMessageTime(long messageTime) {
        this.messageTime = messageTime;
    }
}
