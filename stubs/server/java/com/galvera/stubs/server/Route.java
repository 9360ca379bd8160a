/*
 * Stand-in for the airport back end: one endpoint rule of the server stand-in. A rule names a
 * path (host and service prefix dropped), a collection and the generic work done on it (list,
 * page, one, count, create, upsert, update, delete) or a piece of work of its own, plus the
 * envelope the app's classes read (bare, BaseResult, BaseResult2, page, BaseResultService).
 */
package com.galvera.stubs.server;

import com.galvera.stubs.server.ApsesServer.Call;
import com.galvera.stubs.server.ApsesServer.Fail;

import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

public final class Route {

    public enum Op { LIST, PAGE, ONE, COUNT, CREATE, UPSERT, UPDATE, DELETE, WORK }

    /** BARE: the data itself; RESULT: BaseResult {code,message,content:String}; RESULT2: BaseResult2 {code,message,content:T};
     *  PAGE: a page bean {content,totalElements,...}; SERVICE: BaseResultService {code,message}; DATA: {data} (the locator SDK). */
    public enum Env { BARE, RESULT, RESULT2, PAGE, SERVICE, DATA }

    public interface Work {
        Object run(Call call, Route route) throws Fail;
    }

    /** Query keys that page a list rather than filter it. */
    static final Set<String> PAGING = new HashSet<>(Arrays.asList(
            "pageNumber", "pageSize", "page", "size", "pageNum", "pageNo", "rows", "current", "limit"));

    final String method;
    final String[] pattern;
    final String collection;
    final Op op;
    Work work;
    Env env = Env.BARE;
    int ok = 200;
    String message = "操作成功";
    String missing = "记录不存在";
    String idField = "id";
    int firstPage = 0;
    String orderBy;
    boolean allowNone;
    boolean service;
    String me;
    boolean meRequired;
    String[] sms;
    String[] same;
    List<String> by;
    final Map<String, List<String>> alias = new HashMap<>();
    final Map<String, Object> where = new LinkedHashMap<>();
    final Map<String, Object> set = new LinkedHashMap<>();
    final List<String> aesIn = new ArrayList<>();
    final List<String> aesOut = new ArrayList<>();

    private Route(String method, String path, String collection, Op op) {
        this.method = method;
        this.pattern = path.split("/");
        this.collection = collection;
        this.op = op;
    }

    // ------------------------------------------------------------------ building

    public static Route of(String method, String path, String collection, Op op) {
        return new Route(method, path, collection, op);
    }

    public static Route work(String method, String path, String collection, Work work) {
        Route r = new Route(method, path, collection, Op.WORK);
        r.work = work;
        return r;
    }

    /** The envelope and, for the enveloped ones, the code callers take as success. */
    public Route env(Env env) { this.env = env; return this; }
    public Route ok(int code) { this.ok = code; return this; }
    public Route msg(String message) { this.message = message; return this; }
    public Route missing(String message) { this.missing = message; return this; }
    public Route id(String idField) { this.idField = idField; return this; }
    /** The inputs that pick the record(s) written, read or removed. */
    public Route by(String... keys) { this.by = Arrays.asList(keys); return this; }
    /** Input key to record field(s); a key with several fields matches any of them, and writes the first. */
    public Route alias(String key, String... fields) { alias.put(key, Arrays.asList(fields)); return this; }
    public Route where(String field, Object value) { where.put(field, value); return this; }
    public Route set(String field, Object value) { set.put(field, value); return this; }
    /** "field" ascending, "-field" descending. */
    public Route orderBy(String field) { this.orderBy = field; return this; }
    public Route firstPage(int n) { this.firstPage = n; return this; }
    public Route allowNone() { this.allowNone = true; return this; }
    /** Needs a 综合服务平台 session (the JSESSIONID its login sets): 403 without one, as the platform answers. */
    public Route service() { this.service = true; return this; }
    /** The logged-in user's id (from the session cookie) as input key; required: 403 without a session. */
    public Route me(String key, boolean required) { this.me = key; this.meRequired = required; return this; }
    /** The SMS code in input codeKey must be the live one sent to the phone in input phoneKey. */
    public Route sms(String phoneKey, String codeKey) { this.sms = new String[]{phoneKey, codeKey}; return this; }
    /** Input key must equal the target's field, else the message. */
    public Route same(String key, String field, String message) { this.same = new String[]{key, field, message}; return this; }
    /** Inputs that come AES-encrypted while the route rule "AES - AES" has a hint. */
    public Route aesIn(String... keys) { aesIn.addAll(Arrays.asList(keys)); return this; }
    /** Record fields sent AES-encrypted while the route rule "AES - AES" has a hint. */
    public Route aesOut(String... fields) { aesOut.addAll(Arrays.asList(fields)); return this; }

