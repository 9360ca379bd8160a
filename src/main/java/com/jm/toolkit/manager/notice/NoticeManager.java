/*
 * Bridges native notice handling to the Java side. initialize registers three listeners with
 * CallbacksManager and hands their ids to native code, which then calls them with JSON for new,
 * updated and confirmed notices. Each listener parses the JSON and posts an event through
 * JMToolkit. Requests such as checkNotice register a one-off response handler via ResponseUtils
 * and pass its id to the native call. initialize should run before notices are expected, and
 * shutdown unregisters the three listeners again.
 */
package com.jm.toolkit.manager.notice;

import com.alibaba.fastjson.JSON;
import com.jm.toolkit.JMResult;
import com.jm.toolkit.JMToolkit;
import com.jm.toolkit.Log;
import com.jm.toolkit.callbacks.CallbacksManager;
import com.jm.toolkit.callbacks.IJMCallback;
import com.jm.toolkit.callbacks.JNICallback;
import com.jm.toolkit.manager.notice.entity.Notice;
import com.jm.toolkit.manager.notice.event.ConfirmNoticeEvent;
import com.jm.toolkit.manager.notice.event.ReceiveNoticeEvent;
import com.jm.toolkit.manager.notice.event.UpdateNoticeEvent;
import com.jm.toolkit.utils.ResponseUtils;

public class NoticeManager {

    private static String TAG = "NoticeManager";

    public void initialize() {
        // Each listener is registered first so that its id exists before the matching native
        // setter receives it.
        int callbackId = CallbacksManager.instance().registerCallback(this.newNoticeListener);
        this.JNIsetNewNoticeListener(callbackId);
        callbackId = CallbacksManager.instance().registerCallback(this.updateNoticeListener);
        this.JNIsetUpdateNoticeListener(callbackId);
        callbackId = CallbacksManager.instance().registerCallback(this.confirmNoticeListener);
        this.JNIsetConfirmNoticeListener(callbackId);
    }

    /**
     * Only the Java-side registrations are dropped; the native setters are not called here.
     */
    public void shutdown() {
        CallbacksManager.instance().unregisterCallback(this.newNoticeListener);
        CallbacksManager.instance().unregisterCallback(this.updateNoticeListener);
        CallbacksManager.instance().unregisterCallback(this.confirmNoticeListener);
    }

    public Notice getLatestNotice() {
        final UpdateNoticeEvent event = new UpdateNoticeEvent();
        int callbackId = ResponseUtils.addCallbackHandler("getLatestNotice", Notice.class, new IJMCallback<Notice, JMResult>() {
            @Override
            public void onSuccess(Notice notice) {
                event.setNotice(notice);
            }

            @Override
            public void onError(JMResult result) {

            }
        });

        // The notice is read right after the native call, so it is returned only if the success
        // handler has already run by then. On error the event is left untouched.
        this.JNIgetLatestNotice(callbackId);
        return event.getNotice();
    }

    public int checkNotice(String noticeId, IJMCallback<Void, JMResult> callback) {
        int callbackId = ResponseUtils.addCallbackHandler("checkNotice", callback);
        // Returns the native call's code; the outcome is delivered to callback through the id
        // registered above.
        return this.JNIcheckNotice(noticeId, callbackId);
    }

    public int removeNotice(String noticeId) {
        return this.JNIremoveNotice(noticeId);
    }

    private JNICallback newNoticeListener = new JNICallback() {
        @Override
        public void onEvent(String jsonString) {
            // Parse and post exceptions are logged and swallowed rather than passed back into the
            // native caller.
            try {
                Notice notice = JSON.parseObject(jsonString, Notice.class);
                ReceiveNoticeEvent event = new ReceiveNoticeEvent();
                event.setNotice(notice);
                Log.d(TAG, "post new notice event --> " + notice.getNoticeId());
                JMToolkit.instance().postEvent(event);
            } catch (Exception e) {
                Log.e(TAG, "HANDLE RECEIVE NEW NOTICE EVENT FAILED:" + e);
            }
        }
    };

    private JNICallback updateNoticeListener = new JNICallback() {
        @Override
        public void onEvent(String jsonString) {
            try {
                Notice notice = JSON.parseObject(jsonString, Notice.class);
                UpdateNoticeEvent event = new UpdateNoticeEvent();
                event.setNotice(notice);
                Log.d(TAG, "post update notice event --> " + notice.getNoticeId());
                JMToolkit.instance().postEvent(event);
            } catch (Exception e) {
                Log.e(TAG, "HANDLE UPDATE NOTICE EVENT FAILED:" + e);
            }
        }
    };

    private JNICallback confirmNoticeListener = new JNICallback() {
        @Override
        public void onEvent(String jsonString) {
            try {
                // Unlike the other two listeners, this one parses the JSON straight into the
                // event, with no Notice wrapped inside it.
                ConfirmNoticeEvent event = JSON.parseObject(jsonString, ConfirmNoticeEvent.class);
                JMToolkit.instance().postEvent(event);
            } catch (Exception e) {
                Log.e(TAG, "HANDLE CONFIRM NOTICE EVENT FAILED:" + e);
            }
        }
    };


    native int JNIgetLatestNotice(int callbackId);

    native int JNIcheckNotice(String noticeId, int callbackId);

    native int JNIremoveNotice(String noticeId);

    native int JNIsetNewNoticeListener(int callbackId);

    native int JNIsetUpdateNoticeListener(int callbackId);

    native int JNIsetConfirmNoticeListener(int callbackId);
}
