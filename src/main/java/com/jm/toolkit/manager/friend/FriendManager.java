/*
 * Forwards friend requests to native code and turns native friend events into Java events. Each
 * request wraps the caller's IJMCallback in a handler matched to its result: a SimpleVCard list, a
 * FriendApplyInfoList, a typed response, a Boolean or nothing. It then passes the handler's int id
 * with the arguments to a JNI method and returns that int. initialize registers the friend-list
 * and apply-list listeners with CallbacksManager and gives their ids to native code, and shutdown
 * unregisters them.
 */
package com.jm.toolkit.manager.friend;

import com.alibaba.fastjson.JSON;
import com.jm.toolkit.JMResult;
import com.jm.toolkit.callbacks.CallbacksManager;
import com.jm.toolkit.callbacks.IJMCallback;
import com.jm.toolkit.callbacks.JNICallback;
import com.jm.toolkit.manager.friend.entity.FriendApplyInfo;
import com.jm.toolkit.manager.friend.event.UpdateFriendApplyListEvent;
import com.jm.toolkit.manager.friend.event.UpdateFriendListEvent;
import com.jm.toolkit.manager.friend.response.ApplyFriendsResponse;
import com.jm.toolkit.manager.friend.response.DeleteFriendsResponse;
import com.jm.toolkit.manager.organization.entity.SimpleVCard;
import com.jm.toolkit.utils.JsonHandlers;
import com.jm.toolkit.utils.ResponseUtils;

import java.util.List;

/**
 * Java side of the native friend module: the friend list, applying to and deleting friends, and
 * answering the applications of others. Changes arrive as UpdateFriendListEvent and
 * UpdateFriendApplyListEvent.
 */
public class FriendManager {

    /**
     * Fields, so the registered and unregistered instances are the same.
     */
    private JNICallback friendListListener = JsonHandlers.eventListener(UpdateFriendListEvent.class);
    private JNICallback applyListListener = JsonHandlers.eventListener(UpdateFriendApplyListEvent.class);

    public void initialize() {
        // Each id from registerCallback goes to its native setter. The setter results are ignored.
        JNIsetUpdateFriendListListener(CallbacksManager.instance().registerCallback(friendListListener));
        JNIsetUpdateFriendApplyListListener(CallbacksManager.instance().registerCallback(applyListListener));
    }

    public void shutdown() {
        CallbacksManager.instance().unregisterCallback(friendListListener);
        CallbacksManager.instance().unregisterCallback(applyListListener);
    }

    public int getFriendList(IJMCallback<List<SimpleVCard>, JMResult> callback) {
        // Elements are SimpleVCard, as in ChatRoomManager.getChatroomUserInfo.
        return JNIgetFriendList(JsonHandlers.addListCallbackHandler("getFriendList", SimpleVCard.class, callback));
    }

    public int getFriendApplies(IJMCallback<FriendApplyInfo.FriendApplyInfoList, JMResult> callback) {
        // The result is the nested FriendApplyInfo.FriendApplyInfoList type rather than a java
        // List, so it uses ResponseUtils instead of the list handler.
        return JNIgetFriendApplies(ResponseUtils.addCallbackHandler("getFriendApplies", FriendApplyInfo.FriendApplyInfoList.class, callback));
    }

    public int applyFriends(List<String> jids, IJMCallback<ApplyFriendsResponse, JMResult> callback) {
        // jids crosses JNI as a JSON array string, e.g. ["u1","u2"]. The reply is decoded as an
        // ApplyFriendsResponse.
        return JNIapplyFriends(JSON.toJSONString(jids), ResponseUtils.addCallbackHandler("applyFriends", ApplyFriendsResponse.class, callback));
    }

    public int deleteFriends(List<String> jids, IJMCallback<DeleteFriendsResponse, JMResult> callback) {
        // Same JSON array encoding as applyFriends. The reply is decoded as a
        // DeleteFriendsResponse.
        return JNIdeleteFriends(JSON.toJSONString(jids), ResponseUtils.addCallbackHandler("deleteFriends", DeleteFriendsResponse.class, callback));
    }

    public int acceptFriend(String jid, IJMCallback<Void, JMResult> callback) {
        // Takes a single jid as a plain string, not JSON, and delivers no result value.
        return JNIacceptFriend(jid, ResponseUtils.addCallbackHandler("acceptFriend", callback));
    }

    public int refuseFriend(String jid, IJMCallback<Void, JMResult> callback) {
        // Mirrors acceptFriend with the same argument and no result value.
        return JNIrefuseFriend(jid, ResponseUtils.addCallbackHandler("refuseFriend", callback));
    }

    public int isFriend(String jid, IJMCallback<Boolean, JMResult> callback) {
        // The answer is delivered as a Boolean through the handler from
        // JsonHandlers.addBooleanCallbackHandler.
        return JNIisFriend(jid, JsonHandlers.addBooleanCallbackHandler("isFriend", callback));
    }

    /**
     * Native counterparts. Each takes the callback id last and returns the int that the public
     * method passes back.
     */
    native int JNIsetUpdateFriendListListener(int callbackId);

    native int JNIsetUpdateFriendApplyListListener(int callbackId);

    native int JNIgetFriendList(int callbackId);

    native int JNIgetFriendApplies(int callbackId);

    native int JNIapplyFriends(String jids, int callbackId);

    native int JNIdeleteFriends(String jids, int callbackId);

    native int JNIacceptFriend(String jid, int callbackId);

    native int JNIrefuseFriend(String jid, int callbackId);

    native int JNIisFriend(String jid, int callbackId);
}
