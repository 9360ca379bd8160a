/*
 * Bridges web-app data between Java callers and native code. initialize registers six JNICallback
 * listeners with CallbacksManager and gives each returned id to its matching native setter. Native
 * code then pushes JSON, which each listener parses with fastjson and posts through JMToolkit as
 * an event; shutdown unregisters all six. Request methods add a result handler with ResponseUtils,
 * pass its id to a native call and return that call's int. The two URL requests wrap the handler
 * so callers receive only the URL string.
 */
package com.jm.toolkit.manager.webapp;

import android.util.Log;

import com.alibaba.fastjson.JSON;
import com.jm.toolkit.JMResult;
import com.jm.toolkit.JMToolkit;
import com.jm.toolkit.callbacks.CallbacksManager;
import com.jm.toolkit.callbacks.IJMCallback;
import com.jm.toolkit.callbacks.JNICallback;
import com.jm.toolkit.manager.webapp.entity.WebAppCombinedList;
import com.jm.toolkit.manager.webapp.entity.WebAppExt;
import com.jm.toolkit.manager.webapp.entity.WebAppExtList;
import com.jm.toolkit.manager.webapp.entity.WebAppInfo;
import com.jm.toolkit.manager.webapp.entity.WebAppMessageItem;
import com.jm.toolkit.manager.webapp.entity.WebAppUrl;
import com.jm.toolkit.manager.webapp.event.CreateWebAppEvent;
import com.jm.toolkit.manager.webapp.event.DeleteWebAppEvent;
import com.jm.toolkit.manager.webapp.event.LoadWebAppFinishEvent;
import com.jm.toolkit.manager.webapp.event.UpdateWebAppEvent;
import com.jm.toolkit.manager.webapp.event.UpdateWebAppNewStateEvent;
import com.jm.toolkit.manager.webapp.event.UpdateWebAppNoticeEvent;
import com.jm.toolkit.utils.ResponseUtils;

import java.util.List;

public class WebAppManager {

    private static final String TAG = "WebAppManager";

    /**
     * Each register call must come before its setter, because the setter receives the id that call
     * returned. The listener fields are built during construction, so they exist when this runs,
     * and no event reaches Java until it has run.
     */
    public void initialize() {
        int callbackId = CallbacksManager.instance().registerCallback(this.createWebAppCallback);
        this.JNIsetCeationListener(callbackId);
        callbackId = CallbacksManager.instance().registerCallback(this.updateWebAppCallback);
        this.JNIsetUpdateListener(callbackId);
        callbackId = CallbacksManager.instance().registerCallback(this.deleteWebAppCallback);
        this.JNIsetDeleteListener(callbackId);
        callbackId = CallbacksManager.instance().registerCallback(this.updateWebAppNoticeCallback);
        this.JNIsetUpdateNoticeListener(callbackId);
        callbackId = CallbacksManager.instance().registerCallback(this.updateWebAppNewStateCallback);
        this.JNIsetUpdateNewStateListener(callbackId);
        callbackId = CallbacksManager.instance().registerCallback(this.loadWebAppFinishCallback);
        this.JNIsetLoadFinishListener(callbackId);
    }

    /**
     * Unregisters the same six instances that initialize passed to registerCallback.
     */
    public void shutdown() {
        CallbacksManager.instance().unregisterCallback(this.createWebAppCallback);
        CallbacksManager.instance().unregisterCallback(this.updateWebAppCallback);
        CallbacksManager.instance().unregisterCallback(this.deleteWebAppCallback);
        CallbacksManager.instance().unregisterCallback(this.updateWebAppNoticeCallback);
        CallbacksManager.instance().unregisterCallback(this.updateWebAppNewStateCallback);
        CallbacksManager.instance().unregisterCallback(this.loadWebAppFinishCallback);
    }

    /**
     * 拉取所有的服务号和公众号
     *
     * @param callback
     */
    public int getWebAppList(IJMCallback<WebAppCombinedList, JMResult> callback) {
        // The handler parses the reply as a WebAppCombinedList and delivers it unchanged; the int
        // from the native call is returned to the caller.
        int id = ResponseUtils.addCallbackHandler("getWebAppList", WebAppCombinedList.class, callback);
        return this.JNIgetWebAppList(id);
    }

