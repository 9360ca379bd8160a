/*
 * Stand-in for the IM server's account side (the IM server itself runs in-process beside the app,
 * stubs/lib/com/galvera/stubs/im): logging an IM account in against the server's users, the
 * heartbeat that tells a client it was logged out elsewhere or its account is gone, and the texts
 * a person at another client sends, handed to the IM server.
 */
package com.galvera.stubs.server;

import com.galvera.stubs.server.ApsesServer.Call;
import com.galvera.stubs.server.ApsesServer.Fail;

import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;

final class ImWorks {

    private ImWorks() {
    }

    /** POST im/login {account, password}: the IM account, with a session token; 404 no account, 401 wrong password. */
    static Object login(Call c, Route r) throws Fail {
        ApsesServer s = c.server();
        Map<String, Object> account = null;
        for (Map<String, Object> a : s.records("im_accounts")) {
            if (Route.same(a.get("account"), c.str("account"))) {
                account = a;
            }
        }
        if (account == null) {
            throw new Fail(404, "用户不存在");
        }
        Object password = account.get("password");
        if (account.get("userId") != null) {
            Map<String, Object> user = Works.userByName(s, c.str("account"));
            password = user == null ? null : user.get("password");
        }
        if (password == null || !password.equals(c.str("password"))) {
            throw new Fail(401, "认证失败");
        }
        String token = UUID.randomUUID().toString();
        Object jid = account.get("jid");
        s.records("im_sessions").removeIf(x -> Route.same(x.get("jid"), jid));
        Map<String, Object> session = new LinkedHashMap<>();
        session.put("jid", account.get("jid"));
        session.put("token", token);
        s.records("im_sessions").add(session);
        Map<String, Object> out = new LinkedHashMap<>(account);
        out.remove("password");
        out.put("token", token);
        return out;
    }

    /** GET im/heartbeat/{token}: 409 when the account logged in elsewhere since, 410 when it was deleted. */
    static Object heartbeat(Call c, Route r) throws Fail {
        ApsesServer s = c.server();
        for (Map<String, Object> x : s.records("im_sessions")) {
            if (Route.same(x.get("token"), c.str("token"))) {
                for (Map<String, Object> a : s.records("im_accounts")) {
                    if (Route.same(a.get("jid"), x.get("jid"))) {
                        return x;
                    }
                }
                throw new Fail(410, "用户已删除");
            }
        }
        throw new Fail(409, "账号已在别处登录");
    }

    /** PUT im/unread/{id} {members}: the IM server publishes who has not read a message yet. */
    static Object putUnread(Call c, Route r) {
        List<Map<String, Object>> rows = c.server().records("im_unread");
        rows.removeIf(x -> Route.same(x.get("id"), c.str("id")));
        Map<String, Object> rec = new LinkedHashMap<>();
        rec.put("id", c.str("id"));
        rec.put("members", c.in.get("members"));
        rows.add(rec);
        return rec;
    }

    /** GET im/unread/{id}: the page of the members who have not read the message (未读人员列表). */
    static Object unreadPage(Call c, Route r) throws Fail {
        for (Map<String, Object> x : c.server().records("im_unread")) {
            if (Route.same(x.get("id"), c.str("id"))) {
                StringBuilder list = new StringBuilder();
                for (Object name : (List<?>) x.get("members")) {
                    list.append("<li>").append(name).append("</li>");
                }
                return ServiceWorks.html("未读人员列表", "<ul>" + list + "</ul>");
            }
        }
        throw new Fail(404, "消息不存在");
    }

    /**
     * POST im/send {from, to, content}: a person at another client sends a text as the IM account
     * `from` (its account or jid) to an account or a group (its jid). It is published on the broker
     * (PushWorks) under this server's address, where the IM server stand-in takes and delivers it.
     */
    static Object send(Call c, Route r) throws Fail {
        Object from = jid(c, c.str("from"));
        if (from == null) {
            throw new Fail(404, "用户不存在");
        }
        Object to = jid(c, c.str("to"));
        Map<String, Object> m = new LinkedHashMap<>();
        m.put("from", from);
        m.put("to", to != null ? to : c.str("to"));
        m.put("content", c.str("content"));
        PushWorks.publish(c.server().url() + "/", ApsesServer.GSON.toJson(m));
        return m;
    }

