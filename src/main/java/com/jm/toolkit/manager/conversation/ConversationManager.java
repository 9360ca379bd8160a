/*
 * Connects Java callers to native conversation data. Two listeners, bound to the update and delete
 * event classes, are registered with CallbacksManager in initialize, their ids passed to native
 * setters, and unregistered in shutdown. getAllConversations and getConversation wrap the caller's
 * callback in a handler whose int id goes to native code, and return the native int.
 */
package com.jm.toolkit.manager.conversation;

import com.jm.toolkit.JMResult;
import com.jm.toolkit.callbacks.CallbacksManager;
import com.jm.toolkit.callbacks.IJMCallback;
import com.jm.toolkit.callbacks.JNICallback;
import com.jm.toolkit.manager.conversation.entity.Conversation;
import com.jm.toolkit.manager.conversation.event.DeleteConversationEvent;
import com.jm.toolkit.manager.conversation.event.UpdateConversationEvent;
import com.jm.toolkit.utils.JsonHandlers;
import com.jm.toolkit.utils.ResponseUtils;

import java.util.List;

/**
 * Java side of the native conversation module: the user's conversations, newest first, and their
 * changes as UpdateConversationEvent and DeleteConversationEvent.
 */
public class ConversationManager {

    /**
     * Fields, so shutdown removes exactly the instances that initialize registered.
     */
    private JNICallback updateListener = JsonHandlers.eventListener(UpdateConversationEvent.class);
    private JNICallback deleteListener = JsonHandlers.eventListener(DeleteConversationEvent.class);

    public void initialize() {
        // Each registration id goes straight to its own native setter, whose result is ignored.
        JNIsetUpdateConversationListener(CallbacksManager.instance().registerCallback(updateListener));
        JNIsetDeleteConversationListener(CallbacksManager.instance().registerCallback(deleteListener));
    }

    public void shutdown() {
        CallbacksManager.instance().unregisterCallback(updateListener);
        CallbacksManager.instance().unregisterCallback(deleteListener);
    }

    public int getAllConversations(IJMCallback<List<Conversation>, JMResult> callback) {
        return JNIgetAllConversations(JsonHandlers.addListCallbackHandler("getAllConversations", Conversation.class, callback));
    }

    public int getConversation(String jid, IJMCallback<Conversation, JMResult> callback) {
        // jid is passed unchanged. The reply is one Conversation, not a list.
        return JNIgetConversation(jid, ResponseUtils.addCallbackHandler("getConversation", Conversation.class, callback));
    }

    native int JNIsetUpdateConversationListener(int callbackId);

    native int JNIsetDeleteConversationListener(int callbackId);

    native int JNIgetAllConversations(int callbackId);

    native int JNIgetConversation(String jid, int callbackId);
}