    /**
     * extType must be non-null. Its getValue() int, not the enum, is what crosses to native code,
     * and that happens after the handler has already been added.
     */
    public int getWebAppExtList(WebAppExt.ExtType extType, IJMCallback<WebAppExtList, JMResult> callback) {
        int id = ResponseUtils.addCallbackHandler("getWebAppExtList", WebAppExtList.class, callback);
        return this.JNIgetWebAppExtList(extType.getValue(), id);
    }

    /**
     * 服务端标记本地已读
     *
     * @param jid
     * @param callback
     */
    public int readWebApp(String jid, IJMCallback<Void, JMResult> callback) {
        // The result is Void, so the handler is added without a result class and the caller learns
        // only success or failure.
        int id = ResponseUtils.addCallbackHandler("readWebApp", callback);
        return this.JNIreadWebApp(jid, id);
    }

    /**
     * 根据指定的WebApp和Session，获取相应的Url
     *
     * @param jid
     * @param sessionJid
     * @param callback
     * @return
     */
    public int getWebAppSessionExtUrl(String jid, String sessionJid, final IJMCallback<String, JMResult> callback) {
        // Wraps the caller's callback so the parsed WebAppUrl is reduced to getUrl(). A null
        // callback is allowed, and the reply is then ignored.
        int id = ResponseUtils.addCallbackHandler("getWebAppSessionExtUrl", WebAppUrl.class, new IJMCallback<WebAppUrl, JMResult>() {

            @Override
            public void onSuccess(WebAppUrl result) {
                if (callback != null) {
                    callback.onSuccess(result.getUrl());
                }
            }

            @Override
            public void onError(JMResult error) {
                if (callback != null) {
                    callback.onError(error);
                }
            }
        });
        return this.JNIgetWebAppSessionExtUrl(jid, sessionJid, id);
    }

    /**
     * 根据消息获取对应的url
     *
     * @param jid
     * @param sessionJid
     * @param items
     * @param callback
     * @return
     */
    public int getWebAppMessageExtUrl(String jid, String sessionJid, List<WebAppMessageItem> items, final IJMCallback<String, JMResult> callback) {
        // Same URL-unwrapping handler as getWebAppSessionExtUrl, again allowing a null callback.
        int id = ResponseUtils.addCallbackHandler("getWebAppMessageExtUrl", WebAppUrl.class, new IJMCallback<WebAppUrl, JMResult>() {

            @Override
            public void onSuccess(WebAppUrl result) {
                if (callback != null) {
                    callback.onSuccess(result.getUrl());
                }
            }

            @Override
            public void onError(JMResult error) {
                if (callback != null) {
                    callback.onError(error);
                }
            }
        });
        // items is wrapped in an ItemList before fastjson serializes it, so native code receives a
        // JSON object holding the list rather than a bare array.
        WebAppMessageItem.ItemList list = new WebAppMessageItem.ItemList();
        list.setItems(items);
        String parameter = JSON.toJSONString(list);
        return this.JNIgetWebAppMessageExtUrl(jid, sessionJid, parameter, id);
    }

    /**
     * 根据WebAppId拉取WebAppInfo信息
     *
     * @param jid
     * @param callback
     */
    public int getWebAppInfo(String jid, IJMCallback<WebAppInfo, JMResult> callback) {
        // The caller's callback receives the parsed WebAppInfo directly, with no unwrapping.
        int id = ResponseUtils.addCallbackHandler("", WebAppInfo.class, callback);
        return this.JNIgetWebAppInfo(jid, id);
    }

    /* native method */
    public native int JNIgetWebAppList(int callbackId);

    public native int JNIgetWebAppList2(int callbackId);

    public native int JNIgetWebAppExtList(int type, int callbackId);

    public native int JNIgetWebAppUrl(String jid, int callbackId);

    public native int JNIgetWebAppSessionExtUrl(String jid, String sessionJid, int callbackId);

