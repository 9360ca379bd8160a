/*
 * Bridges subscription events and requests between native code and Java. initialize registers two
 * long-lived listeners with CallbacksManager and hands their ids to native setters. When a
 * listener fires, it parses the JSON into an event object and posts it through JMToolkit. The
 * request methods register a one-off response handler through ResponseUtils and pass its id to a
 * native call.
 */
package com.jm.toolkit.manager.callback;

import android.util.Log;

import com.alibaba.fastjson.JSON;
import com.jm.toolkit.JMResult;
import com.jm.toolkit.JMToolkit;
import com.jm.toolkit.callbacks.CallbacksManager;
import com.jm.toolkit.callbacks.IJMCallback;
import com.jm.toolkit.callbacks.JNICallback;
import com.jm.toolkit.manager.callback.entity.SubscriptionEvent;
import com.jm.toolkit.manager.callback.event.AddSubscriptionEvent;
import com.jm.toolkit.manager.callback.event.DeleteSubscriptionEvent;
import com.jm.toolkit.utils.ResponseUtils;

import java.util.List;

public class EventCallbackManager {
    private static final String TAG = "EventCallbackManager";

    /**
     * The listener fields are assigned when the object is constructed, so they are non-null here.
     * Storing them as REGISTER keeps them for repeated events.
     */
    public void initialize() {
        int id = CallbacksManager.instance().registerCallback(addSubscriptionCallback);
        JNIsetAddCallbackEventListener(id);

        id = CallbacksManager.instance().registerCallback(deleteSubscriptionCallback);
        JNIsetDeleteCallbackEventListener(id);
    }

    /**
     * Removes both listeners from the registry by object identity, so these must be the same
     * objects registered in initialize.
     */
    public void shutdown() {
        CallbacksManager.instance().unregisterCallback(addSubscriptionCallback);
        CallbacksManager.instance().unregisterCallback(deleteSubscriptionCallback);
    }

    /**
     * Wraps the caller's callback so it receives the plain list from EventTypeList.getTypes; with
     * a null callback the result is simply dropped.
     */
    public int getCallbackEventTypes(final IJMCallback<List<SubscriptionEvent>, JMResult> callback) {
        int id = ResponseUtils.addCallbackHandler("getCallbackEventTypes",
                SubscriptionEvent.EventTypeList.class,
                new IJMCallback<SubscriptionEvent.EventTypeList, JMResult>() {
                    @Override
                    public void onSuccess(SubscriptionEvent.EventTypeList result) {
                        if (callback != null) {
                            callback.onSuccess(result.getTypes());
                        }
                    }

                    @Override
                    public void onError(JMResult error) {
                        if (callback != null) {
                            callback.onError(error);
                        }
                    }
                });
        return JNIgetCallbackEventTypes(id);
    }

    public int reportCallbackEvent(String type, String body, IJMCallback<Void, JMResult> callback) {
        int id = ResponseUtils.addCallbackHandler("reportCallbackEvent", callback);
        return JNIreportCallbackEvent(type, body, id);
    }

    private JNICallback addSubscriptionCallback = new JNICallback() {
        @Override
        public void onEvent(String result) {
            // Malformed JSON or a posting failure is logged and swallowed, so no exception leaves
            // onEvent and the listener stays registered.
            try {
                AddSubscriptionEvent event = JSON.parseObject(result, AddSubscriptionEvent.class);
                JMToolkit.instance().postEvent(event);

            } catch (Exception e) {
                Log.e(TAG, "handle add subscription event failed:" + e);
            }
        }
    };

    /**
     * Works like the add listener but parses into DeleteSubscriptionEvent.
     */
    private JNICallback deleteSubscriptionCallback = new JNICallback() {
        @Override
        public void onEvent(String result) {
            try {
                DeleteSubscriptionEvent event = JSON.parseObject(result, DeleteSubscriptionEvent.class);
                JMToolkit.instance().postEvent(event);

            } catch (Exception e) {
                Log.e(TAG, "handle delete subscription event failed:" + e);
            }
        }
    };

    native int JNIsetAddCallbackEventListener(int callbackId);
    native int JNIsetDeleteCallbackEventListener(int callbackId);
    native int JNIgetCallbackEventTypes(int callbackId);
    native int JNIreportCallbackEvent(String type, String body, int callbackId);
}
