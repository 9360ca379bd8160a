/*
 * Stand-in for the airport back end: the work of the staff-flight endpoints (module_service_flight)
 * that is more than a plain list or get: flights dated relative to today (the seed gives a day
 * offset and clock times), applying delay, special-passenger and transit dispatches for a flight
 * found by its business key, entering meal, hotel and bus details of a dispatch, and the default
 * plan times of a special dispatch type.
 */
package com.galvera.stubs.server;

import com.galvera.stubs.server.ApsesServer.Call;
import com.galvera.stubs.server.ApsesServer.Fail;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

final class StaffFlightWorks {

    static final String FLIGHTS = "staff_flights";
    static final String DISPATCHES = "flight_dispatches";
    private static final String TIME = "yyyy-MM-dd HH:mm:ss";

    private StaffFlightWorks() {
    }

    // ------------------------------------------------------------------ flights

    /** Gives each seeded flight its date: planDate, planTime and realTime from "day" (offset from today) and the clock times. */
    static List<Map<String, Object>> flights(ApsesServer s) {
        List<Map<String, Object>> rows = s.records(FLIGHTS);
        synchronized (rows) {
            for (Map<String, Object> f : rows) {
                if (f.get("planDate") == null) {
                    Calendar day = Calendar.getInstance();
                    day.add(Calendar.DAY_OF_MONTH, ((Number) f.getOrDefault("day", 0L)).intValue());
                    String date = new SimpleDateFormat("yyyy-MM-dd").format(day.getTime());
                    f.put("planDate", date);
                    f.put("planTime", date + " " + f.get("planClock") + ":00");
                    f.put("realTime", f.get("realClock") == null ? null : date + " " + f.get("realClock") + ":00");
                }
            }
        }
        return rows;
    }

    /** GET comprehensive/flight/mobile[/dyn]: flights matching the query (number, direction, region, airline, city, date), by plan time; dyn defaults to today. */
    static Object flightPage(Call c, Route r) {
        List<Map<String, Object>> rows = flights(c.server());
        Map<String, Object> in = new LinkedHashMap<>(c.in);
        if (c.path.endsWith("/dyn") && (in.get("planDate") == null || "".equals(in.get("planDate")))) {
            in.put("planDate", new SimpleDateFormat("yyyy-MM-dd").format(new Date()));
        }
        List<Map<String, Object>> found = r.filter(rows, in, in.keySet());
        found.sort((a, b) -> String.valueOf(a.get("planTime")).compareTo(String.valueOf(b.get("planTime"))));
        return found;
    }

    /** GET comprehensive/flight/mobile/{flightId}. */
    static Object flight(Call c, Route r) throws Fail {
        flights(c.server());
        return flightBy(c.server(), "id", c.str("flightId"));
    }

    /** GET emergency/abnormal-index/is-abnormal: whether the flight is abnormal (delayed or cancelled). */
    static Object isAbnormal(Call c, Route r) throws Fail {
        return Boolean.TRUE.equals(flightBy(c.server(), "id", c.str("flightId")).get("abnormal"));
    }

    /** GET comprehensive/dispatch-time-default/flight-dispatch-code: the type's minute offsets applied to the flight's plan time. */
    static Object planTime(Call c, Route r) throws Fail {
        flights(c.server());
        Map<String, Object> flight = flightBy(c.server(), "id", c.str("flightId"));
        Map<String, Object> t = Route.find(c.server(), "flight_special_types", "dispatchCode", c.str("dispatchCode"), "调度类型不存在");
        Date plan = parse(String.valueOf(flight.get("planTime")), TIME);
        Map<String, Object> out = new LinkedHashMap<>();
        out.put("planStartTime", format(minutes(plan, t.get("startOffset")), TIME));
        out.put("planEndTime", format(minutes(plan, t.get("endOffset")), TIME));
        return out;
    }

    // ------------------------------------------------------------------ dispatches

