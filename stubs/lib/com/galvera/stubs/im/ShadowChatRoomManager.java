/*
 * Stand-in for the native engine (libjmtoolkit) behind ChatRoomManager: a Robolectric shadow (listed in
 * robolectric.properties) whose natives do their work on the IM server stand-in (ImServer) and
 * answer through ImEngine.
 */
package com.galvera.stubs.im;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.jm.toolkit.JMErrorCode;
import com.jm.toolkit.manager.chatroom.ChatRoomManager;

import java.util.ArrayList;
import java.util.List;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

/**
 * Each native works on the shared group table of ImEngine's server and answers its callback id
 * through ok or fail, while the listener setters only register ids for roomCreate, roomUpdate and
 * roomDelete. Every lookup except the user list goes through mine, which gives a group only if it
 * exists, is not dismissed and has the user as a member. Create keeps each invited jid that has an
 * account once and fails below three members counting the user. Exit, rename and dismiss answer
 * first and then raise their event, with exit sent as a roomUpdate marked deleted.
 */
@Implements(ChatRoomManager.class)
public class ShadowChatRoomManager {
    @Implementation
    protected int JNIsetCreateChatRoomListener(int id) {
        ImEngine.get().listen("roomCreate", id);
        return 0;
    }

    @Implementation
    protected int JNIsetUpdateChatRoomListener(int id) {
        ImEngine.get().listen("roomUpdate", id);
        return 0;
    }

    @Implementation
    protected int JNIsetDeleteChatRoomListener(int id) {
        ImEngine.get().listen("roomDelete", id);
        return 0;
    }

    /** A group the user is in, as ChatRoom reads it. */
    private static JSONObject room(ImEngine e, JSONObject g) {
        JSONArray users = new JSONArray();
        for (String jid : e.server().members(g.getString("id"))) {
            JSONObject a = e.server().account(jid);
            JSONObject u = new JSONObject();
            u.put("id", jid);
            u.put("name", a == null ? jid : a.getString("name"));
            u.put("avatar", a == null ? "" : a.getString("avatar"));
            u.put("admin", jid.equals(g.getString("owner")));
            users.add(u);
        }
        JSONObject r = new JSONObject();
        r.put("id", g.getString("id"));
        r.put("subject", g.getString("subject"));
        r.put("description", g.getString("description"));
        r.put("iconURL", "");
        r.put("users", users);
        r.put("inviteEnabled", true);
        return r;
    }

    private static JSONObject mine(ImEngine e, String id) {
        JSONObject g = e.server().groups.get(id);
        return g != null && !g.getBooleanValue("dismissed") && e.server().members(id).contains(e.myJid()) ? g : null;
    }

    /** Tells the user's client a group changed, or (deleted) that it is gone for the user. */
    private static void changed(ImEngine e, JSONObject g, boolean deleted) {
        JSONObject room = new JSONObject();
        room.put("id", g.getString("id"));
        room.put("subject", g.getString("subject"));
        room.put("deleted", deleted);
        JSONObject event = new JSONObject();
        event.put("room", room);
        e.event("roomUpdate", event);
    }

    @Implementation
    protected int JNIgetAllChatRooms(int callbackId) {
        ImEngine e = ImEngine.get();
        JSONArray rooms = new JSONArray();
        for (JSONObject g : e.server().groups.values()) {
            if (mine(e, g.getString("id")) != null) {
                rooms.add(room(e, g));
            }
        }
        return e.ok(callbackId, rooms);
    }

    @Implementation
    protected int JNIgetChatRoomById(String id, int callbackId) {
        ImEngine e = ImEngine.get();
        JSONObject g = mine(e, id);
        return g == null ? e.fail(callbackId, JMErrorCode.DATA_ERR_NODATA, "群聊不存在") : e.ok(callbackId, room(e, g));
    }

    @Implementation
    protected int JNIgetChatroomUserInfo(String id, int callbackId) {
        ImEngine e = ImEngine.get();
        return e.ok(callbackId, e.simpleCards(e.server().members(id)));
    }

    /** A new group of the user and the invited; with no subject it is named after its members. */
    @Implementation
    protected int JNIcreateChatRoom(String subject, String description, String tenementId, String inviteUsers, int callbackId) {
        ImEngine e = ImEngine.get();
        List<String> members = new ArrayList<>();
        members.add(e.myJid());
        for (String jid : JSON.parseArray(inviteUsers, String.class)) {
            if (e.server().account(jid) != null && !members.contains(jid)) {
                members.add(jid);
            }
        }
        if (members.size() < 3) {
            return e.fail(callbackId, JMErrorCode.ERR_ARG, "群聊至少需要三人");
        }
        if (subject == null || subject.isEmpty()) {
            StringBuilder name = new StringBuilder();
            for (String jid : members) {
                name.append(name.length() == 0 ? "" : "、").append(e.server().account(jid).getString("name"));
            }
            subject = name.toString();
        }
        JSONObject g = new JSONObject();
        g.put("id", e.server().newId("g") + "@conference.im.example");
        g.put("subject", subject);
        g.put("description", description);
        g.put("owner", e.myJid());
        g.put("members", members);
        e.server().groups.put(g.getString("id"), g);
        e.ok(callbackId, null);
        JSONObject room = new JSONObject();
        room.put("id", g.getString("id"));
        room.put("subject", subject);
        JSONObject event = new JSONObject();
        event.put("room", room);
        e.event("roomCreate", event);
        return 0;
    }

    @Implementation
    protected int JNIexitChatRoom(String id, int callbackId) {
        ImEngine e = ImEngine.get();
        JSONObject g = mine(e, id);
        if (g == null) {
            return e.fail(callbackId, JMErrorCode.DATA_ERR_NODATA, "群聊不存在");
        }
        g.getJSONArray("members").remove(e.myJid());
        e.ok(callbackId, null);
        changed(e, g, true);
        return 0;
    }

    /** Only the owner dismisses a group. */
    @Implementation
    protected int JNIdeleteChatRoom(String id, int callbackId) {
        ImEngine e = ImEngine.get();
        JSONObject g = mine(e, id);
        if (g == null || !e.myJid().equals(g.getString("owner"))) {
            return e.fail(callbackId, JMErrorCode.REQUEST_ERR_FORBIDDEN, "只有群主可以解散群聊");
        }
        g.put("dismissed", true);
        e.ok(callbackId, null);
        JSONObject event = new JSONObject();
        event.put("id", id);
        e.event("roomDelete", event);
        return 0;
    }

    private static int modify(String id, String key, String value, int callbackId) {
        ImEngine e = ImEngine.get();
        JSONObject g = mine(e, id);
        if (g == null) {
            return e.fail(callbackId, JMErrorCode.DATA_ERR_NODATA, "群聊不存在");
        }
        g.put(key, value);
        e.ok(callbackId, null);
        changed(e, g, false);
        return 0;
    }

    @Implementation
    protected int JNImodifyChatRoomName(String id, String name, int callbackId) {
        return modify(id, "subject", name, callbackId);
    }

    @Implementation
    protected int JNImodifyRoomSignature(String id, String signature, int callbackId) {
        return modify(id, "description", signature, callbackId);
    }
}
