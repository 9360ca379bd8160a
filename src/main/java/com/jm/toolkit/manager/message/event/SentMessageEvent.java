package com.jm.toolkit.manager.message.event;

import com.jm.toolkit.manager.message.entity.BaseMessage;

/**
 * A message the user sent, as the native layer stored it.
 */
public class SentMessageEvent {

    private BaseMessage baseMessage;

    public SentMessageEvent(BaseMessage baseMessage) {
        this.baseMessage = baseMessage;
    }

    public BaseMessage getBaseMessage() {
        return baseMessage;
    }
}
