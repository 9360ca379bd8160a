/*
 * Stand-in for the airport back end: the pieces of work of the server stand-in that are more
 * than list/get/create/update/delete on a collection: logging in (gateway and 综合服务平台),
 * sending SMS and graphic codes, storing and serving files, the check-in link.
 */
package com.galvera.stubs.server;

import com.galvera.stubs.server.ApsesServer.Call;
import com.galvera.stubs.server.ApsesServer.Fail;

import java.security.MessageDigest;
import java.security.SecureRandom;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Base64;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;

final class Works {

    /** How long an SMS code stays valid. */
    static final long SMS_TTL = 5 * 60 * 1000L;
    private static final SecureRandom RANDOM = new SecureRandom();

    private Works() {
    }

    /** POST login: username is the user name or phone; password is the password or a live SMS code. */
    static Object login(Call c, Route r) throws Fail {
        ApsesServer s = c.server();
        String name = c.str("username");
        String pw = c.str("password");
        Map<String, Object> user = userByName(s, name);
        if (user == null) {
            throw new Fail(401, "用户不存在");
        }
        boolean ok = pw != null && !pw.isEmpty()
                && (pw.equals(str(user.get("password"))) || smsValid(s, str(user.get("phone")), pw));
        if (!ok) {
            throw new Fail(401, "用户名或密码错误");
        }
        String unionId = c.str("unionId");
        if (unionId != null && !unionId.isEmpty()) {
            user.put("unionId", unionId);
        }
        String token = UUID.randomUUID().toString().replace("-", "");
        Map<String, Object> session = new LinkedHashMap<>();
        session.put("token", token);
        session.put("userId", user.get("userId"));
        session.put("username", user.get("username"));
        session.put("imei", c.str("IMEI"));
        session.put("loginType", c.str("loginType"));
        session.put("time", System.currentTimeMillis());
        s.records("sessions").add(session);
        c.header("Set-Cookie", "SESSION=" + token + "; Path=/; HttpOnly");
        return user;
    }

    /** POST login (form fields username, password=<md5>, loginType=mobile) on the 综合服务平台. */
    static Object serviceLogin(Call c, Route r) throws Fail {
        ApsesServer s = c.server();
        String name = c.str("username");
        String md5 = c.str("password");
        for (Map<String, Object> u : s.records("service_users")) {
            if (Route.same(u.get("phone"), name) || Route.same(u.get("userName"), name)) {
                if (md5 == null || !md5.equalsIgnoreCase(md5(str(u.get("password"))))) {
                    throw new Fail(401, "用户名或密码错误");
                }
                String token = UUID.randomUUID().toString().replace("-", "");
                Map<String, Object> session = new LinkedHashMap<>();
                session.put("token", token);
                session.put("id", u.get("id"));
                session.put("time", System.currentTimeMillis());
                s.records("service_sessions").add(session);
                c.header("Set-Cookie", "JSESSIONID=" + token + "; Path=/; HttpOnly");
                return u;
            }
        }
        throw new Fail(401, "该用户不是综合服务平台服务人员");
    }

    /** GET user/code: sends a 6-digit code to the phone (the log shows it; the answer does not); while SAFETY is on, the graphic code must match first. */
    static Object smsCode(Call c, Route r) throws Fail {
        ApsesServer s = c.server();
        String phone = c.str("phone");
        if (phone == null || !phone.matches("1\\d{10}")) {
            throw new Fail(400, "手机号格式不正确");
        }
        if (safetyOn(s)) {
            String key = c.str("graphCodeKey");
            String content = c.str("graphCodeContent");
            Map<String, Object> graph = null;
            for (Map<String, Object> g : s.records("graph_codes")) {
                if (Route.same(g.get("key"), key)) {
                    graph = g;
                }
            }
            if (graph == null || content == null || !content.equalsIgnoreCase(str(graph.get("code")))) {
                throw new Fail(400, "图形验证码错误");
            }
            s.records("graph_codes").remove(graph);
        }
        String code = String.format("%06d", RANDOM.nextInt(1000000));
        Map<String, Object> sms = new LinkedHashMap<>();
        sms.put("phone", phone);
        sms.put("code", code);
        sms.put("expires", System.currentTimeMillis() + SMS_TTL);
        s.records("sms_codes").add(sms);
        System.err.println("[server] 短信验证码 " + phone + ": " + code);
        return null;
    }