    /** PUT emergency/abnormal-index/dispatch: a delay service (meal, hotel, bus) for the flight of bizKey. */
    static Object applyDelay(Call c, Route r) throws Fail {
        Map<String, Object> d = dispatch(c, "DELAY", c.str("dispatchTypeCode"));
        d.put("planStartTime", iso(c.str("planStartTime")));
        d.put("planFinishTime", iso(c.str("planEndTime")));
        d.put("meals", new ArrayList<>());
        d.put("hotels", new ArrayList<>());
        d.put("buses", c.in.get("hotelDtos") != null ? c.in.get("hotelDtos") : new ArrayList<>());
        return d;
    }

    /** PUT special/operating/send: a special-passenger dispatch; times come as yyyyMMddHHmmss. */
    static Object sendSpecial(Call c, Route r) throws Fail {
        Map<String, Object> d = dispatch(c, "SPECIAL", c.str("taskCode"));
        d.put("planStartTime", format(parse(c.str("planStartTime"), "yyyyMMddHHmmss"), TIME));
        d.put("planFinishTime", format(parse(c.str("planEndTime"), "yyyyMMddHHmmss"), TIME));
        d.put("specPasses", 1);
        return d;
    }

    /** POST transit/mobile/dispatch/apply: a transit baggage or guide dispatch. */
    static Object applyTransit(Call c, Route r) throws Fail {
        Map<String, Object> d = dispatch(c, "TRANSIT", c.str("dispatchCode"));
        d.put("planStart", c.str("planStart"));
        d.put("planFinish", c.str("planEnd"));
        d.put("count", 0);
        d.put("dispatchStateCode", "RESERVED");
        return d;
    }

    /** GET transit/mobile/flight/task: the flight's transit dispatches, baggage and guide apart. */
    static Object transitTasks(Call c, Route r) {
        List<Object> baggage = new ArrayList<>();
        List<Object> guide = new ArrayList<>();
        for (Map<String, Object> d : c.server().records(DISPATCHES)) {
            if ("TRANSIT".equals(d.get("category")) && Route.same(d.get("bizKey"), c.str("bizKey"))) {
                ("ISP_TRANSIT_BAGGAGE".equals(d.get("dispatchCode")) ? baggage : guide).add(ApsesServer.copy(d));
            }
        }
        Map<String, Object> out = new LinkedHashMap<>();
        out.put("baggageTasks", baggage);
        out.put("passengerTasks", guide);
        return out;
    }

    /** PUT emergency/abnormal-index/dispatch/info-modify: adds or edits the meals, hotels or buses of a dispatch. */
    @SuppressWarnings("unchecked")
    static Object infoModify(Call c, Route r) throws Fail {
        ApsesServer s = c.server();
        List<Object> changed = new ArrayList<>();
        for (Object o : list(c.in.get("foodDto"))) {
            Map<String, Object> in = (Map<String, Object>) o;
            Map<String, Object> meal = entry(dispatchById(s, in.get("dispatchId")), "meals", in.get("id"));
            meal.put("boardingGate", in.get("boardingGate"));
            meal.put("foodType", in.get("foodType"));
            meal.put("foodName", name(s, "flight_food_types", "code", in.get("foodType"), "name"));
            meal.put("caterCode", in.get("caterCode"));
            meal.put("caterName", name(s, "flight_serve_dicts", "code", in.get("caterCode"), "name"));
            meal.put("mealNumber", in.get("serviceNumber"));
            changed.add(meal);
        }
        for (Object o : list(c.in.get("hotelDtos"))) {
            Map<String, Object> in = (Map<String, Object>) o;
            Map<String, Object> hotel = entry(dispatchById(s, in.get("dispatchId")), "hotels", in.get("id"));
            hotel.put("serviceNum", in.get("serviceNum") == null ? null : Long.parseLong(String.valueOf(in.get("serviceNum"))));
            hotel.put("venue", name(s, "flight_serve_dicts", "code", in.get("venue"), "name"));
            for (Map<String, Object> h : s.records("flight_hotels")) {
                if (Route.same(h.get("id"), in.get("hotelId"))) {
                    hotel.put("hotel", ApsesServer.copy(h));
                }
            }
            changed.add(hotel);
        }
        for (Object o : list(c.in.get("busDto"))) {
            Map<String, Object> in = (Map<String, Object>) o;
            Map<String, Object> bus = entry(dispatchById(s, in.get("dispatchId")), "buses", in.get("id"));
            bus.putAll(in);
            changed.add(bus);
        }
        if (changed.isEmpty()) {
            throw new Fail(400, "没有录入信息");
        }
        return changed;
    }

