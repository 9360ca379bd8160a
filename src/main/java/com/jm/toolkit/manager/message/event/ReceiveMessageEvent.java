/*
 * Wraps one BaseMessage that only the constructor sets; reaching kind-specific fields requires a
 * cast to the right subclass.
 */
package com.jm.toolkit.manager.message.event;

import com.jm.toolkit.manager.message.entity.BaseMessage;

/**
 * A message received.
 */
public class ReceiveMessageEvent {

    private BaseMessage baseMessage;

    public ReceiveMessageEvent(BaseMessage baseMessage) {
        this.baseMessage = baseMessage;
    }

    public BaseMessage getBaseMessage() {
        return baseMessage;
    }
}
