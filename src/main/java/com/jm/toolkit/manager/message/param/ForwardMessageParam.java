/*
 * Names one message by id and the list of sessions to forward it to; the list is stored by
 * reference and is null until set.
 */
package com.jm.toolkit.manager.message.param;

import java.util.List;

/**
 * A message to forward to sessions.
 */
public class ForwardMessageParam {
    private String messageId;
    private List<String> sessions;

    public String getMessageId() {
        return messageId;
    }

    public void setMessageId(String messageId) {
        this.messageId = messageId;
    }

    public List<String> getSessions() {
        return sessions;
    }

    public void setSessions(List<String> sessions) {
        this.sessions = sessions;
    }
}
