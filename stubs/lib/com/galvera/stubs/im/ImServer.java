/*
 * Stand-in for the IM server (the vendor's IM/SIP server, which can't be had), run in-process
 * beside the app by the native engine stand-in (ImEngine). It logs accounts in and starts from the
 * accounts, friends, friend applications and groups of the server stand-in, reached at the IM
 * server address the app sets (through the apses.server setting, like every HTTP client of the
 * app); it keeps the conversations, messages, do-not-disturb settings and conferences in memory,
 * and takes the texts of clients elsewhere from the broker (relay). One server per address.
 */
package com.galvera.stubs.im;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.galvera.libutils.http.ServerSetting;
import com.rabbitmq.client.Channel;
import com.rabbitmq.client.Connection;
import com.rabbitmq.client.ConnectionFactory;

import java.io.File;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.TimeoutException;
import java.util.function.Consumer;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

public final class ImServer {

    /** A failed request: the HTTP status the server answered. */
    public static final class Refused extends Exception {
        public final int status;

        Refused(int status, String message) {
            super(message);
            this.status = status;
        }
    }

    /** A stored message: from, to (a user or a group), its MessageContainer type and content. */
    public static final class Msg {
        String id;
        String from;
        String to;
        int type;
        JSONObject content;
        long time;
        final Set<String> readBy = new LinkedHashSet<>();
        /** Where each party has the message's file on its phone (the sender's, the receivers' downloads). */
        final Map<String, String> paths = new HashMap<>();
    }

    /** A conference and its members (participator maps as Participator reads them). */
    public static final class Conf {
        String serial;
        String subject;
        String chairman;
        final List<JSONObject> members = new ArrayList<>();
    }

    private static final Map<String, ImServer> SERVERS = new HashMap<>();
    private static final OkHttpClient HTTP = new OkHttpClient();
    /** The connection to the broker, shared by the servers' relays. */
    private static Connection MQ;

    final String base;
    final List<JSONObject> accounts = new ArrayList<>();
    /** owner jid to friend jids */
    final Map<String, Set<String>> friends = new HashMap<>();
    final List<JSONObject> applies = new ArrayList<>();
    final Map<String, JSONObject> groups = new LinkedHashMap<>();
    final List<Msg> messages = new ArrayList<>();
    /** owner jid to the sessions it does not want reminders of */
    final Map<String, Set<String>> dnd = new HashMap<>();
    final Map<String, Conf> confs = new LinkedHashMap<>();
    private boolean loaded;
    /** The broker channel texts from clients elsewhere come by. */
    private Channel relay;
    private int nextId;

    private ImServer(String base) {
        this.base = base;
    }

    /** The server at an address (host:port as the app set it). */
    static ImServer at(String host, int port) {
        String base = ServerSetting.redirect("http://" + host + ":" + port + "/");
        ImServer s = SERVERS.get(base);
        if (s == null) {
            s = new ImServer(base);
            SERVERS.put(base, s);
        }
        return s;
    }

    String newId(String prefix) {
        return prefix + (++nextId) + "-" + System.currentTimeMillis();
    }

    /** A new message from `from` to `to` (a user or a group), sent now. */
    Msg newMessage(String from, String to, int type, JSONObject content) {
        Msg m = new Msg();
        m.id = newId("m");
        m.from = from;
        m.to = to;
        m.type = type;
        m.content = content;
        m.time = System.currentTimeMillis();
        return m;
    }

    // ------------------------------------------------------------------ over HTTP

    private String call(Request request) throws Refused {
        try (Response response = HTTP.newCall(request).execute()) {
            String body = response.body() == null ? "" : response.body().string();
            if (!response.isSuccessful()) {
                JSONObject error = body.startsWith("{") ? JSON.parseObject(body) : new JSONObject();
                throw new Refused(response.code(), error.getString("message"));
            }
            return body;
        } catch (IOException e) {
            throw new Refused(0, e.getMessage());
        }
    }

    private JSONArray list(String path) throws Refused {
        return JSON.parseArray(call(new Request.Builder().url(base + path).build()));
    }

    /** The account that logs in, with its session token. */
    JSONObject login(String account, String password) throws Refused {
        JSONObject body = new JSONObject();
        body.put("account", account);
        body.put("password", password);
        JSONObject me = JSON.parseObject(call(new Request.Builder().url(base + "im/login")
                .post(RequestBody.create(MediaType.parse("application/json"), body.toJSONString())).build()));
        load();
        return me;
    }

