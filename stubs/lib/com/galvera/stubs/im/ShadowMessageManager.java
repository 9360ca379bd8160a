/*
 * Stand-in for the native engine (libjmtoolkit) behind MessageManager: a Robolectric shadow (listed in
 * robolectric.properties) whose natives hand their work to ImEngine.
 */
package com.galvera.stubs.im;

import com.jm.toolkit.manager.message.MessageManager;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

@Implements(MessageManager.class)
public class ShadowMessageManager {
    @Implementation
    protected int JNIsetReceiveMessageListener(int id) {
        ImEngine.get().listen("receive", id);
        return 0;
    }

    @Implementation
    protected int JNIsetSendMessageListener(int id) {
        ImEngine.get().listen("sent", id);
        return 0;
    }

    @Implementation
    protected int JNIsetMessageStateListener(int id) {
        ImEngine.get().listen("state", id);
        return 0;
    }

    @Implementation
    protected int JNIsetFileStateListener(int id) {
        ImEngine.get().listen("file", id);
        return 0;
    }

    @Implementation
    protected int JNIsetRecvMessageUnreadNumberListener(int id) {
        ImEngine.get().listen("recvUnread", id);
        return 0;
    }

    @Implementation
    protected int JNIsendMessage(String json) {
        return ImEngine.get().send(json);
    }

    @Implementation
    protected int JNILoadMessage(String param, int callbackId) {
        return ImEngine.get().load(param, callbackId);
    }

    @Implementation
    protected int JNIreadMessages(String session, int callbackId) {
        return ImEngine.get().read(session, callbackId);
    }

    @Implementation
    protected int JNIdownloadFileMessage(String param, int callbackId) {
        return ImEngine.get().download(param, callbackId);
    }

    @Implementation
    protected int JNIGetMessageUnReadUrl(String messageId, int callbackId) {
        return ImEngine.get().unreadUrl(messageId, callbackId);
    }
}
