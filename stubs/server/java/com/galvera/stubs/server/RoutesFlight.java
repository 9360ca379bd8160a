/*
 * Stand-in for the airport back end: the endpoints of flight info and my trips (module_flightinfo).
 * Joined into Routes.ALL; see Routes for how paths are matched.
 */
package com.galvera.stubs.server;

import java.util.Arrays;
import java.util.List;

final class RoutesFlight {

    static final List<Route> ALL = Arrays.asList(
    );

    private RoutesFlight() {
    }
}