    public native int JNIgetWebAppMessageExtUrl(String jid, String sessionJid, String items, int callbackId);

    public native int JNIgetWebAppInfo(String jid, int callbackId);

    public native int JNIreadWebApp(String jid, int callbackId);

    /**
     * These setters take ids from CallbacksManager.registerCallback, not ResponseUtils handler
     * ids, and only initialize calls them.
     */
    public native int JNIsetCeationListener(int onCreationListener);

    public native int JNIsetUpdateListener(int onUpdateListener);

    public native int JNIsetDeleteListener(int onDeletedListener);

    public native int JNIsetUpdateNoticeListener(int onUpdateNoticeListener);

    public native int JNIsetUpdateNewStateListener(int onUpdateNewStateListener);

    public native int JNIsetLoadFinishListener(int onLoadWebAppFinishCallbacListener);

    /**
     * Parses each pushed payload straight into a CreateWebAppEvent and posts it. Exceptions are
     * logged and the event is dropped, so nothing is thrown out of onEvent.
     */
    private JNICallback createWebAppCallback = new JNICallback() {
        @Override
        public void onEvent(String json) {
            try {
                CreateWebAppEvent event = JSON.parseObject(json, CreateWebAppEvent.class);
                JMToolkit.instance().postEvent(event);
            } catch (Exception e) {
                Log.e(TAG, "handle create web app event failed:" + e);
            }
        }
    };

    /**
     * Same pattern as createWebAppCallback, with UpdateWebAppEvent.
     */
    private JNICallback updateWebAppCallback = new JNICallback() {
        @Override
        public void onEvent(String json) {
            try {
                UpdateWebAppEvent event = JSON.parseObject(json, UpdateWebAppEvent.class);
                JMToolkit.instance().postEvent(event);
            } catch (Exception e) {
                Log.e(TAG, "handle update web app event failed:" + e);
            }
        }
    };

    /**
     * Same pattern, with DeleteWebAppEvent.
     */
    private JNICallback deleteWebAppCallback = new JNICallback() {
        @Override
        public void onEvent(String json) {
            try {
                DeleteWebAppEvent event = JSON.parseObject(json, DeleteWebAppEvent.class);
                JMToolkit.instance().postEvent(event);
            } catch (Exception e) {
                Log.e(TAG, "handle delete web app event failed:" + e);
            }
        }
    };

    /**
     * Same pattern, with UpdateWebAppNoticeEvent.
     */
    private JNICallback updateWebAppNoticeCallback = new JNICallback() {
        @Override
        public void onEvent(String json) {
            try {
                UpdateWebAppNoticeEvent event = JSON.parseObject(json, UpdateWebAppNoticeEvent.class);
                JMToolkit.instance().postEvent(event);
            } catch (Exception e) {
                Log.e(TAG, "handle update web app notice event failed:" + e);
            }
        }
    };

    /**
     * Same pattern, with UpdateWebAppNewStateEvent.
     */
    private JNICallback updateWebAppNewStateCallback = new JNICallback() {
        @Override
        public void onEvent(String json) {
            try {
                UpdateWebAppNewStateEvent event = JSON.parseObject(json, UpdateWebAppNewStateEvent.class);
                JMToolkit.instance().postEvent(event);
            } catch (Exception e) {
                Log.e(TAG, "handle update web app new state event failed:" + e);
            }
        }
    };

    /**
     * Unlike the other listeners, this one parses the JSON as a WebAppCombinedList, the type
     * getWebAppList returns, and wraps it in a new LoadWebAppFinishEvent before posting.
     */
    private JNICallback loadWebAppFinishCallback = new JNICallback() {
        @Override
        public void onEvent(String json) {
            try {
                WebAppCombinedList mWebAppCombinedList = JSON.parseObject(json, WebAppCombinedList.class);
                LoadWebAppFinishEvent event = new LoadWebAppFinishEvent();
                event.setCombinedList(mWebAppCombinedList);
                JMToolkit.instance().postEvent(event);
            } catch (Exception e) {
                Log.e(TAG, "handle load web app finish event failed:" + e);
            }
        }
    };
}
