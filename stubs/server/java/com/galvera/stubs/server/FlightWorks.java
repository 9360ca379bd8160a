/*
 * Stand-in for the airport back end: the flight and journey work of the server stand-in
 * (module_flightinfo). Flights are stored with a day offset from today; their times carry "{D}",
 * the flight's date, filled in on the way out. While the route rule "SAFETY - SAFETY" has the hint
 * "true", flight answers go out as Base64 text of zlib-deflated JSON, as the app unpacks them.
 */
package com.galvera.stubs.server;

import com.galvera.stubs.server.ApsesServer.Call;
import com.galvera.stubs.server.ApsesServer.Fail;

import java.io.ByteArrayOutputStream;
import java.nio.charset.StandardCharsets;
import java.time.LocalDate;
import java.util.ArrayList;
import java.util.Base64;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.zip.Deflater;

final class FlightWorks {

    private FlightWorks() {
    }

    /** A flight as the app reads it: its date filled in, and the user's journey on it, if any. */
    static Map<String, Object> flight(ApsesServer s, Map<String, Object> rec, Object userId) {
        String date = LocalDate.now().plusDays(((Number) rec.get("dayOffset")).longValue()).toString();
        Map<String, Object> f = ApsesServer.GSON.fromJson(ApsesServer.GSON.toJson(rec).replace("{D}", date),
                new com.google.gson.reflect.TypeToken<LinkedHashMap<String, Object>>() { }.getType());
        f.put("flightDate", date);
        if (userId != null) {
            for (Map<String, Object> j : s.records("journeys")) {
                if (Route.same(j.get("userId"), userId) && Route.same(j.get("flightId"), rec.get("fid"))) {
                    f.put("journey", ApsesServer.copy(j));
                    f.put("isJourney", true);
                }
            }
        }
        return f;
    }

    /** GET flight/flights/flight-code-date/user and air-line-date/user: the day's flights, one page. */
    static Object flights(Call c, Route r) {
        String code = c.str("flightCode");
        List<Object> found = new ArrayList<>();
        for (Map<String, Object> rec : c.server().records("flights")) {
            Map<String, Object> f = flight(c.server(), rec, c.in.get("userId"));
            boolean hit = code != null ? code.equalsIgnoreCase(String.valueOf(f.get("fnum")))
                    : Route.same(rec.get("takeOffCityCode"), c.str("takeOffCityCode")) && Route.same(rec.get("landCityCode"), c.str("landCityCode"));
            if (hit && f.get("flightDate").equals(c.str("date"))) {
                found.add(f);
            }
        }
        int page = Integer.parseInt(c.str(code != null ? "pageNo" : "page"));
        int size = Integer.parseInt(c.str("pageSize"));
        int from = Math.min(found.size(), page * size);
        return safety(c.server(), found.subList(from, Math.min(found.size(), from + size)));
    }

    /** GET flight/flight/{flightId}/user/{userId}, and flight/flight/{flightId} for a guest. */
    static Object oneFlight(Call c, Route r) throws Fail {
        Map<String, Object> rec = Route.find(c.server(), "flights", "fid", c.str("flightId"), "航班不存在");
        return safety(c.server(), flight(c.server(), rec, c.in.get("userId")));
    }

    static Object safety(ApsesServer s, Object data) {
        return Works.safetyOn(s) ? compress(ApsesServer.GSON.toJson(data)) : data;
    }

    static String compress(String text) {
        Deflater deflater = new Deflater();
        deflater.setInput(text.getBytes(StandardCharsets.UTF_8));
        deflater.finish();
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buf = new byte[4096];
        while (!deflater.finished()) {
            out.write(buf, 0, deflater.deflate(buf));
        }
        deflater.end();
        return Base64.getEncoder().encodeToString(out.toByteArray());
    }

    /** The user's journeys, each with its flight; future ones fly today or later. */
    static List<Map<String, Object>> journeys(ApsesServer s, Object userId, boolean future) {
        List<Map<String, Object>> out = new ArrayList<>();
        for (Map<String, Object> j : s.records("journeys")) {
            if (!Route.same(j.get("userId"), userId)) {
                continue;
            }
            for (Map<String, Object> rec : s.records("flights")) {
                if (Route.same(rec.get("fid"), j.get("flightId")) && (((Number) rec.get("dayOffset")).intValue() >= 0) == future) {
                    Map<String, Object> journey = ApsesServer.copy(j);
                    Map<String, Object> f = flight(s, rec, null);
                    f.put("journey", ApsesServer.copy(j));
                    journey.put("flight", f);
                    journey.put("takeOffCity", ((Map<?, ?>) f.get("takeOffCity")).get("cn"));
                    journey.put("landCity", ((Map<?, ?>) f.get("landCity")).get("cn"));
                    journey.put("unreadMessageCount", unread(s, userId, j.get("flightId")));
                    out.add(journey);
                }
            }
        }
        out.sort((a, b) -> String.valueOf(((Map<?, ?>) a.get("flight")).get("flightDate"))
                .compareTo(String.valueOf(((Map<?, ?>) b.get("flight")).get("flightDate"))));
        return out;
    }

    /** GET journey/future|history/{userId}/{page}/{pageSize}. */
    static Object journeyPage(Call c, Route r) {
        List<Map<String, Object>> all = journeys(c.server(), c.in.get("userId"), r.pattern[1].equals("future"));
        int size = Integer.parseInt(c.str("pageSize"));
        int from = Math.min(all.size(), Integer.parseInt(c.str("page")) * size);
        return new ArrayList<>(all.subList(from, Math.min(all.size(), from + size)));
    }