    // ------------------------------------------------------------------ matching

    /** Length of the pattern when it matches the tail of the path, else -1; path variables go to vars. */
    int match(String method, String[] segs, Map<String, Object> vars) {
        if (!this.method.equals(method) || segs.length < pattern.length) {
            return -1;
        }
        int off = segs.length - pattern.length;
        Map<String, Object> found = new LinkedHashMap<>();
        for (int i = 0; i < pattern.length; i++) {
            String p = pattern[i];
            if (p.startsWith("{")) {
                found.put(p.substring(1, p.length() - 1), segs[off + i]);
            } else if (!p.equals(segs[off + i])) {
                return -1;
            }
        }
        vars.putAll(found);
        return pattern.length;
    }

    // ------------------------------------------------------------------ answering

    Object answer(Call call) throws Fail {
        ApsesServer server = call.server();
        if (!aesIn.isEmpty() && aesOn(server)) {
            for (String k : aesIn) {
                String v = call.str(k);
                if (v != null && !v.isEmpty()) {
                    call.in.put(k, aes("desEncrypt", v));
                }
            }
        }
        if (service && !serviceSession(call)) {
            throw new Fail(403, "未登录综合服务平台");
        }
        if (me != null) {
            Map<String, Object> session = session(call);
            if (session != null) {
                call.in.put(me, session.get("userId"));
            } else if (meRequired) {
                throw new Fail(403, "登录已失效,请重新登录");
            }
        }
        try {
            Object data = run(call);
            return wrap(ok, message, view(server, data), call.in);
        } catch (Fail f) {
            if ((env == Env.RESULT || env == Env.RESULT2) && f.status != 401 && f.status != 403) {
                return wrap(f.status, f.getMessage(), null, call.in);
            }
            throw f;
        }
    }

    private Object run(Call call) throws Fail {
        List<Map<String, Object>> rows = call.server().records(collection);
        switch (op) {
            case WORK:
                return work.run(call, this);
            case LIST:
                return sorted(filter(rows, call.in, keys(call)));
            case PAGE:
                return sorted(filter(rows, call.in, keys(call)));
            case COUNT:
                return filter(rows, call.in, keys(call)).size();
            case ONE:
                return one(rows, call);
            case CREATE:
                if (call.bodyList != null) {
                    List<Object> made = new ArrayList<>();
                    for (Object o : call.bodyList) {
                        if (o instanceof Map) {
                            made.add(create(rows, toInputs((Map<?, ?>) o)));
                        }
                    }
                    return made;
                }
                return create(rows, call.in);
            case UPSERT: {
                List<Map<String, Object>> found = filter(rows, call.in, by);
                return found.isEmpty() ? create(rows, call.in) : update(found.get(0), call);
            }
            case UPDATE:
                return update(one(rows, call), call);
            case DELETE: {
                List<Map<String, Object>> found = filter(rows, call.in, by);
                if (found.isEmpty() && !allowNone) {
                    throw new Fail(404, missing);
                }
                rows.removeAll(found);
                return found.size();
            }
            default:
                throw new IllegalStateException(op.name());
        }
    }

    private Collection<String> keys(Call call) {
        return by != null ? by : call.in.keySet();
    }

    Map<String, Object> one(List<Map<String, Object>> rows, Call call) throws Fail {
        List<Map<String, Object>> found = sorted(filter(rows, call.in, keys(call)));
        if (found.isEmpty()) {
            throw new Fail(404, missing);
        }
        return found.get(0);
    }

    /** Records matching every input of keys that names a known field (a key of "by" must match), and the constant filters. */
    List<Map<String, Object>> filter(List<Map<String, Object>> rows, Map<String, Object> in, Collection<String> keys) {
        List<Map<String, Object>> out = new ArrayList<>();
        synchronized (rows) {
            next:
            for (Map<String, Object> row : rows) {
                for (String key : keys) {
                    if (PAGING.contains(key)) {
                        continue;
                    }
                    Object value = in.get(key);
                    boolean must = by != null && by.contains(key);
                    if (!must && (value == null || "".equals(value) || !known(rows, fields(key)))) {
                        continue;
                    }
                    boolean hit = false;
                    for (String f : fields(key)) {
                        hit |= same(row.get(f), value);
                    }
                    if (!hit) {
                        continue next;
                    }
                }
                for (Map.Entry<String, Object> w : where.entrySet()) {
                    if (!same(row.get(w.getKey()), w.getValue())) {
                        continue next;
                    }
                }
                out.add(row);
            }
        }
        return out;
    }