    /**
     * Hands `deliver` each text a person at another client sends through the back end (POST im/send):
     * the back end publishes it on the broker at apses.mq (exchange apses.push, this server's address
     * as the routing key). Once per server; without a broker nothing comes.
     */
    void relay(Consumer<JSONObject> deliver) {
        if (relay != null) {
            return;
        }
        String broker = System.getProperty("apses.mq", "127.0.0.1:5672");
        ConnectionFactory factory = new ConnectionFactory();
        factory.setHost(broker.substring(0, broker.lastIndexOf(':')));
        factory.setPort(Integer.parseInt(broker.substring(broker.lastIndexOf(':') + 1)));
        try {
            if (MQ == null) {
                MQ = factory.newConnection();
            }
            relay = MQ.createChannel();
            relay.exchangeDeclare("apses.push", "direct", true);
            String queue = relay.queueDeclare().getQueue();
            relay.queueBind(queue, "apses.push", base);
            relay.basicConsume(queue, true, (tag, d) -> deliver.accept(JSON.parseObject(new String(d.getBody(), StandardCharsets.UTF_8))), tag -> { });
        } catch (IOException | TimeoutException e) {
            relay = null;
            System.err.println("[im] no broker at " + broker + ": " + e);
        }
    }

    /** Throws when the session no longer stands: 409 logged in elsewhere, 410 account deleted. */
    void heartbeat(String token) throws Refused {
        call(new Request.Builder().url(base + "im/heartbeat/" + token).build());
    }

    private void load() throws Refused {
        if (loaded) {
            return;
        }
        for (Object o : list("im/accounts")) {
            accounts.add((JSONObject) o);
        }
        for (Object o : list("im/friends")) {
            JSONObject f = (JSONObject) o;
            friendsOf(f.getString("owner")).add(f.getString("jid"));
        }
        for (Object o : list("im/friendApplies")) {
            applies.add((JSONObject) o);
        }
        for (Object o : list("im/groups")) {
            JSONObject g = (JSONObject) o;
            groups.put(g.getString("id"), g);
        }
        loaded = true;
    }

    // ------------------------------------------------------------------ people and groups

    Set<String> friendsOf(String jid) {
        Set<String> set = friends.get(jid);
        if (set == null) {
            set = new LinkedHashSet<>();
            friends.put(jid, set);
        }
        return set;
    }

    JSONObject account(String jid) {
        for (JSONObject a : accounts) {
            if (a.getString("jid").equals(jid)) {
                return a;
            }
        }
        return null;
    }

    JSONObject accountByNumber(String number) {
        for (JSONObject a : accounts) {
            if (number != null && (number.equals(a.getString("mobile")) || number.equals(a.getString("sipAccount")))) {
                return a;
            }
        }
        return null;
    }

    boolean isGroup(String jid) {
        return groups.containsKey(jid);
    }

    List<String> members(String group) {
        JSONObject g = groups.get(group);
        return g == null ? new ArrayList<String>() : g.getJSONArray("members").toJavaList(String.class);
    }

    /** The jids a message to `to` reaches, the sender aside. */
    List<String> recipients(Msg m) {
        List<String> list = new ArrayList<>();
        if (isGroup(m.to)) {
            for (String j : members(m.to)) {
                if (!j.equals(m.from)) {
                    list.add(j);
                }
            }
        } else {
            list.add(m.to);
        }
        return list;
    }

    // ------------------------------------------------------------------ messages

    /** The session of a message as `viewer` sees it: the group, or the other party. */
    String sessionOf(Msg m, String viewer) {
        return isGroup(m.to) || !m.to.equals(viewer) ? m.to : m.from;
    }

    /** Whether `viewer` sent or received the message. */
    boolean involves(Msg m, String viewer) {
        return m.from.equals(viewer) || recipients(m).contains(viewer);
    }

    List<Msg> messagesOf(String viewer, String session) {
        List<Msg> list = new ArrayList<>();
        for (Msg m : messages) {
            if (involves(m, viewer) && sessionOf(m, viewer).equals(session)) {
                list.add(m);
            }
        }
        return list;
    }