    /** GET journey/current/{userId}: the journey being executed, or null. */
    static Object currentJourney(Call c, Route r) {
        for (Map<String, Object> j : journeys(c.server(), c.in.get("userId"), true)) {
            if (Boolean.TRUE.equals(j.get("executing"))) {
                return j;
            }
        }
        return null;
    }

    /** GET journey/latest/future/{userId}: the next journey, or null. */
    static Object latestJourney(Call c, Route r) {
        List<Map<String, Object>> future = journeys(c.server(), c.in.get("userId"), true);
        return future.isEmpty() ? null : future.get(0);
    }

    /** POST journey/?flightId&userId&followerType: follows the flight (again, with the new type). */
    static Object addJourney(Call c, Route r) throws Fail {
        if (c.str("userId") == null || c.str("flightId") == null) {
            throw new Fail(400, "参数错误");
        }
        List<Map<String, Object>> rows = c.server().records("journeys");
        Map<String, Object> j = null;
        for (Map<String, Object> row : rows) {
            if (Route.same(row.get("userId"), c.str("userId")) && Route.same(row.get("flightId"), c.str("flightId"))) {
                j = row;
            }
        }
        if (j == null) {
            j = new LinkedHashMap<>();
            j.put("id", Route.nextId(rows, "id"));
            j.put("userId", Long.parseLong(c.str("userId")));
            j.put("flightId", c.str("flightId"));
            j.put("executing", false);
            rows.add(j);
        }
        j.put("followerType", Integer.parseInt(c.str("followerType")));
        return result(j);
    }

    /** POST journey/execute/{userId}/{JourneyId}/{isExecuting}: one executing journey a user. */
    static Object executeJourney(Call c, Route r) throws Fail {
        boolean on = Boolean.parseBoolean(c.str("isExecuting"));
        Map<String, Object> hit = null;
        for (Map<String, Object> j : c.server().records("journeys")) {
            if (Route.same(j.get("userId"), c.str("userId"))) {
                if (Route.same(j.get("id"), c.str("JourneyId"))) {
                    j.put("executing", on);
                    hit = j;
                } else if (on) {
                    j.put("executing", false);
                }
            }
        }
        if (hit == null) {
            throw new Fail(404, "行程不存在");
        }
        return result(hit);
    }

    private static Map<String, Object> result(Map<String, Object> j) {
        Map<String, Object> out = ApsesServer.copy(j);
        out.put("isExecuting", j.get("executing"));
        return out;
    }

    /** GET journey/stat/{userId}: how many current and history journeys. */
    static Object stat(Call c, Route r) {
        Map<String, Object> out = new LinkedHashMap<>();
        out.put("current", journeys(c.server(), c.in.get("userId"), true).size());
        out.put("history", journeys(c.server(), c.in.get("userId"), false).size());
        return out;
    }

    /** GET journey/count/{userId}: totals of the past journeys (distance in km, time in hours). */
    static Object count(Call c, Route r) {
        double distance = 0;
        double time = 0;
        List<Map<String, Object>> past = journeys(c.server(), c.in.get("userId"), false);
        for (Map<String, Object> j : past) {
            Map<?, ?> f = (Map<?, ?>) j.get("flight");
            distance += f.get("flightDistance") instanceof Number ? ((Number) f.get("flightDistance")).doubleValue() : 0;
            time += f.get("fltTimeMilli") instanceof Number ? ((Number) f.get("fltTimeMilli")).doubleValue() / 3600000 : 0;
        }
        Map<String, Object> out = new LinkedHashMap<>();
        out.put("count", past.size());
        out.put("distance", distance);
        out.put("time", time);
        return out;
    }

    static int unread(ApsesServer s, Object userId, Object flightId) {
        int n = 0;
        for (Map<String, Object> m : s.records("journey_notices")) {
            if (Route.same(m.get("userId"), userId) && Route.same(m.get("flightId"), flightId) && !Boolean.TRUE.equals(m.get("read"))) {
                n++;
            }
        }
        return n;
    }

    /** GET journey/journey-notice-message/count-unread/{userId}/{flightId}. */
    static Object unreadCount(Call c, Route r) {
        return unread(c.server(), c.in.get("userId"), c.in.get("flightId"));
    }

    /** POST journey/journey-notice-message/read-all-message/{userId}/{flightId}. */
    static Object readAll(Call c, Route r) {
        for (Map<String, Object> m : c.server().records("journey_notices")) {
            if (Route.same(m.get("userId"), c.str("userId")) && Route.same(m.get("flightId"), c.str("flightId"))) {
                m.put("read", true);
            }
        }
        return null;
    }

    /** PUT emergency/flight-message/passenger-evaluation: the score goes onto the delay service's dispatch (a bus, meal or hotel). */
    static Object evaluateDelay(Call c, Route r) throws Fail {
        for (Map<String, Object> service : c.server().records(r.collection)) {
            for (String kind : new String[]{"buses", "meals", "hotels"}) {
                for (Object o : (List<?>) service.getOrDefault(kind, new ArrayList<>())) {
                    @SuppressWarnings("unchecked")
                    Map<String, Object> dispatch = (Map<String, Object>) o;
                    if (Route.same(dispatch.get("dispatchId"), c.in.get("dispatchId"))) {
                        dispatch.put("score", c.in.get("score"));
                        dispatch.put("evaluationDetail", c.in.get("evaluationDetail"));
                        return dispatch;
                    }
                }
            }
        }
        throw new Fail(404, "服务不存在");
    }
}