    private Map<String, Object> create(List<Map<String, Object>> rows, Map<String, Object> in) {
        Map<String, Object> row = new LinkedHashMap<>();
        for (Map.Entry<String, Object> e : in.entrySet()) {
            if (!PAGING.contains(e.getKey())) {
                row.put(fields(e.getKey()).get(0), e.getValue());
            }
        }
        row.putAll(set);
        if (row.get(idField) == null || "".equals(row.get(idField))) {
            row.put(idField, nextId(rows, idField));
        }
        rows.add(row);
        return row;
    }

    private Map<String, Object> update(Map<String, Object> row, Call call) throws Fail {
        Set<String> skip = new HashSet<>();
        if (by != null) {
            skip.addAll(by);
        }
        if (me != null) {
            skip.add(me);
        }
        if (sms != null) {
            if (!Works.smsValid(call.server(), call.str(sms[0]), call.str(sms[1]))) {
                throw new Fail(400, "验证码错误或已过期");
            }
            skip.add(sms[1]);
        }
        if (same != null) {
            if (!same(row.get(same[1]), call.in.get(same[0]))) {
                throw new Fail(400, same[2]);
            }
            skip.add(same[0]);
        }
        for (Map.Entry<String, Object> e : call.in.entrySet()) {
            if (skip.contains(e.getKey()) || PAGING.contains(e.getKey())) {
                continue;
            }
            String field = fields(e.getKey()).get(0);
            row.put(field, like(row.get(field), e.getValue()));
        }
        row.putAll(set);
        return row;
    }

    private List<Map<String, Object>> sorted(List<Map<String, Object>> rows) {
        if (orderBy == null) {
            return rows;
        }
        boolean desc = orderBy.startsWith("-");
        String f = desc ? orderBy.substring(1) : orderBy;
        rows.sort((a, b) -> {
            int c = compare(a.get(f), b.get(f));
            return desc ? -c : c;
        });
        return rows;
    }

    // ------------------------------------------------------------------ output

    private Object view(ApsesServer server, Object data) {
        if (data instanceof Map) {
            @SuppressWarnings("unchecked")
            Map<String, Object> shown = ApsesServer.copy((Map<String, Object>) data);
            shown.remove("password"); // passwords never leave the back end
            if (!aesOut.isEmpty() && aesOn(server)) {
                for (String f : aesOut) {
                    Object v = shown.get(f);
                    if (v instanceof String && !((String) v).isEmpty()) {
                        shown.put(f, aes("encrypt", (String) v));
                    }
                }
            }
            return shown;
        }
        if (data instanceof List) {
            List<Object> shown = new ArrayList<>();
            for (Object o : (List<?>) data) {
                shown.add(view(server, o));
            }
            return shown;
        }
        return data;
    }

    private Object wrap(int code, String msg, Object data, Map<String, Object> in) {
        Map<String, Object> out = new LinkedHashMap<>();
        switch (env) {
            case RESULT:
                out.put("code", code);
                out.put("message", msg);
                out.put("content", data instanceof String ? data : null);
                return out;
            case RESULT2:
                out.put("code", code);
                out.put("message", msg);
                out.put("content", data);
                return out;
            case SERVICE:
                out.put("code", code);
                out.put("message", msg);
                return out;
            case PAGE:
                return page((List<?>) data, in);
            case DATA:
                out.put("data", data);
                return out;
            default:
                return data;
        }
    }

    /** A Spring-style page of the list; page number and size come from the request (pageNumber/page/pageNum, pageSize/size). */
    private Map<String, Object> page(List<?> all, Map<String, Object> in) {
        Object p = in.containsKey("pageNumber") ? in.get("pageNumber") : in.containsKey("page") ? in.get("page") : in.get("pageNum");
        Object z = in.containsKey("pageSize") ? in.get("pageSize") : in.get("size");
        int number = Math.max(0, number(p, firstPage) - firstPage);
        int size = Math.max(1, number(z, 20));
        int from = Math.min(all.size(), number * size);
        int to = Math.min(all.size(), from + size);
        Map<String, Object> out = new LinkedHashMap<>();
        out.put("content", new ArrayList<>(all.subList(from, to)));
        out.put("totalElements", all.size());
        out.put("totalPages", (all.size() + size - 1) / size);
        out.put("number", number + firstPage);
        out.put("size", size);
        out.put("numberOfElements", to - from);
        out.put("first", number == 0);
        out.put("last", to >= all.size());
        return out;
    }

    // ------------------------------------------------------------------ helpers

    List<String> fields(String key) {
        List<String> f = alias.get(key);
        return f != null ? f : Collections.singletonList(key);
    }

    private static boolean known(List<Map<String, Object>> rows, List<String> fields) {
        for (Map<String, Object> row : rows) {
            for (String f : fields) {
                if (row.containsKey(f)) {
                    return true;
                }
            }
        }
        return false;
    }

