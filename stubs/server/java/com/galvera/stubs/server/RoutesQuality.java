/*
 * Stand-in for the airport back end: the endpoints of service quality (module_service_quality).
 * Joined into Routes.ALL; see Routes for how paths are matched.
 */
package com.galvera.stubs.server;

import com.galvera.stubs.server.Route.Env;
import com.galvera.stubs.server.Route.Op;

import java.util.Arrays;
import java.util.List;

final class RoutesQuality {

    /** Staff endpoints of the 综合服务平台: they answer 403 without its session. */
    private static final List<Route> STAFF = Arrays.asList(
            // ---- 我的任务: 特殊旅客、航班延误、中转
            Route.work("GET", "special/mobile/list-staff/{state}", "quality_special_tasks", QualityWorks::specialTasks),
            Route.of("GET", "special/mobile/dispatch-special/{dispatchId}", "quality_special_tasks", Op.ONE).by("dispatchId").missing("任务不存在"),
            Route.work("PUT", "special/mobile/send-receive", "quality_special_tasks", QualityWorks::accept),
            Route.work("PUT", "special/mobile/send-start", "quality_special_tasks", QualityWorks::start),
            Route.work("PUT", "special/mobile/send-end", "quality_special_tasks", QualityWorks::end),
            Route.work("PUT", "special/mobile/send-refuse", "quality_special_tasks", QualityWorks::refuse),
            Route.work("GET", "special/mobile/send-dispatch/{userCode}", "quality_special_tasks", QualityWorks::newTasks),
            Route.work("GET", "emergency/flight-message/mobile-worker/dispatch-all", "quality_delay_tasks", QualityWorks::delayTasks),
            Route.work("PUT", "emergency/flight-message/dispatch-accept/state", "quality_delay_tasks", QualityWorks::accept),
            Route.work("PUT", "emergency/flight-message/dispatch-start/state", "quality_delay_tasks", QualityWorks::start),
            Route.work("PUT", "emergency/flight-message/dispatch-end/state", "quality_delay_tasks", QualityWorks::end),
            Route.of("GET", "transfer/mobile/task/{userCode}", "quality_transit_tasks", Op.LIST).by("userCode").where("finished", false),
            Route.of("GET", "transfer/mobile/task/history/{userCode}", "quality_transit_tasks", Op.LIST).by("userCode").where("finished", true),
            Route.of("GET", "transfer/mobile/task/refresh/{dispatchId}", "quality_transit_tasks", Op.ONE).by("dispatchId").missing("任务不存在"),
            Route.work("POST", "transfer/mobile/task/progress", "quality_transit_tasks", QualityWorks::transitProgress),

            // ---- 异常
            Route.of("GET", "emergency/flight-message/dispatch-abnormal", "quality_abnormals", Op.LIST).by("dispatchId"),
            Route.of("GET", "comprehensive/query-list/dispatchAbnRsn/{dispatchCode}", "quality_abnormal_reasons", Op.LIST).by("dispatchCode"),
            Route.work("PUT", "emergency/flight-message/dispatch-abnormal/state", "quality_abnormals", QualityWorks::abnormal),
            Route.work("PUT", "special/mobile/send-abn-start", "quality_abnormals", QualityWorks::abnormal),
            Route.work("PUT", "special/mobile/send-abn-end", "quality_abnormals", QualityWorks::abnormal),
            Route.work("POST", "transit/mobile/dispatch/abnormal/start", "quality_abnormals", QualityWorks::abnormal),
            Route.work("POST", "transit/mobile/dispatch/abnormal/end", "quality_abnormals", QualityWorks::abnormal),
            Route.work("POST", "transit/mobile/dispatch/abnormal/cancel", "quality_abnormals", QualityWorks::abnormal),
            Route.of("GET", "transfer/mobile/task/abn-reason/{dispatchCode}", "quality_transfer_abn_reasons", Op.LIST).by("dispatchCode"),

            // ---- 中转查询与中转旅客
            Route.of("GET", "transfer/mobile/flight/list", "quality_transfer_flights", Op.PAGE).env(Env.PAGE).orderBy("arrPlanTime"),
            Route.of("GET", "transfer/mobile/passenger", "quality_transfer_passengers", Op.PAGE).env(Env.PAGE),
            Route.work("GET", "transfer/mobile/task/passenger/{dispatchId}", "quality_transfer_passengers", QualityWorks::passengersByFlight),
            Route.work("GET", "transfer/mobile/task/passenger/abnormal/{dispatchId}", "quality_transfer_passengers", QualityWorks::notArrived),
            Route.work("POST", "transfer/mobile/task/passenger/arrive", "quality_transfer_passengers", QualityWorks::arrive),
            Route.work("POST", "transfer/mobile/task/passenger/not-arrive", "quality_transfer_passengers", QualityWorks::arrive),
            Route.work("POST", "transfer/mobile/task/passenger/batch/arrive", "quality_transfer_passengers", QualityWorks::arrive),
            Route.work("POST", "transfer/mobile/task/passenger/change-arrive", "quality_transfer_passengers", QualityWorks::arrive),
            Route.of("GET", "transfer/mobile/task/passenger/not-arrive/reason", "quality_not_arrive_reasons", Op.LIST),

            // ---- 标准查询
            Route.of("GET", "service/dict/all", "quality_dicts", Op.LIST).by("parentDictCode"),
            Route.work("GET", "service/doc/all", "quality_documents", QualityWorks::documents),
            Route.of("GET", "service/doc/last-file/{id}", "quality_document_files", Op.ONE).by("id").missing("服务器无该文件"),

            // ---- 服务监察、手动预警
            Route.work("PUT", "service/mobile/supervise-form", "quality_supervise_forms", QualityWorks::submitted),
            Route.of("GET", "service/mobile/supervise-form", "quality_supervise_forms", Op.LIST).by("submitterName").orderBy("-submitTime"),
            Route.of("GET", "service/base-data/user/all-service-dept-liaison", "quality_service_depts", Op.LIST),
            Route.work("PUT", "service/mobile/early-warn", "quality_early_warnings", QualityWorks::submitted),
            Route.of("GET", "service/mobile/early-warn", "quality_early_warnings", Op.LIST).by("submitterName").orderBy("-submitTime"),

            // ---- 酒店录入
            Route.of("GET", "emergency/hotel-manager/mobile/staff-code", "quality_hotels", Op.LIST).by("staffCode"),
            Route.of("PUT", "emergency/hotel-manager/hotel-message", "quality_hotels", Op.UPDATE).by("id").missing("酒店不存在")
    );

