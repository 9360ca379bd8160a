/*
 * Bridges utility requests and pushed notifications between Java callers and native code.
 * initialize registers two JNICallback listeners with CallbacksManager and hands each returned id
 * to its native setter. Native code then pushes config-item updates and upload-log notices as
 * JSON, which are parsed with fastjson into event objects and posted through JMToolkit; shutdown
 * unregisters both. Each request method adds a result handler with ResponseUtils and passes the
 * returned id to a native call, and the handler adapts the parsed result for the caller's
 * IJMCallback.
 */
package com.jm.toolkit.manager.utils;

import android.util.Log;

import com.alibaba.fastjson.JSON;
import com.jm.toolkit.JMResult;
import com.jm.toolkit.JMToolkit;
import com.jm.toolkit.callbacks.CallbacksManager;
import com.jm.toolkit.callbacks.IJMCallback;
import com.jm.toolkit.callbacks.JNICallback;
import com.jm.toolkit.manager.utils.entity.ConfigItem;
import com.jm.toolkit.manager.utils.entity.ServerTime;
import com.jm.toolkit.manager.utils.entity.UrlInfo;
import com.jm.toolkit.manager.utils.event.UpdateConfigItemsEvent;
import com.jm.toolkit.manager.utils.event.UploadLogEvent;
import com.jm.toolkit.utils.ResponseUtils;

import java.util.ArrayList;
import java.util.List;

public class UtilsManager {

    private static String TAG = "UtilsManager";

    /**
     * Must run before native code can deliver these events. Each register call has to come before
     * its setter, because the setter is given the id that call returned. The listener fields
     * already exist here because they are built when the object is constructed.
     */
    public void initialize() {
        int callbackId = CallbacksManager.instance().registerCallback(this.updateConfigItemsListener);
        this.JNIsetUpdateConfigItemsListener(callbackId);
        callbackId = CallbacksManager.instance().registerCallback(this.uploadLogListener);
        this.JNIsetUploadLogListener(callbackId);
    }

    /**
     * Unregisters by the same field instances used in initialize, so those fields must not be
     * reassigned between the two calls.
     */
    public void shutdown() {
        CallbacksManager.instance().unregisterCallback(this.updateConfigItemsListener);
        CallbacksManager.instance().unregisterCallback(this.uploadLogListener);
    }

    /* native method */
    native int JNIsetUpdateConfigItemsListener(int onUpdateConfigItemsListener);

    native int JNIsetUploadLogListener(int onUploadLogListener);

    /**
     * Reduces the ServerTime reply to its getUtcTime() string; callback is used without a null
     * check, so it must be non-null.
     */
    public void getServerTime(final IJMCallback<String, JMResult> callback) {
        int id = ResponseUtils.addCallbackHandler("getServerTime", ServerTime.class, new IJMCallback<ServerTime, JMResult>() {

            @Override
            public void onSuccess(ServerTime result) {
                callback.onSuccess(result.getUtcTime());
            }

            @Override
            public void onError(JMResult error) {
                callback.onError(error);
            }
        });
        this.JNIgetServerTime(id);
    }

    /**
     * Parses the reply as a ConfigItems wrapper and hands the caller only its item list.
     */
    public void getConfigItems(final IJMCallback<List<ConfigItem>, JMResult> callback) {
        int id = ResponseUtils.addCallbackHandler("getConfigItems", ConfigItem.ConfigItems.class,
                new IJMCallback<ConfigItem.ConfigItems, JMResult>() {

                    @Override
                    public void onSuccess(ConfigItem.ConfigItems result) {
                        // A null callback is allowed here. A null result is logged, and the
                        // caller then gets onSuccess with an empty list.
                        if (callback != null) {
                            if (result == null) {
                                Log.e(TAG, "UtilsManager getConfigItems : result is null");
                                callback.onSuccess(new ArrayList<ConfigItem>());
                            } else {
                                callback.onSuccess(result.getItems());
                            }
                        }
                    }

                    @Override
                    public void onError(JMResult error) {
                        if (callback != null) {
                            callback.onError(error);
                        }
                    }
                });
        this.JNIgetConfigItems(id);
    }

    /**
     * The caller's callback goes straight to ResponseUtils and receives the parsed UrlInfo
     * unchanged; the native return value is discarded.
     */
    public void getUrlInfo(String url, IJMCallback<UrlInfo, JMResult> callback) {
        int id = ResponseUtils.addCallbackHandler("getUrlInfo", UrlInfo.class, callback);
        this.JNIgetUrlInfo(url, id);
    }

    /**
     * Unlike the other requests, this one returns the native int to the caller. It adds the
     * callback without a result class, matching its Void result.
     */
    public int reportEvent(String type, String deviceId, String device, String data, IJMCallback<Void, JMResult> callback) {
        int id = ResponseUtils.addCallbackHandler("", callback);
        return this.JNIreportEvent(type, deviceId, device, data, id);
    }
    /* native method */

    native int JNIgetServerTime(int callbackId);

    native int JNIgetConfigItems(int callbackId);

    native int JNIgetUrlInfo(String url, int callbackId);

    native int JNIreportEvent(String type, String deviceId, String device, String data, int callbackId);

    /**
     * Each pushed payload becomes an UpdateConfigItemsEvent posted to JMToolkit. A parse or post
     * failure is logged and the event is dropped rather than thrown out of onEvent.
     */
    private JNICallback updateConfigItemsListener = new JNICallback() {
        @Override
        public void onEvent(String json) {
            try {
                UpdateConfigItemsEvent event = JSON.parseObject(json, UpdateConfigItemsEvent.class);
                JMToolkit.instance().postEvent(event);
            } catch (Exception e) {
                Log.e(TAG, "handle update config items event failed." + e);
            }
        }
    };

    /**
     * Same handling as the config listener, but for UploadLogEvent payloads.
     */
    private JNICallback uploadLogListener = new JNICallback() {
        @Override
        public void onEvent(String json) {
            try {
                UploadLogEvent event = JSON.parseObject(json, UploadLogEvent.class);
                JMToolkit.instance().postEvent(event);
            } catch (Exception e) {
                Log.e(TAG, "handle upload log event failed." + e);
            }
        }
    };

}
