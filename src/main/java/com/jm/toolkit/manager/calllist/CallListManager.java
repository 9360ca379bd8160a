/*
 * Gives Java access to call and conference records held by native code. initialize registers four
 * long-lived listeners with CallbacksManager and passes their ids to native setters. Each listener
 * turns a JSON payload into an event and posts it through JMToolkit, and shutdown removes the
 * listeners by identity. The query and update methods each register a one-off response handler
 * with ResponseUtils, pass its id to a native call and return that call's int result. The list
 * queries wrap the caller's callback to unwrap the record list.
 */
package com.jm.toolkit.manager.calllist;

import com.alibaba.fastjson.JSON;
import com.jm.toolkit.JMResult;
import com.jm.toolkit.JMToolkit;
import com.jm.toolkit.Log;
import com.jm.toolkit.callbacks.CallbacksManager;
import com.jm.toolkit.callbacks.IJMCallback;
import com.jm.toolkit.callbacks.JNICallback;
import com.jm.toolkit.manager.calllist.entity.CallDetailRecord;
import com.jm.toolkit.manager.calllist.entity.CallListRecord;
import com.jm.toolkit.manager.calllist.entity.ConfRecord;
import com.jm.toolkit.manager.calllist.event.AddCallRecordEvent;
import com.jm.toolkit.manager.calllist.event.AddConfRecordEvent;
import com.jm.toolkit.manager.calllist.event.DeleteCallRecordEvent;
import com.jm.toolkit.manager.calllist.event.DeleteConfRecordEvent;
import com.jm.toolkit.utils.ResponseUtils;

import java.util.List;

public class CallListManager {
    private static final String TAG = "CallListManager";

    public CallListManager() {
    }

    /**
     * Each listener is stored as REGISTER so it can fire many times. Native code receives only the
     * id, not the object.
     */
    public void initialize() {
        int id =CallbacksManager.instance().registerCallback(callRecordInsertListener);
        JNIsetCallRecordInsertListener(id);

        id = CallbacksManager.instance().registerCallback(callRecordDeleteListener);
        JNIsetCallRecordDeleteListener(id);

        id = CallbacksManager.instance().registerCallback(confRecordInsertListener);
        JNIsetConfRecordInsertListener(id);

        id = CallbacksManager.instance().registerCallback(confRecordDeleteListener);
        JNIsetConfRecordDeleteListener(id);
    }

    /**
     * unregisterCallback matches by reference, so these must be the same field objects registered
     * in initialize; the fields are never reassigned.
     */
    public void shutdown() {
        CallbacksManager.instance().unregisterCallback(callRecordInsertListener);
        CallbacksManager.instance().unregisterCallback(callRecordDeleteListener);
        CallbacksManager.instance().unregisterCallback(confRecordInsertListener);
        CallbacksManager.instance().unregisterCallback(confRecordDeleteListener);
    }

    /**
     * The caller's type, offset and limit reach the native call as tag, beginFrom and count. On
     * success the CallRecords wrapper is unwrapped to its records list, and with a null callback
     * the result is dropped.
     */
    public int getCallRecords(int type, int offset, int limit, final IJMCallback<List<CallListRecord>, JMResult> callback) {
        int callbackId = ResponseUtils.addCallbackHandler(
                "getCallRecords",
                CallListRecord.CallRecords.class,
                new IJMCallback<CallListRecord.CallRecords, JMResult>() {
                    @Override
                    public void onSuccess(CallListRecord.CallRecords result) {
                        if (callback != null) {
                            callback.onSuccess(result.getRecords());
                        }
                    }

                    @Override
                    public void onError(JMResult error) {
                        if (callback != null) {
                            callback.onError(error);
                        }
                    }
                });
        return JNIgetCallRecords(type, offset, limit, callbackId);
    }

    /**
     * Uses the same wrapping as getCallRecords, but registers under an empty name and unwraps
     * CallDetails into CallDetailRecord items for one user id.
     */
    public int getCallRecordsByUser(String userId, int offset, int limit, final IJMCallback<List<CallDetailRecord>, JMResult> callback) {
        int callbackId = ResponseUtils.addCallbackHandler(
                "",
                CallDetailRecord.CallDetails.class,
                new IJMCallback<CallDetailRecord.CallDetails, JMResult>() {
                    @Override
                    public void onSuccess(CallDetailRecord.CallDetails result) {
                        if (callback != null) {
                            callback.onSuccess(result.getRecords());
                        }
                    }

                    @Override
                    public void onError(JMResult error) {
                        if (callback != null) {
                            callback.onError(error);
                        }
                    }
                });
        return JNIgetCallDetailsByUser(userId, offset, limit, callbackId);
    }

    /**
     * The record is serialized to a JSON string with fastjson before it is passed to the native
     * call.
     */
    public int insertCallRecord(CallDetailRecord callDetailRecord, IJMCallback<Void, JMResult> callback) {
        int id = ResponseUtils.addCallbackHandler("insertCallRecord", callback);
        return JNIinsertCallRecord(JSON.toJSONString(callDetailRecord), id);
    }