    /** Traveller endpoints (transit reservation, questionnaires), the files of the standard documents, a delay dispatch. */
    static { // 综合服务平台 endpoints: 403 without its session, like those of RoutesStaffFlight
        STAFF.forEach(Route::service);
    }

    static final List<Route> ALL = Routes.join(STAFF, Arrays.asList(
            Route.work("GET", "sfss/space/{id}", "quality_document_files", QualityWorks::file),
            // the staff flights' delay dispatches (RoutesStaffFlight) are read here as well
            Route.work("GET", "emergency/flight-message/message/dispatch-details", "quality_delay_tasks", QualityWorks::delayTask),

            // ---- 预约中转旅客
            Route.of("GET", "transit/mobile/order", "quality_transit_orders", Op.LIST).by("date", "name", "idNumber"),
            Route.work("PATCH", "transit/mobile/order", "quality_transit_orders", QualityWorks::reserve),

            // ---- 调查问卷
            Route.of("GET", "service/item/itemFirstTypes", "quality_ques_types", Op.LIST).by("isSatisfactionItem"),
            Route.of("GET", "service/mobile/global-service-ques", "quality_questionnaires", Op.ONE).by("quesTemplateType").missing("暂无该问卷"),
            Route.work("PUT", "service/mobile/global-service-ques", "quality_ques_results", QualityWorks::submitQuestionnaire),
            Route.of("GET", "service/mobile/global-service-ques/history", "quality_ques_results", Op.LIST).by("userId").orderBy("-createTime"),
            Route.work("GET", "service/mobile/global-service-ques/item-score/{id}", "quality_ques_results", QualityWorks::questionnaireScores)
    ));

    private RoutesQuality() {
    }
}
