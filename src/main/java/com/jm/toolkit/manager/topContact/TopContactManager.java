/*
 * Adds, removes and fetches pinned users and chat rooms through native calls, and turns native
 * notifications into toolkit events. Requests are serialized to JSON with a callback id from
 * ResponseUtils, so the native reply is routed back to the caller's IJMCallback. initialize must
 * run before notifications arrive: it registers three listeners with CallbacksManager and hands
 * their ids to native code. The single-jid helpers wrap one jid in a TopContacts and reuse the
 * batch add and delete paths.
 */
package com.jm.toolkit.manager.topContact;

import com.alibaba.fastjson.JSON;
import com.jm.toolkit.JMResult;
import com.jm.toolkit.JMToolkit;
import com.jm.toolkit.Log;
import com.jm.toolkit.callbacks.CallbacksManager;
import com.jm.toolkit.callbacks.IJMCallback;
import com.jm.toolkit.callbacks.JNICallback;
import com.jm.toolkit.manager.topContact.entity.TopContacts;
import com.jm.toolkit.manager.topContact.event.AddTopContactsEvent;
import com.jm.toolkit.manager.topContact.event.DeleteTopContactsEvent;
import com.jm.toolkit.manager.topContact.event.UpdateTopContactsEvent;
import com.jm.toolkit.utils.ResponseUtils;

public class TopContactManager {

    private static String TAG = "TopContactManager";

    /**
     * Initialize.
     */
    public void initialize() {
        // Each listener is first registered to get an integer id, then that id is passed to the
        // matching native setter. The same local is reused for all three.
        int callback = CallbacksManager.instance().registerCallback(addTopContactsCallback);
        JNIsetAddTopContactListener(callback);

        callback = CallbacksManager.instance().registerCallback(deleteTopContactsCallback);
        JNIsetDeleteTopContactListener(callback);

        callback = CallbacksManager.instance().registerCallback(updateTopContactsCallback);
        JNIsetUpdateTopContactListener(callback);
    }

    /**
     * Shutdown.
     */
    public void shutdown() {
        // Only the Java-side registrations are removed here; no native setter is called to clear
        // the listener ids that initialize passed in.
        CallbacksManager.instance().unregisterCallback(addTopContactsCallback);
        CallbacksManager.instance().unregisterCallback(deleteTopContactsCallback);
        CallbacksManager.instance().unregisterCallback(updateTopContactsCallback);
    }

    /**
     * 置顶一个联系人.
     *
     * @param jid      联系人jid
     * @param callback 添加置顶联系人时生成内容为空
     * @return the int
     */
    public int addTopUser(String jid, IJMCallback<Void, JMResult> callback) {
        // One jid in the users list with an empty chat-room list gives the same JSON shape as a
        // batch request.
        TopContacts topContacts = new TopContacts();
        topContacts.getTopUsers().add(jid);
        return addTopContacts(topContacts, callback);
    }

    /**
     * 置顶一个讨论组.
     *
     * @param jid      讨论组jid
     * @param callback 添加置顶讨论组时生成内容为空
     * @return the int
     */
    public int addTopChatRoom(String jid, IJMCallback<Void, JMResult> callback) {
        // Same wrapping as addTopUser, but the jid goes into the chat-room list.
        TopContacts topContacts = new TopContacts();
        topContacts.getTopChatRooms().add(jid);
        return addTopContacts(topContacts, callback);
    }


    /**
     * 添加置顶联系人.
     *
     * @param topContacts 置顶的联系人组合对象
     * @param callback    添加置顶联系人时生成内容为空
     * @return the int
     */
    public int addTopContacts(TopContacts topContacts, IJMCallback<Void, JMResult> callback) {
        // The handler name and callback are stored under a new id, and the native side uses that
        // id to deliver the result. The returned int is the native call's own result.
        int callbackID = ResponseUtils.addCallbackHandler("addTopContacts", callback);
        return JNIaddTopContact(JSON.toJSONString(topContacts), callbackID);
    }

