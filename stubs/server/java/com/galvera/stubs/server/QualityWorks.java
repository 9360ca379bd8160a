/*
 * Stand-in for the airport back end: the pieces of work of the service-quality endpoints
 * (module_service_quality) that are more than list/get/create/update on a collection: the staff
 * member's current and finished tasks, a dispatch's state moving on accept, start and end (and
 * back on a cancel), refusals, abnormal records, new-task pushes, transfer passengers grouped by
 * onward flight, questionnaire history and the standard documents' files.
 */
package com.galvera.stubs.server;

import com.galvera.stubs.server.ApsesServer.Call;
import com.galvera.stubs.server.ApsesServer.Fail;

import java.nio.charset.StandardCharsets;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;

final class QualityWorks {

    /** States of a dispatch that count as finished (the "完成任务" tab). */
    static final List<String> DONE = Arrays.asList("TO_BE_EVALUATED", "FINISH");

    private QualityWorks() {
    }

    /** GET special/mobile/list-staff/{GOING|HISTORY}?userCode: the staff member's special-passenger tasks. */
    static Object specialTasks(Call c, Route r) {
        List<Object> out = new ArrayList<>();
        for (Map<String, Object> t : mine(c, r, "userCode", "HISTORY".equals(c.str("state")))) {
            Map<String, Object> row = ApsesServer.copy(t);
            Object people = t.get("specPass");
            row.put("specPass", people instanceof List ? ((List<?>) people).size() : 0); // the list shows how many
            out.add(row);
        }
        return out;
    }

    /** GET emergency/flight-message/mobile-worker/dispatch-all?isFinished=0|1&workNo: the delay-service tasks. */
    static Object delayTasks(Call c, Route r) {
        return mine(c, r, "workNo", "1".equals(c.str("isFinished")));
    }

    private static List<Map<String, Object>> mine(Call c, Route r, String who, boolean finished) {
        List<Map<String, Object>> out = new ArrayList<>();
        for (Map<String, Object> t : c.server().records(r.collection)) {
            if (Route.same(t.get(who), c.str(who)) && finished == DONE.contains(Works.str(t.get("serviceStateCode")))) {
                out.add(t);
            }
        }
        return out;
    }

    /** GET emergency/flight-message/message/dispatch-details?dispatchId: a delay dispatch, the staff member's or a flight's. */
    static Object delayTask(Call c, Route r) throws Fail {
        for (String col : new String[]{r.collection, StaffFlightWorks.DISPATCHES}) {
            for (Map<String, Object> t : c.server().records(col)) {
                if (Route.same(t.get("dispatchId"), c.in.get("dispatchId"))) {
                    return t;
                }
            }
        }
        throw new Fail(404, "调度任务不存在");
    }

    /** PUT ...accept: the dispatch picked by bizKey, dispatchCode and dispatchOrder (or dispatchId) is received. */
    static Object accept(Call c, Route r) throws Fail {
        Map<String, Object> t = dispatch(c, r);
        state(t, "TO_BE_SERVICED");
        t.put("isRefused", false);
        return "";
    }

    /** PUT ...start: a start time starts the service, an empty one takes the start back. */
    static Object start(Call c, Route r) throws Fail {
        return report(c, r, "realStartTime", "SERVICING", "TO_BE_SERVICED");
    }

    /** PUT ...end: an end time ends the service (to be evaluated), an empty one takes the end back. */
    static Object end(Call c, Route r) throws Fail {
        return report(c, r, "realEndTime", "TO_BE_EVALUATED", "SERVICING");
    }

    private static Object report(Call c, Route r, String timeKey, String done, String undone) throws Fail {
        Map<String, Object> t = dispatch(c, r);
        state(t, empty(c.str(timeKey)) ? undone : done);
        t.put(timeKey, c.str(timeKey));
        return "";
    }

    /** POST transfer/mobile/task/progress {dispatchId, taskLink, ...}: a transfer task moves on by the reported link. */
    static Object transitProgress(Call c, Route r) throws Fail {
        Map<String, Object> t = Route.find(c.server(), r.collection, "dispatchId", c.in.get("dispatchId"), "任务不存在");
        String link = c.str("taskLink");
        String code = link == null ? null : TRANSIT_LINKS.get(link);
        if (code != null) {
            t.put("dispatchStateCode", code);
            t.put("finished", DONE.contains(code));
        }
        if ("TASK_REFUSE".equals(link)) {
            t.put("refused", true);
        }
        if (link != null && link.startsWith("TASK_ABNORMAL_")) {
            transitAbnormal(c, link);
        }
        return "";
    }

