/*
 * Bridges Java callers to native group-chat calls. Each public request wraps the caller's
 * IJMCallback in a handler and passes that handler's int id, with the other arguments, to a JNI
 * method, whose int result is returned unchanged. Three event listeners are created per instance.
 * initialize registers them with the shared CallbacksManager and gives their ids to native
 * setters, and shutdown unregisters the same objects. So initialize has to run before events can
 * reach Java, and each initialize should be paired with a shutdown.
 */
package com.jm.toolkit.manager.chatroom;

import com.alibaba.fastjson.JSON;
import com.jm.toolkit.JMResult;
import com.jm.toolkit.callbacks.CallbacksManager;
import com.jm.toolkit.callbacks.IJMCallback;
import com.jm.toolkit.callbacks.JNICallback;
import com.jm.toolkit.manager.chatroom.entity.ChatRoom;
import com.jm.toolkit.manager.chatroom.event.CreateChatRoomEvent;
import com.jm.toolkit.manager.chatroom.event.DeleteChatRoomEvent;
import com.jm.toolkit.manager.chatroom.event.UpdateChatRoomEvent;
import com.jm.toolkit.manager.organization.entity.SimpleVCard;
import com.jm.toolkit.utils.JsonHandlers;
import com.jm.toolkit.utils.ResponseUtils;

import java.util.List;

/**
 * Java side of the native group chat module: the user's groups and their members, creating,
 * renaming, leaving and dismissing a group. Changes arrive as Create-, Update- and
 * DeleteChatRoomEvent.
 */
public class ChatRoomManager {

    /**
     * Kept as fields so shutdown unregisters the very objects that initialize registered. Each
     * listener is tied to one event class by JsonHandlers.eventListener.
     */
    private JNICallback createListener = JsonHandlers.eventListener(CreateChatRoomEvent.class);
    private JNICallback updateListener = JsonHandlers.eventListener(UpdateChatRoomEvent.class);
    private JNICallback deleteListener = JsonHandlers.eventListener(DeleteChatRoomEvent.class);

    /**
     * Each listener is registered first, and its id from registerCallback is then handed to the
     * matching native setter. The int results of the setters are not used.
     */
    public void initialize() {
        CallbacksManager manager = CallbacksManager.instance();
        JNIsetCreateChatRoomListener(manager.registerCallback(createListener));
        JNIsetUpdateChatRoomListener(manager.registerCallback(updateListener));
        JNIsetDeleteChatRoomListener(manager.registerCallback(deleteListener));
    }

    /**
     * No native setter is called here. The listeners are only removed from CallbacksManager.
     */
    public void shutdown() {
        CallbacksManager manager = CallbacksManager.instance();
        manager.unregisterCallback(createListener);
        manager.unregisterCallback(updateListener);
        manager.unregisterCallback(deleteListener);
    }

    /**
     * List results use JsonHandlers.addListCallbackHandler with the element class, while single
     * results use ResponseUtils.addCallbackHandler with the result class. In both, the first
     * string names the request.
     */
    public int getAllChatRooms(IJMCallback<List<ChatRoom>, JMResult> callback) {
        return JNIgetAllChatRooms(JsonHandlers.addListCallbackHandler("getAllChatRooms", ChatRoom.class, callback));
    }

    public int getChatRoomById(String id, IJMCallback<ChatRoom, JMResult> callback) {
        return JNIgetChatRoomById(id, ResponseUtils.addCallbackHandler("getChatRoomById", ChatRoom.class, callback));
    }

    /** The cards of the group's members. */
    public int getChatroomUserInfo(String id, IJMCallback<List<SimpleVCard>, JMResult> callback) {
        // Delivers SimpleVCard elements, the same element type FriendManager.getFriendList uses.
        return JNIgetChatroomUserInfo(id, JsonHandlers.addListCallbackHandler("getChatroomUserInfo", SimpleVCard.class, callback));
    }

    public int createChatRoom(String subject, String description, String tenementId, List<String> inviteUsers, IJMCallback<Void, JMResult> callback) {
        // inviteUsers is turned into a JSON array string with fastjson before crossing JNI, e.g.
        // two ids a and b become ["a","b"]. subject, description and tenementId pass through
        // unchanged.
        return JNIcreateChatRoom(subject, description, tenementId, JSON.toJSONString(inviteUsers),
                ResponseUtils.addCallbackHandler("createChatRoom", callback));
    }

    /**
     * No result value is delivered, so the handler is built without a result class.
     */
    public int exitChatRoom(String id, IJMCallback<Void, JMResult> callback) {
        return JNIexitChatRoom(id, ResponseUtils.addCallbackHandler("exitChatRoom", callback));
    }

    /**
     * Takes the same arguments as exitChatRoom and differs only in the native call made.
     */
    public int deleteChatRoom(String id, IJMCallback<Void, JMResult> callback) {
        return JNIdeleteChatRoom(id, ResponseUtils.addCallbackHandler("deleteChatRoom", callback));
    }

    public int modifyChatRoomName(String id, String name, IJMCallback<Void, JMResult> callback) {
        // id and name pass through unchanged. No check on an empty or null name happens here.
        return JNImodifyChatRoomName(id, name, ResponseUtils.addCallbackHandler("modifyChatRoomName", callback));
    }

    /** The group's notice. */
    public int modifyRoomSignature(String id, String signature, IJMCallback<Void, JMResult> callback) {
        return JNImodifyRoomSignature(id, signature, ResponseUtils.addCallbackHandler("modifyRoomSignature", callback));
    }

    /**
     * Native counterparts. Each takes the callback id as its last argument and returns the int
     * that the public method hands back to its caller.
     */
    native int JNIsetCreateChatRoomListener(int callbackId);

    native int JNIsetUpdateChatRoomListener(int callbackId);

    native int JNIsetDeleteChatRoomListener(int callbackId);

    native int JNIgetAllChatRooms(int callbackId);

    native int JNIgetChatRoomById(String id, int callbackId);

    native int JNIgetChatroomUserInfo(String id, int callbackId);

    native int JNIcreateChatRoom(String subject, String description, String tenementId, String inviteUsers, int callbackId);

    native int JNIexitChatRoom(String id, int callbackId);

    native int JNIdeleteChatRoom(String id, int callbackId);

    native int JNImodifyChatRoomName(String id, String name, int callbackId);

    native int JNImodifyRoomSignature(String id, String signature, int callbackId);
}
