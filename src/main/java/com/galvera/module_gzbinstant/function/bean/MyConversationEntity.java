/*
 * Pairs a toolkit Conversation with a do-not-disturb flag in one object; callers fill both through
 * setters, and the flag reads false until set.
 */
package com.galvera.module_gzbinstant.function.bean;

import com.jm.toolkit.manager.conversation.entity.Conversation;

/**
 * 会话的封装，带上免打扰配置
 */
public class MyConversationEntity {
    //封装该会话对象
    private Conversation conversation;
    //是否免打扰
    private boolean dndConfig;

    public Conversation getConversation() {
        return conversation;
    }

    public void setConversation(Conversation conversation) {
        this.conversation = conversation;
    }

    public boolean isDndConfig() {
        return dndConfig;
    }

    public void setDndConfig(boolean dndConfig) {
        this.dndConfig = dndConfig;
    }
}