    /**
     * The transfer abnormal steps: a start opens a record of the dispatch named after the chosen
     * reason, a finish closes the open record of that reason; their cancels take them back.
     */
    private static void transitAbnormal(Call c, String link) throws Fail {
        List<Map<String, Object>> rows = c.server().records("quality_abnormals");
        if ("TASK_ABNORMAL_START".equals(link)) {
            Map<String, Object> a = new LinkedHashMap<>();
            a.put("dispatchId", c.in.get("dispatchId"));
            a.put("abnCode", c.str("abnCode"));
            a.put("abnId", c.str("abnId"));
            a.put("abnReason", Route.find(c.server(), "quality_transfer_abn_reasons", "id", c.in.get("abnId"), "异常原因不存在").get("name"));
            a.put("abnStartTime", c.str("receiveTime"));
            a.put("abnStartReporter", c.str("userCode"));
            a.put("memo", c.str("reason"));
            a.put("gosAbnId", UUID.randomUUID().toString().replace("-", ""));
            rows.add(a);
            return;
        }
        boolean ended = link.startsWith("TASK_ABNORMAL_FINISH_");
        for (Map<String, Object> a : rows) {
            if (Route.same(a.get("dispatchId"), c.in.get("dispatchId")) && Route.same(a.get("abnId"), c.in.get("abnId"))
                    && ended == !empty(Works.str(a.get("abnEndTime")))) {
                if ("TASK_ABNORMAL_CANCEL".equals(link)) {
                    rows.remove(a);
                } else {
                    a.put("abnEndTime", ended ? null : c.str("receiveTime"));
                    a.put("abnEndReporter", ended ? null : c.str("userCode"));
                }
                return;
            }
        }
        throw new Fail(404, "异常记录不存在");
    }

    private static final Map<String, String> TRANSIT_LINKS = new LinkedHashMap<>();

    static {
        TRANSIT_LINKS.put("TASK_ACCEPT", "TO_BE_SERVICED");
        TRANSIT_LINKS.put("TASK_START", "SERVICING");
        TRANSIT_LINKS.put("TASK_CANCEL_START", "TO_BE_SERVICED");
        TRANSIT_LINKS.put("TASK_FINISH", "FINISH");
        TRANSIT_LINKS.put("TASK_CANCEL_FINISH", "SERVICING");
    }

    /** PUT special/mobile/send-refuse {dispatchId, refuseReason, staffCode}: the task, special or delay, is refused. */
    static Object refuse(Call c, Route r) throws Fail {
        for (String col : new String[]{"quality_special_tasks", "quality_delay_tasks"}) {
            for (Map<String, Object> t : c.server().records(col)) {
                if (Route.same(t.get("dispatchId"), c.in.get("dispatchId"))) {
                    t.put("isRefused", true);
                    t.put("refuseReason", c.str("refuseReason"));
                    return "";
                }
            }
        }
        throw new Fail(404, "任务不存在");
    }

    /** GET special/mobile/send-dispatch/{userCode}: the tasks dispatched to the user since the last poll, once each. */
    static Object newTasks(Call c, Route r) {
        List<Object> out = new ArrayList<>();
        for (Map<String, Object> t : c.server().records(r.collection)) {
            if (Route.same(t.get("userCode"), c.str("userCode")) && "TO_BE_RECEIVED".equals(t.get("serviceStateCode"))
                    && !Boolean.TRUE.equals(t.get("pushed"))) {
                t.put("pushed", true);
                Map<String, Object> m = new LinkedHashMap<>();
                m.put("tag", c.str("userCode"));
                m.put("dispatchId", t.get("dispatchId"));
                m.put("title", t.get("dispatchName"));
                m.put("content", t.get("flightNo") + " " + t.get("content"));
                out.add(m);
            }
        }
        return out;
    }

    /**
     * PUT emergency/flight-message/dispatch-abnormal/state and the special and transit-pick abnormal
     * reports: a start time opens an abnormal record for the dispatch, an empty start time with the
     * record's gosAbnId takes it back; an end time (type 1, or an .../end path) closes it.
     */
    static Object abnormal(Call c, Route r) throws Fail {
        List<Map<String, Object>> rows = c.server().records("quality_abnormals");
        String id = c.str("gosAbnId");
        boolean ending = "1".equals(c.str("type")) || r.pattern[r.pattern.length - 1].contains("end");
        if (empty(id)) {
            Object dispatchId = c.in.get("dispatchId");
            if (dispatchId == null) {
                dispatchId = dispatch(c, r).get("dispatchId");
            }
            Map<String, Object> a = new LinkedHashMap<>();
            a.put("dispatchId", dispatchId);
            a.put("abnCode", c.str("abnCode"));
            a.put("abnReason", c.str("abnReason"));
            a.put("abnStartTime", empty(c.str("startTime")) ? now() : c.str("startTime"));
            a.put("abnStartReporter", c.str("reporter"));
            a.put("memo", c.str("memo"));
            a.put("gosAbnId", UUID.randomUUID().toString().replace("-", ""));
            a.put("abnId", a.get("gosAbnId"));
            rows.add(a);
            return "";
        }
        for (Map<String, Object> a : rows) {
            if (id.equals(a.get("gosAbnId"))) {
                if (ending) {
                    a.put("abnEndTime", c.str("endTime"));
                    a.put("abnEndReporter", c.str("reporter"));
                } else if (empty(c.str("startTime")) || r.pattern[r.pattern.length - 1].equals("cancel")) {
                    rows.remove(a);
                }
                return "";
            }
        }
        throw new Fail(404, "异常记录不存在");
    }

