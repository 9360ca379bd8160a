/*
 * Bridges online status to native code. getStatus asks for one user's status, and subscribeUsers
 * and unsubscribeUsers pass a list of jids as one JSON array string. Each call returns the JNI
 * method's int. Pushed changes reach statusListener, which parses them as UpdateOnlineStatusEvent
 * and posts them on the toolkit's bus once initialize has registered it.
 */
package com.jm.toolkit.manager.status;

import com.alibaba.fastjson.JSON;
import com.jm.toolkit.JMResult;
import com.jm.toolkit.callbacks.CallbacksManager;
import com.jm.toolkit.callbacks.IJMCallback;
import com.jm.toolkit.callbacks.JNICallback;
import com.jm.toolkit.manager.status.entity.OnlineStatus;
import com.jm.toolkit.manager.status.event.UpdateOnlineStatusEvent;
import com.jm.toolkit.utils.JsonHandlers;
import com.jm.toolkit.utils.ResponseUtils;

import java.util.List;

/**
 * Java side of the native online status module: the status of subscribed users, whose changes
 * arrive as UpdateOnlineStatusEvent.
 */
public class StatusManager {

    /**
     * initialize registers this same object and shutdown unregisters it.
     */
    private JNICallback statusListener = JsonHandlers.eventListener(UpdateOnlineStatusEvent.class);

    public void initialize() {
        JNIsetUpdateOnlineStatusListener(CallbacksManager.instance().registerCallback(statusListener));
    }

    public void shutdown() {
        // Only the Java registration is removed; no native call is made.
        CallbacksManager.instance().unregisterCallback(statusListener);
    }

    public int getStatus(String jid, IJMCallback<OnlineStatus, JMResult> callback) {
        return JNIgetStatus(jid, ResponseUtils.addCallbackHandler("getStatus", OnlineStatus.class, callback));
    }

    public int subscribeUsers(List<String> jids, IJMCallback<Void, JMResult> callback) {
        // fastjson writes the list as JSON array text, so the jids a and b reach native code as
        // the single string ["a","b"]; the callback carries only success or error.
        return JNIsubscribeUsers(JSON.toJSONString(jids), ResponseUtils.addCallbackHandler("subscribeUsers", callback));
    }

    public int unsubscribeUsers(List<String> jids, IJMCallback<Void, JMResult> callback) {
        return JNIunsubscribeUsers(JSON.toJSONString(jids), ResponseUtils.addCallbackHandler("unsubscribeUsers", callback));
    }

    native int JNIsetUpdateOnlineStatusListener(int callbackId);

    native int JNIgetStatus(String jid, int callbackId);

    native int JNIsubscribeUsers(String jids, int callbackId);

    native int JNIunsubscribeUsers(String jids, int callbackId);
}
