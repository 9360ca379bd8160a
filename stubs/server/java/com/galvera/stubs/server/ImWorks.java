/*
 * Stand-in for the IM server's account side (the IM server itself runs in-process beside the app,
 * stubs/lib/com/galvera/stubs/im): logging an IM account in against the server's users, and the
 * heartbeat that tells a client it was logged out elsewhere or its account is gone.
 */
package com.galvera.stubs.server;

import com.galvera.stubs.server.ApsesServer.Call;
import com.galvera.stubs.server.ApsesServer.Fail;

import java.util.LinkedHashMap;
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
}