    /** GET transfer/mobile/task/passenger/{dispatchId}: the task's passengers grouped by onward flight. */
    static Object passengersByFlight(Call c, Route r) {
        return group(c, r, p -> true);
    }

    /** GET transfer/mobile/task/passenger/abnormal/{dispatchId}: the passengers marked not arrived. */
    static Object notArrived(Call c, Route r) {
        return group(c, r, p -> "NOT_ARRIVE".equals(p.get("currentStatusCode")));
    }

    private static Object group(Call c, Route r, java.util.function.Predicate<Map<String, Object>> keep) {
        Map<String, Map<String, Object>> groups = new LinkedHashMap<>();
        for (Map<String, Object> p : c.server().records(r.collection)) {
            if (!Route.same(p.get("dispatchId"), c.str("dispatchId")) || !keep.test(p)) {
                continue;
            }
            Map<String, Object> g = groups.computeIfAbsent(Works.str(p.get("depFlightNo")), k -> {
                Map<String, Object> n = new LinkedHashMap<>();
                n.put("arrFlightNo", p.get("arrFlightNo"));
                n.put("depFlightNo", k);
                n.put("passengers", new ArrayList<>());
                return n;
            });
            @SuppressWarnings("unchecked")
            List<Object> list = (List<Object>) g.get("passengers");
            list.add(p);
        }
        return new ArrayList<>(groups.values());
    }

    /** POST transfer/mobile/task/passenger/arrive|not-arrive and the batch forms: the passengers' arrival state. */
    static Object arrive(Call c, Route r) throws Fail {
        String last = r.pattern[r.pattern.length - 1];
        List<Object> ids = c.bodyList != null ? c.bodyList : new ArrayList<>(Arrays.asList(c.in.get("passengerId")));
        int n = 0;
        for (Map<String, Object> p : c.server().records(r.collection)) {
            for (Object id : ids) {
                if (Route.same(p.get("id"), id)) {
                    boolean away = "not-arrive".equals(last);
                    p.put("arrive", !away);
                    p.put("currentStatusCode", away ? "NOT_ARRIVE" : "ARRIVE");
                    p.put("currentStatus", away ? "未入厅" : "已入厅");
                    p.put("abnReason", away ? c.str("reason") : null);
                    n++;
                }
            }
        }
        if (n == 0) {
            throw new Fail(404, "旅客不存在");
        }
        return "";
    }

    /**
     * PUT service/mobile/supervise-form/ and early-warn/: the form is stored with the time it came
     * in; a form also with the name of its service content, a warning with the names of its
     * departments, ";" between them.
     */
    static Object submitted(Call c, Route r) {
        Map<String, Object> rec = new LinkedHashMap<>(c.in);
        List<Map<String, Object>> rows = c.server().records(r.collection);
        rec.put("id", (long) rows.size() + 1);
        rec.put("submitTime", now());
        for (Map<String, Object> d : c.server().records("quality_dicts")) {
            if (c.in.get("serveContent") != null && Route.same(d.get("dictCode"), c.in.get("serveContent"))) {
                rec.put("serveContentName", d.get("dictName"));
            }
        }
        if (c.in.get("departmentDtoList") instanceof List) {
            StringBuilder names = new StringBuilder();
            for (Object d : (List<?>) c.in.get("departmentDtoList")) {
                names.append(names.length() == 0 ? "" : ";").append(((Map<?, ?>) d).get("warnDeptName"));
            }
            rec.put("deptNames", names.toString());
        }
        rows.add(rec);
        return "";
    }

    /** PUT service/mobile/global-service-ques/: stores the answers with the template's name and the time. */
    static Object submitQuestionnaire(Call c, Route r) {
        Map<String, Object> rec = new LinkedHashMap<>(c.in);
        List<Map<String, Object>> rows = c.server().records(r.collection);
        rec.put("id", (long) rows.size() + 1);
        rec.put("createTime", now());
        for (Map<String, Object> t : c.server().records("quality_questionnaires")) {
            if (Route.same(t.get("id"), c.in.get("quesTemplateId"))) {
                rec.put("quesTemplateName", t.get("name"));
            }
        }
        rows.add(rec);
        return "";
    }

