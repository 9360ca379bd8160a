/*
 * Stand-in for the airport back end: the endpoints of airport traffic and indoor navigation (module_traffic, com.jaldevex, com.norsabex).
 * Joined into Routes.ALL; see Routes for how paths are matched.
 */
package com.galvera.stubs.server;

import com.galvera.stubs.server.Route.Env;
import com.galvera.stubs.server.Route.Op;

import java.util.Arrays;
import java.util.List;

final class RoutesTraffic {

    static final List<Route> ALL = Arrays.asList(
            // ---- 到达机场事件 (flight-service): the background location service reports a traveller near the airport
            Route.of("GET", "journey/trigger-arrive-airport-event/{userId}", "arrive_airport_events", Op.CREATE)
                    .env(Env.RESULT).msg("到达机场事件已触发")
    );

    private RoutesTraffic() {
    }
}
