/*
 * Wraps one changed BaseMessage that only the constructor sets, with no setter; reaching
 * kind-specific fields requires a cast to the subclass.
 */
package com.jm.toolkit.manager.message.event;

import com.jm.toolkit.manager.message.entity.BaseMessage;

/**
 * A message that changed.
 */
public class UpdateMessageEvent {

    private BaseMessage baseMessage;

    public UpdateMessageEvent(BaseMessage baseMessage) {
        this.baseMessage = baseMessage;
    }

    public BaseMessage getBaseMessage() {
        return baseMessage;
    }
}
