/*
 * Stand-in for the airport back end: the pieces of work of messages, suggestions, lost and found
 * and the customer service robot that are more than list/get/create/update/delete: the latest
 * message of each type, marking a type read, paths that pack ids, page and size into one segment,
 * lost items with photos, and answering a question from the robot's question-and-answer records.
 */
package com.galvera.stubs.server;

import com.galvera.stubs.server.ApsesServer.Call;
import com.galvera.stubs.server.ApsesServer.Fail;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

final class MessagesWorks {

    private MessagesWorks() {
    }

    /** GET rabbit/latest-one/all-type/{userId}: per type its name, unread count and newest message. */
    static Object latestByType(Call c, Route r) {
        Map<String, Map<String, Object>> out = new LinkedHashMap<>();
        for (Map<String, Object> m : c.server().records("messages")) {
            if (!Route.same(m.get("userId"), c.str("userId"))) {
                continue;
            }
            String type = String.valueOf(m.get("type"));
            Map<String, Object> row = out.computeIfAbsent(type, k -> new LinkedHashMap<>());
            if (m.get("typeName") != null) { // a message of a kind no record names carries its code only
                row.put("name", m.get("typeName"));
            }
            row.merge("count", "0".equals(Works.str(m.get("isRead"))) ? 1 : 0, (a, b) -> (Integer) a + (Integer) b);
            Object have = row.get("entity");
            if (have == null || text(m, "nowSendTime").compareTo(text(cast(have), "nowSendTime")) > 0) {
                Map<String, Object> entity = ApsesServer.copy(m);
                entity.put("typeCode", type);
                row.put("entity", entity);
            }
        }
        return out;
    }

    /** GET rabbit/read-message/{userId}/{typeCode}/{latestTime}: the type's messages sent until then are read. */
    static Object markRead(Call c, Route r) {
        int n = 0;
        for (Map<String, Object> m : c.server().records("messages")) {
            if (Route.same(m.get("userId"), c.str("userId")) && Route.same(m.get("type"), c.str("typeCode"))
                    && text(m, "nowSendTime").compareTo(c.str("latestTime")) <= 0) {
                m.put("isRead", "1");
                n++;
            }
        }
        return n + "条已读";
    }

    /** GET travel/advice/Advices/{adviserId},{page},{pageSize}: the adviser's advices, newest first, searched and paged (page from 0). */
    static Object advices(Call c, Route r) {
        String[] ids = c.str("ids").split(",");
        List<Map<String, Object>> found = new ArrayList<>();
        for (Map<String, Object> a : c.server().records("advices")) {
            if (Route.same(a.get("advicerId"), ids[0]) && contains(a.get("adviceCode"), c.str("adviceCode"))
                    && contains(a.get("adviceContent"), c.str("searchContent"))) {
                found.add(a);
            }
        }
        found.sort((x, y) -> text(y, "adviceSendTime").compareTo(text(x, "adviceSendTime")));
        return page(found, Integer.parseInt(ids[1]), Integer.parseInt(ids[2]));
    }

    /** POST travel/advice/addAdvice (query fields): a new advice with its code and time, no replies yet. */
    static Object addAdvice(Call c, Route r) {
        List<Map<String, Object>> rows = c.server().records("advices");
        Map<String, Object> a = new LinkedHashMap<>(c.in);
        long id = Route.nextId(rows, "adviceId");
        a.put("adviceId", id);
        a.put("adviceCode", ("1".equals(c.str("adviceType")) ? "JY" : "TS") + new SimpleDateFormat("yyyyMMdd").format(new Date()) + String.format("%04d", id));
        a.put("adviceSendTime", now("yyyy-MM-dd HH:mm:ss"));
        a.put("responses", new ArrayList<>());
        rows.add(a);
        return a;
    }

    /** GET travel/lost/getLostItems|findLostItems/{page},{pageSize}: items newest first, searched, of a helper when asked, paged (page from 0). */
    static Object lostItems(Call c, Route r) {
        return lostItems(c, false);
    }

    /** GET travel/lost/findLostItems: the staff lists, the items of the helper asked for, else the undisposed ones. */
    static Object staffLostItems(Call c, Route r) {
        return lostItems(c, true);
    }

    private static Object lostItems(Call c, boolean staff) {
        String[] ids = c.str("ids").split(",");
        List<Map<String, Object>> found = new ArrayList<>();
        for (Map<String, Object> i : c.server().records("lost_items")) {
            String search = c.str("searchContent");
            boolean hit = search == null || contains(i.get("itemName"), search) || contains(i.get("itemDescribe"), search);
            boolean undisposed = "未处理".equals(i.get("lostStatus"));
            if (hit && (c.str("assistanceUserId") == null ? !staff || undisposed : Route.same(i.get("assistanceUserId"), c.str("assistanceUserId")))) {
                found.add(i);
            }
        }
        found.sort((x, y) -> text(y, "lostSendTime").compareTo(text(x, "lostSendTime")));
        return page(found, Integer.parseInt(ids[0]), Integer.parseInt(ids[1]));
    }