    /** The recipients who have not read the message yet. */
    List<String> unreadBy(Msg m) {
        List<String> list = new ArrayList<>();
        for (String j : recipients(m)) {
            if (!m.readBy.contains(j)) {
                list.add(j);
            }
        }
        return list;
    }

    /** For the sender: how many recipients have not read the message yet. */
    int unreadOf(Msg m) {
        return unreadBy(m).size();
    }

    /** The sessions `viewer` takes part in, newest first, as Conversation reads them. */
    List<JSONObject> conversations(String viewer) {
        Map<String, JSONObject> bySession = new LinkedHashMap<>();
        for (int i = messages.size() - 1; i >= 0; i--) {
            Msg m = messages.get(i);
            if (!involves(m, viewer)) {
                continue;
            }
            String session = sessionOf(m, viewer);
            JSONObject c = bySession.get(session);
            if (c == null) {
                c = conversation(viewer, session);
                c.put("describe", describe(m));
                c.put("time", m.time);
                bySession.put(session, c);
            }
            if (!m.from.equals(viewer) && !m.readBy.contains(viewer)) {
                c.put("unread", c.getIntValue("unread") + 1);
            }
        }
        return new ArrayList<>(bySession.values());
    }

    JSONObject conversation(String viewer, String session) {
        JSONObject c = new JSONObject();
        c.put("id", session);
        JSONObject g = groups.get(session);
        JSONObject a = account(session);
        c.put("title", g != null ? g.getString("subject") : a != null ? a.getString("name") : session);
        c.put("avatar", a != null ? a.getString("avatar") : "");
        c.put("unread", 0);
        c.put("groupDismiss", g != null && g.getBooleanValue("dismissed"));
        return c;
    }

    static String describe(Msg m) {
        switch (m.type) {
            case 1:
                return m.content.getString("content");
            case 2:
                return "[表情]";
            case 3:
                return "[图片]";
            case 4:
                return "[语音]";
            case 5:
                return "[视频]";
            case 6:
                return "[文件]";
            default:
                return "[消息]";
        }
    }

    /** Marks the messages of a session read by `viewer`; the messages whose read state changed. */
    List<Msg> read(String viewer, String session) {
        List<Msg> changed = new ArrayList<>();
        for (Msg m : messagesOf(viewer, session)) {
            if (!m.from.equals(viewer) && m.readBy.add(viewer)) {
                changed.add(m);
            }
        }
        return changed;
    }

    Msg find(String id) {
        for (Msg m : messages) {
            if (m.id.equals(id)) {
                return m;
            }
        }
        return null;
    }

    // ------------------------------------------------------------------ message files

    /** Keeps a message's file in the server's file store ("space"); its record (id, url). */
    JSONObject store(File file) throws Refused {
        if (!file.isFile()) {
            throw new Refused(0, "文件不存在: " + file);
        }
        RequestBody body = new MultipartBody.Builder().setType(MultipartBody.FORM)
                .addFormDataPart("file", file.getName(), RequestBody.create(MediaType.parse("application/octet-stream"), file))
                .build();
        return JSON.parseObject(call(new Request.Builder().url(base + "space").post(body).build()));
    }

    /** A stored file, fetched to where a receiver wants it. */
    void fetch(String url, File to) throws Refused {
        try (Response response = HTTP.newCall(new Request.Builder().url(ServerSetting.redirect(url)).build()).execute()) {
            if (!response.isSuccessful() || response.body() == null) {
                throw new Refused(response.code(), "文件不存在");
            }
            if (to.getParentFile() != null) {
                to.getParentFile().mkdirs();
            }
            Files.write(to.toPath(), response.body().bytes());
        } catch (IOException e) {
            throw new Refused(0, e.getMessage());
        }
    }

    /** The names of the members who have not read a message yet, published as the server's page of them. */
    String publishUnread(Msg m) throws Refused {
        JSONArray names = new JSONArray();
        for (String j : unreadBy(m)) {
            JSONObject a = account(j);
            names.add(a == null ? j : a.getString("name"));
        }
        JSONObject body = new JSONObject();
        body.put("members", names);
        call(new Request.Builder().url(base + "im/unread/" + m.id)
                .put(RequestBody.create(MediaType.parse("application/json"), body.toJSONString())).build());
        return base + "im/unread/" + m.id;
    }
}