    /** The jid of an IM account named by its account or its jid. */
    private static Object jid(Call c, String name) {
        for (Map<String, Object> a : c.server().records("im_accounts")) {
            if (Route.same(a.get("account"), name) || Route.same(a.get("jid"), name)) {
                return a.get("jid");
            }
        }
        return null;
    }

    // ------------------------------------------------------------------ 人工客服

    /** The guest account handed to the traveller: its password goes out with it (a record's would not). */
    static final class GuestAccount {
        final Object username;
        final Object password;

        GuestAccount(Object username, Object password) {
            this.username = username;
            this.password = password;
        }
    }

    private static Map<String, Object> csSession(Call c, String field, Object value) {
        for (Map<String, Object> x : c.server().records("cs_sessions")) {
            if (Route.same(x.get(field), value)) {
                return x;
            }
        }
        return null;
    }

    /**
     * GET travel/customerService/userStatus: the guest IM account ("guest" in im_accounts) the
     * traveller chats from, kept for them until given back; no content while none is free.
     */
    static Object csGuestAccount(Call c, Route r) {
        Map<String, Object> held = csSession(c, "userId", c.in.get("userId"));
        for (Map<String, Object> a : c.server().records("im_accounts")) {
            boolean mine = held != null && Route.same(a.get("account"), held.get("username"));
            if (mine || held == null && Boolean.TRUE.equals(a.get("guest")) && csSession(c, "username", a.get("account")) == null) {
                if (!mine) {
                    held = new LinkedHashMap<>();
                    held.put("username", a.get("account"));
                    held.put("userId", c.in.get("userId"));
                    held.put("agent", null);
                    c.server().records("cs_sessions").add(held);
                }
                return new GuestAccount(a.get("account"), a.get("password"));
            }
        }
        return null;
    }

    /** PUT travel/customerService/heartbeat/{username}: the traveller is still there; false when the account was given back. */
    static Object csHeartbeat(Call c, Route r) {
        Map<String, Object> held = csSession(c, "username", c.str("username"));
        if (held != null) {
            held.put("heartbeat", System.currentTimeMillis());
        }
        return held != null;
    }

    /**
     * POST travel/customerService/status: the agent serving the traveller. A free agent (status 1)
     * takes the first traveller who asks; the others wait (no content) until one is free again.
     */
    static Object csAgent(Call c, Route r) {
        Map<String, Object> held = csSession(c, "userId", c.in.get("userId"));
        if (held == null) {
            return null;
        }
        for (Map<String, Object> agent : c.server().records("cs_agents")) {
            if (Route.same(agent.get("serving"), held.get("username"))) {
                return agent;
            }
        }
        for (Map<String, Object> agent : c.server().records("cs_agents")) {
            if (Route.same(agent.get("status"), 1)) {
                agent.put("status", 2);
                agent.put("statusName", "服务中");
                agent.put("serving", held.get("username"));
                return agent;
            }
        }
        return null;
    }

    /** POST travel/customerService/end/{username}: the service ends; its agent is free again. */
    static Object csEnd(Call c, Route r) {
        for (Map<String, Object> agent : c.server().records("cs_agents")) {
            if (Route.same(agent.get("serving"), c.str("username"))) {
                agent.put("status", 1);
                agent.put("statusName", "空闲");
                agent.put("serving", null);
            }
        }
        return null;
    }

    /** PUT travel/customerService/{username}: the traveller gives the guest account back. */
    static Object csGiveBack(Call c, Route r) {
        c.server().records("cs_sessions").removeIf(x -> Route.same(x.get("username"), c.str("username")));
        return null;
    }
}