    /**
     * 取消指定置顶联系人.
     *
     * @param jid      指定联系人jid
     * @param callback 取消置顶联系人时生成内容为空
     * @return the int
     */
    public int deleteTopUser(String jid, IJMCallback<Void, JMResult> callback) {
        TopContacts topContacts = new TopContacts();
        topContacts.getTopUsers().add(jid);
        return deleteTopContacts(topContacts, callback);
    }

    /**
     * 取消指定置顶讨论组.
     *
     * @param jid      指定讨论组jid
     * @param callback 取消置顶讨论组时生成内容为空
     * @return the int
     */
    public int deleteTopChatRoom(String jid, IJMCallback<Void, JMResult> callback) {
        TopContacts topContacts = new TopContacts();
        topContacts.getTopChatRooms().add(jid);
        return deleteTopContacts(topContacts, callback);
    }

    /**
     * 取消置顶联系人.
     *
     * @param topContacts 待取消的置顶联系人
     * @param callback    取消置顶联系人时生成内容为空
     * @return the int
     */
    public int deleteTopContacts(TopContacts topContacts, IJMCallback<Void, JMResult> callback) {
        // Mirrors addTopContacts: the id routes the native reply for the "deleteTopContacts"
        // request back to the callback.
        int callbackID = ResponseUtils.addCallbackHandler("deleteTopContacts", callback);
        return JNIdeleteTopContact(JSON.toJSONString(topContacts), callbackID);
    }

    /**
     * Get top contacts.
     *
     * @param callback 返回置顶联系人
     * @return the int
     */
    public int getTopContacts(IJMCallback<TopContacts, JMResult> callback) {
        // Passing TopContacts.class lets the reply be parsed into the object handed to the
        // callback.
        int callbackID = ResponseUtils.addCallbackHandler("getTopContacts",
                TopContacts.class, callback);
        return JNIgetTopContact(callbackID);
    }

    /**
     * 置顶联系人添加返回事件
     */
    private JNICallback addTopContactsCallback = new JNICallback() {
        @Override
        public void onEvent(String argsJson) {
            try {
                // A parse failure is only logged, so a bad payload never throws back into the
                // native caller and no event is posted.
                AddTopContactsEvent event = JSON.parseObject(argsJson, AddTopContactsEvent.class);
                JMToolkit.instance().postEvent(event);
            } catch (Exception e) {
                Log.e(TAG, "handle receive add top contacts event failed:" + e);
            }
        }
    };


    /**
     * 置顶联系人删除返回事件
     */
    private JNICallback deleteTopContactsCallback = new JNICallback() {
        @Override
        public void onEvent(String argsJson) {
            try {
                DeleteTopContactsEvent event = JSON.parseObject(argsJson, DeleteTopContactsEvent.class);
                JMToolkit.instance().postEvent(event);
            } catch (Exception e) {
                Log.e(TAG, "handle receive delete top contacts event failed:" + e);
            }
        }
    };

    /**
     * 置顶联系人更新返回事件
     */
    private JNICallback updateTopContactsCallback = new JNICallback() {
        @Override
        public void onEvent(String argsJson) {
            try {
                // argsJson is not read here; the posted event carries no data, so listeners have
                // to call getTopContacts to see the current list.
                UpdateTopContactsEvent event = new UpdateTopContactsEvent();
                JMToolkit.instance().postEvent(event);
            } catch (Exception e) {
                Log.e(TAG, "handle receive update top contacts event failed:" + e);
            }
        }
    };


    /**
     * Jni native interface
     */
    native int JNIaddTopContact(String argsJson, int reqSeqID);

    native int JNIdeleteTopContact(String argsJson, int reqSeqID);

    native int JNIgetTopContact(int reqSeqID);

    /**
     * The three listener setters take ids from CallbacksManager, not request ids from
     * ResponseUtils.
     */
    native int JNIsetAddTopContactListener(int briCallbackID);

    native int JNIsetDeleteTopContactListener(int briCallbackID);

    native int JNIsetUpdateTopContactListener(int briCallbackID);
}
