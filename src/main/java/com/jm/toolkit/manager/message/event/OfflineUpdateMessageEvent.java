/*
 * Wraps a list of BaseMessage values fixed at construction; there is no setter, and the getter
 * returns the same list reference that was passed in.
 */
package com.jm.toolkit.manager.message.event;

import com.jm.toolkit.manager.message.entity.BaseMessage;
import java.util.List;

/**
 * Messages that changed while the user was offline.
 */
public class OfflineUpdateMessageEvent {

    private List<BaseMessage> baseMessages;

    public OfflineUpdateMessageEvent(List<BaseMessage> baseMessages) {
        this.baseMessages = baseMessages;
    }

    public List<BaseMessage> getBaseMessages() {
        return baseMessages;
    }
}
