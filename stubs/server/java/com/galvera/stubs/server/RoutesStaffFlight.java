/*
 * Stand-in for the airport back end: the endpoints of staff flights (module_service_flight).
 * Joined into Routes.ALL; see Routes for how paths are matched.
 */
package com.galvera.stubs.server;

import java.util.Arrays;
import java.util.List;

final class RoutesStaffFlight {

    static final List<Route> ALL = Arrays.asList(
    );

    private RoutesStaffFlight() {
    }
}