    /** GET user/getGraphCode: a 4-digit code drawn as a PNG data URI, and the key to quote it by. */
    static Object graphCode(Call c, Route r) {
        String code = String.format("%04d", RANDOM.nextInt(10000));
        String key = UUID.randomUUID().toString().replace("-", "");
        Map<String, Object> g = new LinkedHashMap<>();
        g.put("key", key);
        g.put("code", code);
        c.server().records("graph_codes").add(g);
        Map<String, Object> out = new LinkedHashMap<>();
        out.put("key", key);
        out.put("codeImage", "data:image/png;base64," + Base64.getEncoder().encodeToString(Captcha.png(code)));
        return out;
    }

    /** POST space (multipart): stores the file part and answers its record. */
    static Object upload(Call c, Route r) throws Fail {
        if (c.parts.isEmpty()) {
            throw new Fail(400, "没有上传文件");
        }
        return keep(c, c.parts.values().iterator().next());
    }

    /** Keeps a file part {filename, contentType, bytes} in space: its record, whose id is its path under space/. */
    static Map<String, Object> keep(Call c, Object[] p) {
        byte[] bytes = (byte[]) p[2];
        String id = UUID.randomUUID().toString().replace("-", "");
        Map<String, Object> rec = new LinkedHashMap<>();
        rec.put("id", id);
        rec.put("name", c.str("name") != null ? c.str("name") : p[0]);
        rec.put("fileName", p[0]);
        rec.put("originalName", p[0]);
        rec.put("contentType", p[1]);
        rec.put("size", (long) bytes.length);
        rec.put("url", c.server().url() + "/api/space/" + id);
        rec.put("createTime", System.currentTimeMillis());
        c.server().files.put(id, bytes);
        c.server().records("space").add(rec);
        return rec;
    }

    /** GET space/{id}: the stored bytes, else the placeholder of a picture a record names (an icon's file name). */
    static Object download(Call c, Route r) throws Fail {
        byte[] bytes = c.server().files.get(c.str("id"));
        if (bytes == null) {
            bytes = ServiceWorks.picture(c);
        }
        if (bytes == null) {
            throw new Fail(404, "文件不存在");
        }
        return bytes;
    }

    /** POST getckiurl: records the signed check-in request and answers the check-in page for it. */
    static Object checkin(Call c, Route r) {
        Map<String, Object> rec = new LinkedHashMap<>(c.in);
        List<Map<String, Object>> rows = c.server().records("checkins");
        rec.put("id", (long) rows.size() + 1);
        rows.add(rec);
        Map<String, Object> out = new LinkedHashMap<>();
        if (c.str("sign") == null || c.str("userid") == null) {
            out.put("errCode", 1);
            out.put("errMsg", "签名或用户缺失");
            out.put("url", null);
        } else {
            out.put("errCode", 0);
            out.put("errMsg", "成功");
            out.put("url", "https://checkin.example/h5/index.html?traceid=" + c.str("traceid"));
        }
        return out;
    }

    // ------------------------------------------------------------------ helpers

    static Map<String, Object> userByName(ApsesServer s, String name) {
        if (name == null) {
            return null;
        }
        for (Map<String, Object> u : s.records("users")) {
            if (Route.same(u.get("username"), name) || Route.same(u.get("phone"), name)) {
                return u;
            }
        }
        return null;
    }

    /** True when code is the newest unexpired SMS code sent to phone. */
    static boolean smsValid(ApsesServer s, String phone, String code) {
        if (phone == null || code == null) {
            return false;
        }
        Map<String, Object> newest = null;
        for (Map<String, Object> m : s.records("sms_codes")) {
            if (phone.equals(m.get("phone"))) {
                newest = m;
            }
        }
        return newest != null && code.equals(newest.get("code"))
                && ((Number) newest.get("expires")).longValue() > System.currentTimeMillis();
    }

    static boolean safetyOn(ApsesServer s) {
        for (Map<String, Object> rule : s.records("route_rules")) {
            if ("SAFETY - SAFETY".equals(rule.get("ruleName")) && "true".equals(rule.get("hint"))) {
                return true;
            }
        }
        return false;
    }

    static String md5(String s) {
        try {
            byte[] d = MessageDigest.getInstance("MD5").digest(String.valueOf(s).getBytes(StandardCharsets.UTF_8));
            StringBuilder sb = new StringBuilder();
            for (byte b : d) {
                sb.append(String.format("%02x", b & 0xff));
            }
            return sb.toString();
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }

    static String str(Object o) {
        return o == null ? null : String.valueOf(o);
    }
}
