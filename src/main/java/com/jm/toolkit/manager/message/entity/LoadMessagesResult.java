package com.jm.toolkit.manager.message.entity;

import java.util.ArrayList;
import java.util.List;

/**
 * The answer of a message load: the messages as containers.
 */
public class LoadMessagesResult {

    private List<MessageContainer> messages;

    /** The messages, rebuilt from their containers. */
    public List<BaseMessage> getMessages() {
        List<BaseMessage> list = new ArrayList<>();
        if (messages != null) {
            for (MessageContainer container : messages) {
                list.add(container.toMessage());
            }
        }
        return list;
    }

    public void setMessages(List<MessageContainer> messages) {
        this.messages = messages;
    }
}