    // ------------------------------------------------------------------ helpers

    /** A new dispatch of the category for the flight whose business key the request gives. */
    private static Map<String, Object> dispatch(Call c, String category, String code) throws Fail {
        ApsesServer s = c.server();
        Map<String, Object> flight = flightBy(s, "bizKey", c.str("bizKey"));
        if (code == null || code.isEmpty()) {
            throw new Fail(400, "调度类型为空");
        }
        List<Map<String, Object>> rows = s.records(DISPATCHES);
        long id = Route.nextId(rows, "dispatchId");
        int order = 0;
        for (Map<String, Object> d : rows) {
            if (Route.same(d.get("bizKey"), flight.get("bizKey")) && Route.same(d.get("dispatchCode"), code)) {
                order++;
            }
        }
        Map<String, Object> d = new LinkedHashMap<>();
        d.put("dispatchId", id);
        d.put("id", String.valueOf(id));
        d.put("category", category);
        d.put("bizKey", flight.get("bizKey"));
        d.put("flightId", String.valueOf(flight.get("id")));
        d.put("flightNo", flight.get("flightNo"));
        d.put("dispatchCode", code);
        d.put("serviceCode", code);
        Object content = name(s, "flight_dispatch_types", "code", code, "name");
        d.put("serviceContent", content);
        d.put("dispatchTypeContent", content);
        d.put("content", content);
        d.put("dispatchOrder", String.valueOf(order + 1));
        d.put("taskOrder", order + 1);
        d.put("serviceState", "待执行");
        rows.add(d);
        return d;
    }

    private static Map<String, Object> flightBy(ApsesServer s, String field, String value) throws Fail {
        return Route.find(s, FLIGHTS, field, value, "航班不存在");
    }

    private static Map<String, Object> dispatchById(ApsesServer s, Object id) throws Fail {
        return Route.find(s, DISPATCHES, "dispatchId", id, "调度任务不存在");
    }

    /** The entry of the dispatch's list with that id, or a new one with the next id. */
    @SuppressWarnings("unchecked")
    private static Map<String, Object> entry(Map<String, Object> dispatch, String listName, Object id) {
        List<Object> entries = (List<Object>) dispatch.computeIfAbsent(listName, k -> new ArrayList<>());
        long max = 0;
        for (Object o : entries) {
            Map<String, Object> e = (Map<String, Object>) o;
            if (id != null && Route.same(e.get("id"), id)) {
                return e;
            }
            Object eid = e.get("id");
            max = Math.max(max, eid instanceof Number ? ((Number) eid).longValue() : 0);
        }
        Map<String, Object> e = new LinkedHashMap<>();
        e.put("id", max + 1);
        entries.add(e);
        return e;
    }

    private static Object name(ApsesServer s, String collection, String key, Object value, String field) {
        for (Map<String, Object> row : s.records(collection)) {
            if (value != null && Route.same(row.get(key), value)) {
                return row.get(field);
            }
        }
        return value;
    }

    private static List<?> list(Object o) {
        return o instanceof List ? (List<?>) o : new ArrayList<>();
    }

    /** yyyy-MM-dd HH:mm:ss to the ISO form the delay list reads (yyyy-MM-dd'T'HH:mm:ss.SSSZ). */
    private static String iso(String time) throws Fail {
        return format(parse(time, TIME), "yyyy-MM-dd'T'HH:mm:ss.SSSZ");
    }

    private static Date minutes(Date from, Object offset) {
        return new Date(from.getTime() + ((Number) offset).longValue() * 60000L);
    }

    private static Date parse(String text, String pattern) throws Fail {
        try {
            return new SimpleDateFormat(pattern).parse(text);
        } catch (ParseException | NullPointerException e) {
            throw new Fail(400, "时间格式错误");
        }
    }

    private static String format(Date date, String pattern) {
        return new SimpleDateFormat(pattern).format(date);
    }
}