    /** POST travel/lost/add/{userId} (query fields, photos as "files" parts): a new undisposed item. */
    static Object addLostItem(Call c, Route r) {
        List<Map<String, Object>> rows = c.server().records("lost_items");
        Map<String, Object> item = new LinkedHashMap<>(c.in);
        item.put("itemId", Route.nextId(rows, "itemId"));
        item.put("userId", Long.parseLong(c.str("userId")));
        item.put("imgPath", String.join(",", store(c)));
        item.put("lostStatus", "未处理");
        item.put("lostSendTime", now("yyyy-MM-dd'T'HH:mm:ss.SSS"));
        rows.add(item);
        return result(1, "登记成功");
    }

    /** PUT travel/lost/editLostItem/{itemId},{userId}: the owner's item takes the new fields and photo paths. */
    static Object editLostItem(Call c, Route r) throws Fail {
        String[] ids = c.str("ids").split(",");
        Map<String, Object> item = Route.find(c.server(), "lost_items", "itemId", ids[0], "物品不存在");
        if (!Route.same(item.get("userId"), ids[1])) {
            throw new Fail(403, "只能修改自己登记的物品");
        }
        for (Map.Entry<String, Object> e : c.in.entrySet()) {
            if (!"ids".equals(e.getKey())) {
                item.put("newImgPath".equals(e.getKey()) ? "imgPath" : e.getKey(), e.getValue());
            }
        }
        return result(1, "修改成功");
    }

    /** PUT travel/lost/settled/{itemId},{helperId}: the item is handled by that helper. */
    static Object settleLostItem(Call c, Route r) throws Fail {
        String[] ids = c.str("ids").split(",");
        Map<String, Object> item = Route.find(c.server(), "lost_items", "itemId", ids[0], "物品不存在");
        item.put("lostStatus", "已处理");
        item.put("assistanceUserId", Long.parseLong(ids[1]));
        item.put("settledTime", now("yyyy-MM-dd HH:mm:ss"));
        return result(1, "处理成功");
    }

    /** POST travel/lost/imgUpload (part "file"): the stored photo's path. */
    static Object uploadImage(Call c, Route r) throws Fail {
        List<String> ids = store(c);
        if (ids.isEmpty()) {
            throw new Fail(400, "没有上传文件");
        }
        return ids.get(0);
    }

    /** POST travel/customerService/voiceUpload: the recording is kept; the message is its path. */
    static Object voiceUpload(Call c, Route r) throws Fail {
        List<String> ids = store(c);
        if (ids.isEmpty()) {
            throw new Fail(400, "没有上传文件");
        }
        return result(200, ids.get(0));
    }

    /**
     * GET ask/ask/getAnswer.htm: the record whose question the asked text holds (the longest such),
     * else the record without a question. A recording (voiceFilePath) is not transcribed here, so
     * it gets the record for voice.
     */
    static Object answer(Call c, Route r) {
        boolean voice = c.str("voiceFilePath") != null;
        String ques = voice ? null : c.str("ques");
        Map<String, Object> best = null;
        Map<String, Object> fallback = null;
        for (Map<String, Object> a : c.server().records("robot_answers")) {
            String q = Works.str(a.get("question"));
            if (q == null || q.isEmpty()) {
                if (voice == Boolean.TRUE.equals(a.get("voice"))) {
                    fallback = a;
                }
            } else if (ques != null && ques.contains(q) && (best == null || q.length() > text(best, "question").length())) {
                best = a;
            }
        }
        Map<String, Object> a = best != null ? best : fallback;
        List<Object> similar = new ArrayList<>();
        for (Object s : a.get("similar") instanceof List ? (List<?>) a.get("similar") : Collections.emptyList()) {
            Map<String, Object> q = new LinkedHashMap<>();
            q.put("question", s);
            similar.add(q);
        }
        Map<String, Object> text = new LinkedHashMap<>();
        text.put("content", a.get("content"));
        text.put("question", similar);
        text.put("airlineType", a.get("airlineType"));
        Map<String, Object> out = new LinkedHashMap<>();
        out.put("text", text);
        return out;
    }

    // ------------------------------------------------------------------ helpers

    /** Keeps every file part like POST space does; answers their ids, the paths under space/. */
    private static List<String> store(Call c) {
        List<String> ids = new ArrayList<>();
        for (Object[] p : c.parts.values()) {
            ids.add((String) Works.keep(c, p).get("id"));
        }
        return ids;
    }

    private static List<Map<String, Object>> page(List<Map<String, Object>> all, int page, int size) {
        int from = Math.min(all.size(), Math.max(0, page) * size);
        return new ArrayList<>(all.subList(from, Math.min(all.size(), from + size)));
    }

    private static Map<String, Object> result(int code, String message) {
        Map<String, Object> out = new LinkedHashMap<>();
        out.put("code", code);
        out.put("message", message);
        out.put("content", null);
        return out;
    }

    private static boolean contains(Object field, String part) {
        return part == null || part.isEmpty() || (field != null && String.valueOf(field).contains(part));
    }

    private static String text(Map<String, Object> m, String field) {
        Object v = m.get(field);
        return v == null ? "" : String.valueOf(v);
    }

    @SuppressWarnings("unchecked")
    private static Map<String, Object> cast(Object o) {
        return (Map<String, Object>) o;
    }

    private static String now(String format) {
        return new SimpleDateFormat(format).format(new Date());
    }
}
