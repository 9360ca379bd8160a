/*
 * Stand-in for the IM/VoIP SDK's native engine (libjmtoolkit and its SIP phone), which can't be
 * had: the Robolectric shadows of the SDK classes with native methods hand their calls here. It
 * answers through the SDK's own seams, as the native engine does: JMToolkit.onCallback for the
 * answer of a request, JMToolkit.onReceiveEvent for the events of the registered listeners (both
 * with JSON), and INativePhoneListener for the SIP phone. Answers and events go out on the main
 * looper after the call returns. The IM server it talks to is ImServer.
 */
package com.galvera.stubs.im;

import android.os.Handler;
import android.os.Looper;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.jm.toolkit.JMErrorCode;
import com.jm.toolkit.JMToolkit;
import com.jm.voiptoolkit.listener.INativePhoneListener;

import java.io.File;
import java.io.IOException;
import java.math.BigInteger;
import java.nio.file.Files;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public final class ImEngine {

    private static ImEngine engine;

    public static ImEngine get() {
        if (engine == null) {
            engine = new ImEngine();
        }
        return engine;
    }

    private final Handler main = new Handler(Looper.getMainLooper());
    /** Listener ids the managers registered, by event name. */
    private final Map<String, Integer> listeners = new HashMap<>();
    private String host;
    private ImServer server;
    private JSONObject me;
    private String account;
    private String password;
    private boolean connected;
    private Runnable keepAlive;

    // SIP phone
    private INativePhoneListener phone;
    private boolean sipInited;
    private String sipAccount;
    private boolean speaker;
    private int nextCid;
    /** cid to the remote number */
    private final Map<Integer, String> calls = new HashMap<>();
    /** cid to the conference of a meeting call */
    private final Map<Integer, String> meetingCalls = new HashMap<>();

    private ImEngine() {
    }

    // ------------------------------------------------------------------ answers and events

    void listen(String name, int id) {
        listeners.put(name, id);
    }

    /** Posts an event to the listener registered under name. */
    void event(String name, Object json) {
        final Integer id = listeners.get(name);
        if (id == null) {
            return;
        }
        final String text = json instanceof String ? (String) json : JSON.toJSONString(json);
        main.post(() -> JMToolkit.onReceiveEvent(id, text));
    }

    int ok(final int cb, Object content) {
        final String text = content == null ? "{}" : content instanceof String ? (String) content : JSON.toJSONString(content);
        main.post(() -> JMToolkit.onCallback(cb, "{\"code\":0}", text));
        return 0;
    }

    int fail(final int cb, JMErrorCode code, String message) {
        JSONObject result = new JSONObject();
        result.put("code", code.getValue());
        result.put("message", message);
        main.post(() -> JMToolkit.onCallback(cb, result.toJSONString(), ""));
        return code.getValue();
    }

    private static JSONObject of(Object... kv) {
        JSONObject o = new JSONObject(true);
        for (int i = 0; i < kv.length; i += 2) {
            o.put((String) kv[i], kv[i + 1]);
        }
        return o;
    }

    /** A string answer, {"value": "..."} (StringResult). */
    static JSONObject value(Object v) {
        return of("value", String.valueOf(v));
    }

    // ------------------------------------------------------------------ login

    int setServerAddress(String innerIp, int innerPort) {
        host = innerIp;
        ImServer at = ImServer.at(host, innerPort);
        if (at != server) {
            // another server: the connection to the last one ends
            logout();
            server = at;
        }
        return 0;
    }

    int login(String account, String password) {
        if (host == null) {
            event("connection", of("code", JMErrorCode.NETWORK_ERR.getValue()));
            return JMErrorCode.NETWORK_ERR.getValue();
        }
        try {
            me = server.login(account, password);
            server.relay(m -> main.post(() -> peerSends(m.getString("from"), m.getString("to"), m.getString("content"))));
            this.account = account;
            this.password = password;
            connected = true;
            event("connection", of("code", JMErrorCode.LOGIN_SUCCESS.getValue()));
            return 0;
        } catch (ImServer.Refused r) {
            JMErrorCode code = r.status == 404 ? JMErrorCode.LOGIN_ERR_USER_NOT_FOUND
                    : r.status == 401 ? JMErrorCode.NETWORK_ERR_AUTH
                    : r.status == 0 ? JMErrorCode.NETWORK_ERR : JMErrorCode.ERR_SERVER;
            event("connection", of("code", code.getValue(), "message", r.getMessage()));
            return code.getValue();
        }
    }

    /** Ends the session; the keep-alive timer is the client's and runs on, with nothing to keep. */
    int logout() {
        connected = false;
        me = null;
        account = null;
        return 0;
    }

    boolean isConnected() {
        return connected;
    }

    int reconnect() {
        return !connected && account != null ? login(account, password) : 0;
    }

    int startKeepAlive(boolean immediately, final int seconds) {
        stopKeepAlive();
        keepAlive = new Runnable() {
            @Override
            public void run() {
                heartbeat();
                main.postDelayed(this, seconds * 1000L);
            }
        };
        main.postDelayed(keepAlive, immediately ? 0 : seconds * 1000L);
        return 0;
    }

    int stopKeepAlive() {
        if (keepAlive != null) {
            main.removeCallbacks(keepAlive);
            keepAlive = null;
        }
        return 0;
    }

    /** One heartbeat: a session the server no longer knows is kicked out with the server's reason. */
    void heartbeat() {
        if (!connected) {
            if (autoReconnect) {
                reconnect();
            }
            return;
        }
        try {
            server().heartbeat(me.getString("token"));
        } catch (ImServer.Refused r) {
            if (r.status == 0) {
                connectionLost();
            } else if (r.status == 409 || r.status == 410) {
                connected = false;
                // a kicked-out session does not log itself back in
                account = null;
                JMErrorCode code = r.status == 409 ? JMErrorCode.NETWORK_ERR_CONFLICT : JMErrorCode.NETWORK_ERR_ACCOUNT_DELETED;
                event("connection", of("code", code.getValue(), "message", r.getMessage()));
            }
        }
    }

    // ------------------------------------------------------------------ connection kept

    private boolean autoReconnect;

    int setAutoReconnect(boolean on) {
        autoReconnect = on;
        return 0;
    }

    /** The server can't be reached: the connection is down until a reconnect logs in again. */
    private void connectionLost() {
        connected = false;
        event("connection", of("code", JMErrorCode.NETWORK_ERR.getValue(), "message", "网络连接已断开"));
    }

    String myJid() {
        return me == null ? "" : me.getString("jid");
    }

    /** The server at the address set; before any address, one that knows nobody. */
    ImServer server() {
        if (server == null) {
            server = ImServer.at("0.0.0.0", 0);
        }
        return server;
    }

    // ------------------------------------------------------------------ cards

    JSONObject simpleCard(String jid) {
        JSONObject a = server().account(jid);
        if (a == null) {
            return null;
        }
        return of("jid", jid, "name", a.getString("name"), "avatar", a.getString("avatar"), "pinYin", a.getString("pinYin"),
                "mobile", a.getString("mobile"), "sipAccount", a.getString("sipAccount"));
    }

    /** The simple cards of the jids the server knows, in their order. */
    JSONArray simpleCards(Iterable<String> jids) {
        JSONArray cards = new JSONArray();
        for (String jid : jids) {
            JSONObject card = simpleCard(jid);
            if (card != null) {
                cards.add(card);
            }
        }
        return cards;
    }

    JSONObject card(JSONObject a) {
        if (a == null) {
            return null;
        }
        JSONArray tenements = new JSONArray();
        tenements.add(of("tenementId", "t1", "companyName", a.getString("company")));
        return of("jid", a.getString("jid"), "name", a.getString("name"), "mobile", a.getString("mobile"),
                "sipAccount", a.getString("sipAccount"), "avatarUrl", a.getString("avatar"),
                "thumbnailAvatarUrl", a.getString("avatar"), "tenementList", tenements);
    }

    int answerCard(int cb, JSONObject a) {
        return a == null ? fail(cb, JMErrorCode.DATA_ERR_NODATA, "用户不存在") : ok(cb, card(a));
    }

    // ------------------------------------------------------------------ messages

    /** A message as the MessageContainer JSON that `viewer` gets. */
    JSONObject container(ImServer.Msg m, String viewer) {
        JSONObject sender = server().account(m.from);
        JSONObject head = of("id", m.id, "session", server().sessionOf(m, viewer), "sender", m.from, "state", 0,
                "enableProcess", true, "unRead", m.from.equals(viewer) ? server().unreadOf(m) : 0, "time", m.time,
                "direction", m.from.equals(viewer) ? 1 : 0, "avatarAdddr", sender == null ? "" : sender.getString("avatar"),
                "senderName", sender == null ? m.from : sender.getString("name"));
        return of("head", head, "type", m.type, "content", contentFor(m, viewer));
    }

    int send(String json) {
        JSONObject c = JSON.parseObject(json);
        if (!connected) {
            return sendFailed(server().newId("m"), c.getJSONObject("head").getString("session"), JMErrorCode.ERR_NOT_READY);
        }
        ImServer.Msg m = server().newMessage(myJid(), c.getJSONObject("head").getString("session"), c.getIntValue("type"),
                JSON.parseObject(c.getString("content")));
        boolean hasFile = m.type == 3 || m.type == 4 || m.type == 5 || m.type == 6;
        if (hasFile) {
            // the file stays where the sender has it; its id is the content's id (MessageContainer.toMessage)
            m.content.put("id", m.id + "-f");
            if (m.type == 3 || m.type == 5) {
                m.content.put("thumbnailPath", m.content.getString(m.type == 3 ? "path" : "thumbnailPath"));
            }
            if (!storeFiles(m)) {
                return sendFailed(m.id, m.to, JMErrorCode.ERR_SERVER);
            }
        }
        server().messages.add(m);
        peersRead(m);
        event("sent", container(m, myJid()));
        event("state", of("id", m.id, "session", m.to, "state", 0));
        if (hasFile) {
            event("file", of("id", m.id, "fileId", m.id + "-f", "path", m.content.getString("path"), "url", m.content.getString("url"), "process", 2, "result", 0, "direction", 1));
        }
        event("conversationUpdate", of("conversation", conversation(m.to)));
        return 0;
    }

    /** A peer's message reaches the logged-in user at once. */
    private void deliver(ImServer.Msg m) {
        if (connected && !m.from.equals(myJid()) && server().recipients(m).contains(myJid())) {
            receiveImage(m);
            event("receive", container(m, myJid()));
            event("conversationUpdate", of("conversation", conversation(server().sessionOf(m, myJid()))));
        }
    }

    /**
     * Another client's text through the server: from a user to a user or a group. Returns the
     * message id.
     */
    public String peerSends(String from, String to, String text) {
        ImServer.Msg m = server().newMessage(from, to, 1, of("content", text));
        server().messages.add(m);
        deliver(m);
        return m.id;
    }

    JSONObject conversation(String session) {
        for (JSONObject c : server().conversations(myJid())) {
            if (c.getString("id").equals(session)) {
                return c;
            }
        }
        return server().conversation(myJid(), session);
    }

    int load(String paramJson, int cb) {
        JSONObject p = JSON.parseObject(paramJson);
        int type = p.getIntValue("type");
        long time = p.getLongValue("time");
        boolean asc = p.getBooleanValue("asc") || p.getBooleanValue("isAsc");
        List<ImServer.Msg> list = new ArrayList<>();
        for (ImServer.Msg m : server().messagesOf(myJid(), p.getString("session"))) {
            if ((type == 0 || m.type == type) && (time == 0 || m.time <= time)) {
                list.add(m);
            }
        }
        if (!asc) {
            Collections.reverse(list);
        }
        JSONArray out = new JSONArray();
        int from = Math.max(0, p.getIntValue("offset"));
        int count = p.getIntValue("count") <= 0 ? list.size() : p.getIntValue("count");
        for (int i = from; i < list.size() && out.size() < count; i++) {
            receiveImage(list.get(i));
            out.add(container(list.get(i), myJid()));
        }
        return ok(cb, of("messages", out));
    }

    int read(String session, int cb) {
        List<ImServer.Msg> changed = server().read(myJid(), session);
        ok(cb, null);
        if (!changed.isEmpty()) {
            JSONArray items = new JSONArray();
            for (ImServer.Msg m : changed) {
                items.add(of("id", m.id, "session", session, "unread", 0));
            }
            event("recvUnread", of("items", items));
            event("conversationUpdate", of("conversation", conversation(session)));
        }
        return 0;
    }

    /** The message's file, fetched from the server's file store to where the receiver wants it. */
    int download(String paramJson, int cb) {
        JSONObject p = JSON.parseObject(paramJson);
        ImServer.Msg m = server().find(p.getString("id"));
        try {
            if (m == null) {
                throw new ImServer.Refused(404, "消息不存在");
            }
            server().fetch(m.content.getString("url"), new File(p.getString("path")));
        } catch (ImServer.Refused r) {
            return fail(cb, JMErrorCode.DATA_ERR_NODATA, "文件不存在");
        }
        m.paths.put(myJid(), p.getString("path"));
        ok(cb, of("code", 0));
        event("file", of("id", m.id, "fileId", p.getString("fileId"), "path", p.getString("path"), "url", m.content.getString("url"), "process", 2, "result", 0, "direction", 0));
        return 0;
    }

    /** The server's page of the members who have not read the message. */
    int unreadUrl(String id, int cb) {
        ImServer.Msg m = server().find(id);
        try {
            if (m == null) {
                throw new ImServer.Refused(404, "消息不存在");
            }
            return ok(cb, value(server().publishUnread(m)));
        } catch (ImServer.Refused r) {
            return fail(cb, JMErrorCode.DATA_ERR_NODATA, r.getMessage());
        }
    }

    int search(String key, String session, int cb) {
        JSONArray out = new JSONArray();
        for (ImServer.Msg m : new ArrayList<>(server().messages)) {
            String s = server().sessionOf(m, myJid());
            String text = m.type == 1 ? m.content.getString("content") : null;
            if (server().involves(m, myJid()) && text != null && text.contains(key) && (session == null || session.isEmpty() || session.equals(s))) {
                JSONObject c = server().conversation(myJid(), s);
                out.add(of("session", s, "sessionName", c.getString("title"), "sessionAvatar", c.getString("avatar"),
                        "messageId", m.id, "messageContent", text, "messageTime", m.time));
            }
        }
        return ok(cb, out);
    }

    // ------------------------------------------------------------------ message files and receipts

    /** Where the engine keeps received pictures (ToolkitConfig's platform imageDir). */
    private String imageDir;

    void initialize(String configJson) {
        JSONObject platform = JSON.parseObject(configJson).getJSONObject("platform");
        imageDir = platform == null ? null : platform.getString("imageDir");
    }

    /** The sender's files go to the server's file store; false when one can't be read. */
    private boolean storeFiles(ImServer.Msg m) {
        try {
            m.paths.put(m.from, m.content.getString("path"));
            File file = new File(String.valueOf(m.content.getString("path")));
            m.content.put("url", server().store(file).getString("url"));
            m.content.put("digest", digest(file));
            String thumbnail = m.content.getString("thumbnailPath");
            if (m.type == 3) {
                m.content.put("thumbnailUrl", m.content.getString("url"));
            } else if (m.type == 5 && thumbnail != null && new File(thumbnail).isFile()) {
                m.content.put("thumbnailUrl", server().store(new File(thumbnail)).getString("url"));
            }
            return true;
        } catch (ImServer.Refused r) {
            return false;
        }
    }

    /** The MD5 of a file's bytes as 32 lower-case hex digits, the digest the IM server keeps with a file. */
    private static String digest(File file) throws ImServer.Refused {
        try {
            return String.format("%032x", new BigInteger(1, MessageDigest.getInstance("MD5").digest(Files.readAllBytes(file.toPath()))));
        } catch (IOException | NoSuchAlgorithmException e) {
            throw new ImServer.Refused(0, e.getMessage());
        }
    }

    /** A message that did not go out: its state is failed (2). */
    private int sendFailed(String id, String session, JMErrorCode code) {
        event("state", of("id", id, "session", session, "state", 2));
        return code.getValue();
    }

    /** The message's content as `viewer` has it: the file paths are that party's own, if any. */
    private String contentFor(ImServer.Msg m, String viewer) {
        if (!m.content.containsKey("path")) {
            return m.content.toJSONString();
        }
        JSONObject content = (JSONObject) m.content.clone();
        String path = m.paths.get(viewer);
        content.put("path", path);
        if (m.type == 3) {
            content.put("thumbnailPath", path);
        } else if (!viewer.equals(m.from)) {
            content.remove("thumbnailPath");
        }
        return content.toJSONString();
    }

    /** A received picture is fetched into the image directory at once, as the engine does. */
    private void receiveImage(ImServer.Msg m) {
        if (m.type == 3 && imageDir != null && !m.paths.containsKey(myJid())) {
            File to = new File(imageDir, m.id + "-" + new File(String.valueOf(m.content.getString("name"))).getName());
            try {
                server().fetch(m.content.getString("url"), to);
                m.paths.put(myJid(), to.getPath());
            } catch (ImServer.Refused ignored) {
                // shown from its url
            }
        }
    }

    /**
     * Another member reads a session on their phone: the logged-in sender hears how many have not
     * read each of its messages yet.
     */
    public void peerReads(String reader, String session) {
        JSONArray items = new JSONArray();
        for (ImServer.Msg m : server().read(reader, session)) {
            if (m.from.equals(myJid())) {
                items.add(of("id", m.id, "session", server().sessionOf(m, myJid()), "unread", server().unreadOf(m)));
            }
        }
        if (!items.isEmpty()) {
            event("sendUnread", of("items", items));
        }
    }

    /** Members logged in on another phone ("onlineElsewhere" accounts) read what reaches them a moment later. */
    private void peersRead(ImServer.Msg m) {
        for (final String j : server().recipients(m)) {
            JSONObject a = server().account(j);
            if (a != null && a.getBooleanValue("onlineElsewhere")) {
                final String session = server().isGroup(m.to) ? m.to : m.from;
                main.postDelayed(() -> peerReads(j, session), 2000);
            }
        }
    }

    // ------------------------------------------------------------------ SIP phone

    void setPhone(INativePhoneListener listener) {
        phone = listener;
    }

    void initSip() {
        sipInited = true;
    }

    boolean isSipInited() {
        return sipInited;
    }

    /** Registers when the account and password are the server's. */
    void register(String account, String password) {
        JSONObject a = server == null ? null : server().accountByNumber(account);
        boolean ok = a != null && a.getString("sipPassword").equals(password);
        sipAccount = ok ? account : null;
        final int code = ok ? 200 : 403;
        main.post(() -> phone.onRegStateChanged(code, code == 200 ? 3600 : 0));
    }

    void refreshRegistration() {
        if (sipAccount != null) {
            main.post(() -> phone.onRegStateChanged(200, 3600));
        }
    }

    void unregister() {
        if (sipAccount != null) {
            sipAccount = null;
            main.post(() -> phone.onRegStateChanged(200, 0));
        }
    }

    boolean isRegistered() {
        return sipAccount != null;
    }

    /** Calls a number: it rings, and a number of the server's accounts answers after a while. */
    int makeCall(String number) {
        if (sipAccount == null) {
            return -1;
        }
        final int cid = ++nextCid;
        calls.put(cid, number);
        final boolean known = server().accountByNumber(number) != null && !number.equals(sipAccount);
        main.post(() -> phone.onCallOut(cid));
        main.postDelayed(() -> {
            if (calls.containsKey(cid)) {
                if (known) {
                    phone.onCalleeRinging(cid);
                } else {
                    calls.remove(cid);
                    phone.onCalleeTemporarilyUnavailable(cid);
                }
            }
        }, 500);
        if (known) {
            main.postDelayed(() -> {
                if (calls.containsKey(cid)) {
                    phone.onCallConnected(cid);
                }
            }, 2500);
        }
        return cid;
    }

    /** Another phone calls the logged-in user; ext marks a meeting ("meet=...") or a call-center call ("cid=..."). */
    public int incomingCall(String fromNumber, final String ext) {
        final int cid = ++nextCid;
        calls.put(cid, fromNumber);
        main.post(() -> {
            if (ext == null) {
                phone.onIncomingCall(cid);
            } else {
                phone.onIncomingCallWithExt(cid, ext);
            }
        });
        return cid;
    }

    boolean answer(final int cid) {
        if (!calls.containsKey(cid)) {
            return false;
        }
        final String serial = meetingCalls.get(cid);
        main.post(() -> {
            if (serial != null) {
                phone.onCallConnectedWithExt(cid, "meet=conf~" + serial);
            } else {
                phone.onCallConnected(cid);
            }
        });
        if (serial != null) {
            setMember(serial, sipAccount, "STATE_CONNECTED");
        }
        return true;
    }

    boolean hangup(final int cid, boolean rejected) {
        if (calls.remove(cid) == null) {
            return false;
        }
        String serial = meetingCalls.remove(cid);
        if (serial != null) {
            setMember(serial, sipAccount, "STATE_IDLE");
        }
        main.post(() -> {
            if (!rejected) {
                phone.onHangup(cid);
            }
            phone.onCallEnd(cid);
        });
        return true;
    }

    /** The other side hangs up. */
    public void peerHangsUp(int cid) {
        if (calls.remove(cid) != null) {
            meetingCalls.remove(cid);
            main.post(() -> phone.onCallEnd(cid));
        }
    }

    String number(int cid) {
        String n = calls.get(cid);
        return n == null ? "" : "sip:" + n + "@im.example";
    }

    String localNumber() {
        return "sip:" + sipAccount + "@im.example";
    }

    boolean setSpeaker(boolean on) {
        speaker = on;
        return true;
    }

    boolean isSpeaker() {
        return speaker;
    }

    // ------------------------------------------------------------------ conferences

    JSONObject participator(String number, String name, boolean chairman) {
        JSONObject a = server().accountByNumber(number);
        return of("participatorID", server().newId("p"), "name", name != null && !name.isEmpty() ? name : a != null ? a.getString("name") : number,
                "callNumber", number, "state", "STATE_CALLING", "chairMan", chairman, "mute", false, "errorCode", 0);
    }

    JSONObject conference(ImServer.Conf c) {
        return of("serialNumber", c.serial, "subject", c.subject, "participators", c.members);
    }

    /** The conference server calls the members; the chairman's phone rings as a meeting call. */
    int createConference(String subject, String membersJson, int cb) {
        ImServer.Conf c = new ImServer.Conf();
        c.serial = server().newId("c");
        c.subject = subject == null || subject.isEmpty() ? me.getString("name") + "的会议" : subject;
        c.chairman = sipAccount;
        c.members.add(participator(sipAccount, me.getString("name"), true));
        for (Object o : JSON.parseArray(membersJson)) {
            String number = ((JSONObject) o).getString("callNumber");
            if (number != null && !number.equals(sipAccount)) {
                c.members.add(participator(number, ((JSONObject) o).getString("name"), false));
            }
        }
        server().confs.put(c.serial, c);
        ok(cb, conference(c));
        for (JSONObject p : c.members) {
            if (!p.getString("callNumber").equals(sipAccount)) {
                dial(c.serial, p);
            }
        }
        int cid = incomingCall(c.chairman, "meet=conf~" + c.serial);
        meetingCalls.put(cid, c.serial);
        return 0;
    }

    /** A member's phone rings; one of the server's accounts answers. */
    private void dial(final String serial, final JSONObject p) {
        p.put("state", "STATE_CALLING");
        memberChanged(serial, p);
        final boolean known = server().accountByNumber(p.getString("callNumber")) != null;
        main.postDelayed(() -> {
            if ("STATE_CALLING".equals(p.getString("state"))) {
                p.put("state", known ? "STATE_CONNECTED" : "STATE_FAIL");
                p.put("errorCode", known ? 0 : 404);
                memberChanged(serial, p);
            }
        }, 2000);
    }

    private void memberChanged(String serial, JSONObject p) {
        event("confParticipator", of("serialNumber", serial, "participator", p));
    }

    private void setMember(String serial, String number, String state) {
        ImServer.Conf c = server().confs.get(serial);
        if (c != null) {
            for (JSONObject p : c.members) {
                if (p.getString("callNumber").equals(number)) {
                    p.put("state", state);
                    memberChanged(serial, p);
                }
            }
        }
    }

    JSONObject member(String serial, String id) {
        ImServer.Conf c = server().confs.get(serial);
        if (c != null) {
            for (JSONObject p : c.members) {
                if (p.getString("participatorID").equals(id)) {
                    return p;
                }
            }
        }
        return null;
    }

    int queryConference(String serial, int cb) {
        ImServer.Conf c = server().confs.get(serial);
        return c == null ? fail(cb, JMErrorCode.DATA_ERR_NODATA, "会议不存在") : ok(cb, conference(c));
    }

    int deleteConference(String serial, int cb) {
        if (server().confs.remove(serial) == null) {
            return fail(cb, JMErrorCode.DATA_ERR_NODATA, "会议不存在");
        }
        ok(cb, null);
        event("confFinish", of("serialNumber", serial));
        for (Map.Entry<Integer, String> e : new HashMap<>(meetingCalls).entrySet()) {
            if (e.getValue().equals(serial)) {
                peerHangsUp(e.getKey());
            }
        }
        return 0;
    }

    int addParticipator(String serial, String number, String name, int cb) {
        ImServer.Conf c = server().confs.get(serial);
        if (c == null) {
            return fail(cb, JMErrorCode.DATA_ERR_NODATA, "会议不存在");
        }
        JSONObject p = participator(number, name, false);
        c.members.add(p);
        ok(cb, null);
        dial(serial, p);
        return 0;
    }

    /** role: a MemberRole value; 1 and 2 are chairmen, 2 and 3 are muted. */
    int modifyRole(String serial, String id, String role, int cb) {
        JSONObject p = member(serial, id);
        if (p == null) {
            return fail(cb, JMErrorCode.DATA_ERR_NODATA, "成员不存在");
        }
        int r = Integer.parseInt(role);
        p.put("chairMan", r == 1 || r == 2);
        p.put("mute", r == 2 || r == 3);
        ok(cb, null);
        memberChanged(serial, p);
        return 0;
    }

    int hangupMember(String serial, String id, int cb) {
        JSONObject p = member(serial, id);
        if (p == null) {
            return fail(cb, JMErrorCode.DATA_ERR_NODATA, "成员不存在");
        }
        p.put("state", "STATE_IDLE");
        ok(cb, null);
        memberChanged(serial, p);
        return 0;
    }

    int redialMember(String serial, String id, int cb) {
        JSONObject p = member(serial, id);
        if (p == null) {
            return fail(cb, JMErrorCode.DATA_ERR_NODATA, "成员不存在");
        }
        ok(cb, null);
        dial(serial, p);
        return 0;
    }
}
