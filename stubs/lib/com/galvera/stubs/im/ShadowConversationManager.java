/*
 * Stand-in for the native engine (libjmtoolkit) behind ConversationManager: a Robolectric shadow (listed in
 * robolectric.properties) whose natives hand their work to ImEngine.
 */
package com.galvera.stubs.im;

import com.jm.toolkit.manager.conversation.ConversationManager;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

@Implements(ConversationManager.class)
public class ShadowConversationManager {
    @Implementation
    protected int JNIsetUpdateConversationListener(int id) {
        ImEngine.get().listen("conversationUpdate", id);
        return 0;
    }

    @Implementation
    protected int JNIsetDeleteConversationListener(int id) {
        ImEngine.get().listen("conversationDelete", id);
        return 0;
    }

    @Implementation
    protected int JNIgetAllConversations(int callbackId) {
        ImEngine e = ImEngine.get();
        return e.ok(callbackId, e.server().conversations(e.myJid()));
    }

    @Implementation
    protected int JNIgetConversation(String jid, int callbackId) {
        ImEngine e = ImEngine.get();
        return e.ok(callbackId, e.conversation(jid));
    }
}