    /** GET service/mobile/global-service-ques/item-score/{id}/: the answers of one submission with their questions. */
    static Object questionnaireScores(Call c, Route r) throws Fail {
        Map<String, Object> s = Route.find(c.server(), r.collection, "id", c.str("id"), "问卷不存在");
        List<Object> out = new ArrayList<>();
        Object answers = s.get("quesItemScoreDtoList");
        for (Object o : answers instanceof List ? (List<?>) answers : new ArrayList<>()) {
            Map<?, ?> a = (Map<?, ?>) o;
            Map<String, Object> d = new LinkedHashMap<>();
            d.put("itemName", itemName(c, a.get("itemId")));
            d.put("itemAnswerType", a.get("itemAnswerType"));
            d.put("content", a.get("content"));
            d.put("score", a.get("score"));
            out.add(d);
        }
        return out;
    }

    private static Object itemName(Call c, Object itemId) {
        for (Map<String, Object> t : c.server().records("quality_questionnaires")) {
            for (Object o : (List<?>) t.get("itemPartDtoList")) {
                if (Route.same(((Map<?, ?>) o).get("id"), itemId)) {
                    return ((Map<?, ?>) o).get("name");
                }
            }
        }
        return null;
    }

    /** PATCH transit/mobile/order {transitPassengerId, dispatchCodes}: the passenger's named services are reserved. */
    static Object reserve(Call c, Route r) throws Fail {
        Map<String, Object> t = Route.find(c.server(), r.collection, "transitPassengerId", c.in.get("transitPassengerId"), "中转旅客不存在");
        Object codes = c.in.get("dispatchCodes");
        for (Object o : (List<?>) t.get("orders")) {
            @SuppressWarnings("unchecked")
            Map<String, Object> order = (Map<String, Object>) o;
            if (codes instanceof List && ((List<?>) codes).contains(order.get("dispatchCode"))) {
                order.put("isOrdered", true);
            }
        }
        return "";
    }

    /** GET service/doc/all/?docType&docSecondType or ?docName: a type's documents, or those whose name holds the words. */
    static Object documents(Call c, Route r) {
        List<Map<String, Object>> out = new ArrayList<>();
        for (Map<String, Object> d : c.server().records(r.collection)) {
            boolean hit = empty(c.str("docName")) ? Route.same(d.get("docType"), c.str("docType"))
                    && (empty(c.str("docSecondType")) || Route.same(d.get("docSecondType"), c.str("docSecondType")))
                    : Works.str(d.get("docName")).contains(c.str("docName"));
            if (hit) {
                out.add(d);
            }
        }
        return out;
    }

    /** GET sfss/space/{uuid}: an uploaded file, else the text of a standard document's file. */
    static Object file(Call c, Route r) throws Fail {
        byte[] bytes = c.server().files.get(c.str("id"));
        if (bytes != null) {
            return bytes;
        }
        Map<String, Object> f = Route.find(c.server(), r.collection, "fileUUID", c.str("id"), "文件不存在");
        return Works.str(f.get("text")).getBytes(StandardCharsets.UTF_8);
    }

    // ------------------------------------------------------------------ helpers

    /** The dispatch of the route's collection named by dispatchId, or by bizKey, dispatchCode and dispatchOrder. */
    private static Map<String, Object> dispatch(Call c, Route r) throws Fail {
        String col = r.collection.equals("quality_abnormals") ? "quality_delay_tasks" : r.collection;
        for (String each : col.equals("quality_delay_tasks") ? new String[]{col, "quality_special_tasks"} : new String[]{col}) {
            for (Map<String, Object> t : c.server().records(each)) {
                boolean byId = c.in.get("dispatchId") != null && Route.same(t.get("dispatchId"), c.in.get("dispatchId"));
                boolean byKey = c.in.get("bizKey") != null && Route.same(t.get("bizKey"), c.in.get("bizKey"))
                        && Route.same(t.get("dispatchCode"), c.in.get("dispatchCode"))
                        && Route.same(t.get("dispatchOrder"), c.in.get("dispatchOrder"));
                if (byId || byKey) {
                    return t;
                }
            }
        }
        throw new Fail(404, "任务不存在");
    }

    private static void state(Map<String, Object> t, String code) {
        t.put("serviceStateCode", code);
        t.put("serviceState", code);
    }

    private static boolean empty(String s) {
        return s == null || s.isEmpty();
    }

    private static String now() {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date());
    }
}
