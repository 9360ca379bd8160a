/*
 * Stand-in for the airport back end: the endpoints of flight info and my trips (module_flightinfo).
 * Joined into Routes.ALL; see Routes for how paths are matched.
 */
package com.galvera.stubs.server;

import com.galvera.stubs.server.Route.Env;
import com.galvera.stubs.server.Route.Op;

import java.util.Arrays;
import java.util.List;

final class RoutesFlight {

    static final List<Route> ALL = Arrays.asList(
            // ---- 航班 (flight-service)
            Route.work("GET", "flight/flights/flight-code-date/user", "flights", FlightWorks::flights),
            Route.work("GET", "flight/flights/air-line-date/user", "flights", FlightWorks::flights),
            Route.work("GET", "flight/flight/{flightId}/user/{userId}", "flights", FlightWorks::oneFlight),
            Route.work("GET", "flight/flight/{flightId}", "flights", FlightWorks::oneFlight),
            Route.of("GET", "city/cities", "cities", Op.LIST).orderBy("firstLetter"),

            // ---- 行程 (flight-service); code 1 is what the journey callers take as success
            Route.work("POST", "flight-service/journey", "journeys", FlightWorks::addJourney),
            Route.work("GET", "journey/future/{userId}/{page}/{pageSize}", "journeys", FlightWorks::journeyPage),
            Route.work("GET", "journey/history/{userId}/{page}/{pageSize}", "journeys", FlightWorks::journeyPage),
            Route.work("GET", "journey/current/{userId}", "journeys", FlightWorks::currentJourney),
            Route.work("GET", "journey/latest/future/{userId}", "journeys", FlightWorks::latestJourney),
            Route.work("POST", "journey/execute/{userId}/{JourneyId}/{isExecuting}", "journeys", FlightWorks::executeJourney),
            Route.of("DELETE", "flight-service/journey/{id}", "journeys", Op.DELETE).by("id").env(Env.RESULT).ok(1).msg("删除成功")
                    .missing("行程不存在"),
            Route.work("GET", "journey/stat/{userId}", "journeys", FlightWorks::stat),
            Route.work("GET", "journey/count/{userId}", "journeys", FlightWorks::count),
            Route.of("POST", "journey/comment/{journeyId}", "journeys", Op.UPDATE).by("journeyId").alias("journeyId", "id")
                    .env(Env.RESULT).msg("评价成功").missing("行程不存在"),

            // ---- 行程消息
            Route.work("GET", "journey/journey-notice-message/count-unread/{userId}/{flightId}", "journey_notices", FlightWorks::unreadCount),
            Route.of("GET", "journey/journey-notice-message/{userId}/{flightId}/{page}/{pageSize}", "journey_notices", Op.LIST)
                    .by("userId", "flightId").orderBy("createTime"),
            Route.work("POST", "journey/journey-notice-message/read-all-message/{userId}/{flightId}", "journey_notices", FlightWorks::readAll)
                    .env(Env.RESULT),
            Route.of("GET", "configure/travel/msg", "travel_msg_configs", Op.ONE),

            // ---- 旅客服务 (isp): 延误、中转、特殊旅客, 签转联程
            Route.of("GET", "emergency/flight-message/mobile-serve/dispatch-details", "delay_services", Op.LIST)
                    .by("bizKey", "passengerIdNumber", "passengerName"),
            Route.work("PUT", "emergency/flight-message/passenger-evaluation", "delay_services", FlightWorks::evaluateDelay),
            Route.of("GET", "transit/mobile/passenger/services", "transit_services", Op.LIST).by("idNumber", "name", "flightId"),
            Route.of("PUT", "transit/mobile/passenger/evaluation", "transit_services", Op.UPDATE).by("dispatchId")
                    .missing("服务不存在"),
            Route.of("GET", "special/mobile/flight-passenger", "special_services", Op.LIST).by("bizKey", "idNumber", "name"),
            Route.of("PUT", "special/mobile", "special_services", Op.UPDATE).by("dispatchId").alias("score", "passEvalScore")
                    .missing("服务不存在"),
            // 签转联程 (also the staff flights' endorsements)
            Route.of("GET", "emergency/abnormal-index/endorse-messages/biz-key", "endorse_messages", Op.LIST).by("bizKey")
    );

    private RoutesFlight() {
    }
}