    /**
     * Passes only the user id to the native delete; no record object is sent.
     */
    public int deleteCallRecords(String userId, IJMCallback<Void, JMResult> callback) {
        int id = ResponseUtils.addCallbackHandler("deleteCallRecords", callback);
        return JNIdeleteCallRecord(userId, id);
    }

    /**
     * The response is parsed into a single ConfRecord for the given serial.
     */
    public int getConfRecord(String confSerial, IJMCallback<ConfRecord, JMResult> callback) {
        int id = ResponseUtils.addCallbackHandler("getConfRecord", ConfRecord.class, callback);
        return JNIgetConfRecord(confSerial, id);
    }

    public int deleteConfRecord(String confSerialId, IJMCallback<Void, JMResult> callback) {
        int id = ResponseUtils.addCallbackHandler("deleteConfRecord", callback);
        return JNIdeleteConfRecord(confSerialId, id);
    }

    /**
     * This method and cancelConfRecordTop both call JNIstickTopConfRecord and register under the
     * name "setConfRecordTop"; only the isTop flag differs, and it is true here.
     */
    public int setConfRecordTop(String confSerial, IJMCallback<Void, JMResult> callback) {
        int id = ResponseUtils.addCallbackHandler("setConfRecordTop", callback);
        return JNIstickTopConfRecord(confSerial, true, id);
    }

    /**
     * Passes false for isTop.
     */
    public int cancelConfRecordTop(String confSerial, IJMCallback<Void, JMResult> callback) {
        int id = ResponseUtils.addCallbackHandler("setConfRecordTop", callback);
        return JNIstickTopConfRecord(confSerial, false, id);
    }

    private JNICallback callRecordInsertListener = new JNICallback() {
        @Override
        public void onEvent(String result) {
            // Unlike the other listeners, this one parses the payload as a bare CallDetailRecord
            // and then wraps it in a new AddCallRecordEvent before posting.
            try {
                CallDetailRecord callDetailRecord = JSON.parseObject(result, CallDetailRecord.class);
                AddCallRecordEvent event = new AddCallRecordEvent();
                event.setCallDetailRecord(callDetailRecord);
                Log.d(TAG, "AddCallRecordEvent");
                JMToolkit.instance().postEvent(event);

            } catch (Exception e) {
                // Parse or post failures are logged and dropped, and the listener stays registered
                // for later events.
                Log.e(TAG, "handle insert call record event failed." + e);
            }
        }
    };

    private JNICallback callRecordDeleteListener = new JNICallback() {
        @Override
        public void onEvent(String body) {
            try {
                // The payload maps directly onto DeleteCallRecordEvent.
                DeleteCallRecordEvent event = JSON.parseObject(body, DeleteCallRecordEvent.class);
                JMToolkit.instance().postEvent(event);

            } catch (Exception e) {
                Log.e(TAG, "handle delete call record even failed." + e);
            }
        }
    };

    private JNICallback confRecordInsertListener = new JNICallback() {
        @Override
        public void onEvent(String body) {
            try {
                // The payload is parsed straight into AddConfRecordEvent, and failures are only
                // logged.
                AddConfRecordEvent event = JSON.parseObject(body, AddConfRecordEvent.class);
                JMToolkit.instance().postEvent(event);

            } catch (Exception e) {
                Log.e(TAG, "handle insert conf record failed." + e);
            }
        }
    };

    private JNICallback confRecordDeleteListener = new JNICallback() {
        @Override
        public void onEvent(String body) {
            try {
                // The payload is parsed straight into DeleteConfRecordEvent and posted.
                DeleteConfRecordEvent event = JSON.parseObject(body, DeleteConfRecordEvent.class);
                JMToolkit.instance().postEvent(event);

            } catch (Exception e) {
                Log.e(TAG, "handle delete conf record failed." + e);
            }
        }
    };

    /**
     * Each setter gives native code the registry id of one listener; initialize shows which
     * listener goes with which setter.
     */
    native int JNIsetCallRecordInsertListener(int callbackId);
    native int JNIsetCallRecordDeleteListener(int callbackId);
    native int JNIsetConfRecordInsertListener(int callbackId);
    native int JNIsetConfRecordDeleteListener(int callbackId);
    native int JNIgetCallRecords(int tag, int beginFrom, int count, int callbackId);            // CallList接口
    native int JNIgetCallDetailsByUser(String userId, int beginFrom, int count, int callbackId);   // 按照userId查询详细的CallList
    native int JNIinsertCallRecord(String callRecord, int callbackId);                       // 插入callrecord
    native int JNIdeleteCallRecord(String userId, int callbackId);                           // 删除callrecord
    native int JNIgetConfRecord(String serialId, int callbackId);                         // 获取ConfRecord
    native int JNIdeleteConfRecord(String serialId, int callbackId);
    native int JNIstickTopConfRecord(String serialId, boolean isTop, int callbackId);             // 将ConfRecord置顶
}
