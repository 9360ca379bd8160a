/*
 * Stand-in for the airport back end: the endpoints of staff flights (module_service_flight).
 * Joined into Routes.ALL; see Routes for how paths are matched.
 */
package com.galvera.stubs.server;

import com.galvera.stubs.server.Route.Env;
import com.galvera.stubs.server.Route.Op;

import java.util.Arrays;
import java.util.List;

final class RoutesStaffFlight {

    static final List<Route> ALL = Arrays.asList(
            // ---- 航班 (综合服务平台)
            Route.work("GET", "comprehensive/flight/mobile/dyn", StaffFlightWorks.FLIGHTS, StaffFlightWorks::flightPage).env(Env.PAGE),
            Route.work("GET", "comprehensive/flight/mobile", StaffFlightWorks.FLIGHTS, StaffFlightWorks::flightPage).env(Env.PAGE),
            Route.work("GET", "comprehensive/flight/mobile/{flightId}", StaffFlightWorks.FLIGHTS, StaffFlightWorks::flight),
            Route.of("GET", "comprehensive/query-list/city", "flight_cities", Op.LIST).orderBy("code"),
            Route.work("GET", "emergency/abnormal-index/is-abnormal", StaffFlightWorks.FLIGHTS, StaffFlightWorks::isAbnormal),
            // endorse-messages/biz-key (签转): RoutesFlight, one collection for both modules

            // ---- 航延服务
            Route.of("GET", "emergency/abnormal-index/dispatch-details", StaffFlightWorks.DISPATCHES, Op.LIST).by("flightId")
                    .where("category", "DELAY").orderBy("dispatchId"),
            Route.work("PUT", "emergency/abnormal-index/dispatch", StaffFlightWorks.DISPATCHES, StaffFlightWorks::applyDelay),
            // flight-message/message/dispatch-details (a dispatch by its id): RoutesQuality, which reads these dispatches too
            Route.work("PUT", "emergency/abnormal-index/dispatch/info-modify", StaffFlightWorks.DISPATCHES, StaffFlightWorks::infoModify),
            Route.of("GET", "emergency/abnormal-index/dispatch/info-modify/food-types", "flight_food_types", Op.LIST),
            Route.of("GET", "emergency/dict/take-food-place/ddl", "flight_food_places", Op.LIST),
            Route.of("GET", "emergency/serve-configure/dict-type", "flight_serve_dicts", Op.LIST).by("type"),
            Route.of("GET", "emergency/hotel-manager", "flight_hotels", Op.LIST),

            // ---- 特殊旅客派工
            Route.of("GET", "special/operating/dispatch-select", StaffFlightWorks.DISPATCHES, Op.LIST).by("flightId")
                    .where("category", "SPECIAL").orderBy("dispatchId"),
            Route.of("GET", "special/query-list/dispatch-category", "flight_special_types", Op.LIST),
            Route.work("GET", "comprehensive/dispatch-time-default/flight-dispatch-code", StaffFlightWorks.FLIGHTS, StaffFlightWorks::planTime),
            Route.work("PUT", "special/operating/send", StaffFlightWorks.DISPATCHES, StaffFlightWorks::sendSpecial),

            // ---- 中转任务
            Route.work("GET", "transit/mobile/flight/task", StaffFlightWorks.DISPATCHES, StaffFlightWorks::transitTasks),
            Route.work("POST", "transit/mobile/dispatch/apply", StaffFlightWorks.DISPATCHES, StaffFlightWorks::applyTransit),
            Route.of("GET", "transit/mobile/task/guide", StaffFlightWorks.DISPATCHES, Op.ONE).by("dispatchId")
                    .missing("调度任务不存在")
    );

    static { // 综合服务平台 endpoints: 403 without its session, like the staff ones of RoutesQuality
        ALL.forEach(Route::service);
    }

    private RoutesStaffFlight() {
    }
}
