/*
 * Stand-in for the native engine (libjmtoolkit) behind FriendManager: a Robolectric shadow (listed in
 * robolectric.properties) whose natives do their work on the IM server stand-in (ImServer) and
 * answer through ImEngine.
 */
package com.galvera.stubs.im;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.jm.toolkit.JMErrorCode;
import com.jm.toolkit.manager.friend.FriendManager;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

/**
 * Friendships and applications live in ImEngine's server. applyFriends records one APPLYING entry
 * for each known jid other than the user, replacing any earlier entry from the user to that jid,
 * and reports each result with isDone as the string true or false. answer acts only when the last
 * entry from that jid to the user is still APPLYING, and on acceptance adds each user to the
 * other's friend set. Delete and answer reply first and then push both the friend list and the
 * apply list through changed.
 */
@Implements(FriendManager.class)
public class ShadowFriendManager {
    @Implementation
    protected int JNIsetUpdateFriendListListener(int id) {
        ImEngine.get().listen("friendList", id);
        return 0;
    }

    @Implementation
    protected int JNIsetUpdateFriendApplyListListener(int id) {
        ImEngine.get().listen("applyList", id);
        return 0;
    }

    private static JSONArray friends(ImEngine e) {
        return e.simpleCards(e.server().friendsOf(e.myJid()));
    }

    /** The applications to the user, as FriendApplyInfo reads them. */
    private static JSONObject applies(ImEngine e) {
        JSONArray list = new JSONArray();
        for (JSONObject a : e.server().applies) {
            if (a.getString("toJid").equals(e.myJid())) {
                JSONObject from = e.server().account(a.getString("fromJid"));
                JSONObject info = new JSONObject(a);
                info.put("name", from == null ? a.getString("fromJid") : from.getString("name"));
                info.put("avatar", from == null ? "" : from.getString("avatar"));
                list.add(info);
            }
        }
        JSONObject out = new JSONObject();
        out.put("applies", list);
        return out;
    }

    private static void changed(ImEngine e) {
        JSONObject friends = new JSONObject();
        friends.put("simpleVCards", friends(e));
        e.event("friendList", friends);
        e.event("applyList", applies(e));
    }

    @Implementation
    protected int JNIgetFriendList(int callbackId) {
        ImEngine e = ImEngine.get();
        return e.ok(callbackId, friends(e));
    }

    @Implementation
    protected int JNIgetFriendApplies(int callbackId) {
        ImEngine e = ImEngine.get();
        return e.ok(callbackId, applies(e));
    }

    @Implementation
    protected int JNIapplyFriends(String jids, int callbackId) {
        ImEngine e = ImEngine.get();
        JSONArray results = new JSONArray();
        for (String jid : JSON.parseArray(jids, String.class)) {
            boolean known = e.server().account(jid) != null && !jid.equals(e.myJid());
            if (known) {
                e.server().applies.removeIf(a -> a.getString("fromJid").equals(e.myJid()) && a.getString("toJid").equals(jid));
                JSONObject apply = new JSONObject();
                apply.put("fromJid", e.myJid());
                apply.put("toJid", jid);
                apply.put("applyStatus", "APPLYING");
                apply.put("createTime", new SimpleDateFormat("yyyy-MM-dd HH:mm", Locale.CHINA).format(new Date()));
                e.server().applies.add(apply);
            }
            JSONObject r = new JSONObject();
            r.put("jid", jid);
            r.put("isDone", String.valueOf(known));
            r.put("error", known ? "" : "用户不存在");
            results.add(r);
        }
        JSONObject out = new JSONObject();
        out.put("isReturnDetail", "true");
        out.put("results", results);
        return e.ok(callbackId, out);
    }

    @Implementation
    protected int JNIdeleteFriends(String jids, int callbackId) {
        ImEngine e = ImEngine.get();
        JSONArray results = new JSONArray();
        for (String jid : JSON.parseArray(jids, String.class)) {
            boolean done = e.server().friendsOf(e.myJid()).remove(jid);
            e.server().friendsOf(jid).remove(e.myJid());
            JSONObject r = new JSONObject();
            r.put("jid", jid);
            r.put("isDone", String.valueOf(done));
            results.add(r);
        }
        JSONObject out = new JSONObject();
        out.put("isReturnDetail", "true");
        out.put("results", results);
        e.ok(callbackId, out);
        changed(e);
        return 0;
    }

    /** Answers the application of jid: ACCEPT makes both friends, REFUSE only records it. */
    private static int answer(String jid, String status, int callbackId) {
        ImEngine e = ImEngine.get();
        JSONObject apply = null;
        for (JSONObject a : e.server().applies) {
            if (a.getString("fromJid").equals(jid) && a.getString("toJid").equals(e.myJid())) {
                apply = a;
            }
        }
        if (apply == null || !"APPLYING".equals(apply.getString("applyStatus"))) {
            return e.fail(callbackId, JMErrorCode.REQUEST_ERR_NOT_ALLOWED, "没有待处理的好友申请");
        }
        apply.put("applyStatus", status);
        if ("ACCEPT".equals(status)) {
            e.server().friendsOf(e.myJid()).add(jid);
            e.server().friendsOf(jid).add(e.myJid());
        }
        e.ok(callbackId, null);
        changed(e);
        return 0;
    }

    @Implementation
    protected int JNIacceptFriend(String jid, int callbackId) {
        return answer(jid, "ACCEPT", callbackId);
    }

    @Implementation
    protected int JNIrefuseFriend(String jid, int callbackId) {
        return answer(jid, "REFUSE", callbackId);
    }

    @Implementation
    protected int JNIisFriend(String jid, int callbackId) {
        ImEngine e = ImEngine.get();
        return e.ok(callbackId, ImEngine.value(e.server().friendsOf(e.myJid()).contains(jid)));
    }
}