    /** Equal as text or as numbers; a list, or a comma-separated text, matches one of its items. */
    static boolean same(Object stored, Object given) {
        if (stored == null || given == null) {
            return stored == null && given == null;
        }
        String a = String.valueOf(stored);
        String b = String.valueOf(given);
        if (a.equals(b)) {
            return true;
        }
        if (stored instanceof Number || given instanceof Number) {
            try {
                return Double.parseDouble(a) == Double.parseDouble(b);
            } catch (NumberFormatException e) {
                return false;
            }
        }
        if (stored instanceof Collection) {
            for (Object o : (Collection<?>) stored) {
                if (same(o, given)) {
                    return true;
                }
            }
            return false;
        }
        if (a.contains(",")) {
            return Arrays.asList(a.split("\\s*,\\s*")).contains(b);
        }
        return false;
    }

    private static int compare(Object a, Object b) {
        if (a == null || b == null) {
            return a == null ? (b == null ? 0 : -1) : 1;
        }
        if (a instanceof Number && b instanceof Number) {
            return Double.compare(((Number) a).doubleValue(), ((Number) b).doubleValue());
        }
        return String.valueOf(a).compareTo(String.valueOf(b));
    }

    /** A text value given in a query keeps the type the field already has. */
    private static Object like(Object old, Object value) {
        if (!(value instanceof String) || old == null) {
            return value;
        }
        String s = (String) value;
        try {
            if (old instanceof Long || old instanceof Integer) {
                return Long.parseLong(s);
            }
            if (old instanceof Double) {
                return Double.parseDouble(s);
            }
            if (old instanceof Boolean) {
                return Boolean.parseBoolean(s);
            }
        } catch (NumberFormatException e) {
            return value;
        }
        return value;
    }

    /** One more than the largest number in the field of the rows. */
    static long nextId(List<Map<String, Object>> rows, String field) {
        long max = 0;
        synchronized (rows) {
            for (Map<String, Object> row : rows) {
                Object id = row.get(field);
                if (id instanceof Number) {
                    max = Math.max(max, ((Number) id).longValue());
                }
            }
        }
        return max + 1;
    }

    private static int number(Object v, int fallback) {
        if (v == null || "".equals(v)) {
            return fallback;
        }
        try {
            return (int) Double.parseDouble(String.valueOf(v));
        } catch (NumberFormatException e) {
            return fallback;
        }
    }

    private static Map<String, Object> toInputs(Map<?, ?> m) {
        Map<String, Object> in = new LinkedHashMap<>();
        for (Map.Entry<?, ?> e : m.entrySet()) {
            in.put(String.valueOf(e.getKey()), e.getValue());
        }
        return in;
    }

    /** The row of the collection whose field holds the value (a null value matches none), else a 404 with the message. */
    static Map<String, Object> find(ApsesServer server, String collection, String field, Object value, String missing) throws Fail {
        List<Map<String, Object>> rows = server.records(collection);
        synchronized (rows) {
            for (Map<String, Object> row : rows) {
                if (value != null && same(row.get(field), value)) {
                    return row;
                }
            }
        }
        throw new Fail(404, missing);
    }

    /** The session of the request's cookie, if any. */
    static Map<String, Object> session(Call call) {
        String token = call.cookie("SESSION");
        if (token == null) {
            return null;
        }
        for (Map<String, Object> s : call.server().records("sessions")) {
            if (token.equals(s.get("token"))) {
                return s;
            }
        }
        return null;
    }

    /** True when the request's JSESSIONID cookie is a live 综合服务平台 session. */
    static boolean serviceSession(Call call) {
        String token = call.cookie("JSESSIONID");
        for (Map<String, Object> s : call.server().records("service_sessions")) {
            if (token != null && token.equals(s.get("token"))) {
                return true;
            }
        }
        return false;
    }

    /** True while the route rule "AES - AES" carries a hint. */
    static boolean aesOn(ApsesServer server) {
        for (Map<String, Object> rule : server.records("route_rules")) {
            if ("AES - AES".equals(rule.get("ruleName")) && rule.get("hint") != null) {
                return true;
            }
        }
        return false;
    }

    /** The app's own AESUtils (encrypt / desEncrypt with its AES_KEY and AES_IV), so both sides agree. */
    static String aes(String which, String value) {
        try {
            Class<?> c = Class.forName("com.galvera.libutils.common.AESUtils", true, Route.class.getClassLoader());
            Field key = c.getDeclaredField("AES_KEY");
            Field iv = c.getDeclaredField("AES_IV");
            key.setAccessible(true);
            iv.setAccessible(true);
            Method m = c.getMethod(which, String.class, String.class, String.class);
            Object out = m.invoke(null, value, key.get(null), iv.get(null));
            return out == null ? value : String.valueOf(out).trim();
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException("AESUtils not usable", e);
        }
    }
}
