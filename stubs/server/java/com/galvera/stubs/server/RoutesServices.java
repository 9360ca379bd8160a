/*
 * Stand-in for the airport back end: the endpoints of airport services, web pages and the app store (module_airportservice).
 * Joined into Routes.ALL; see Routes for how paths are matched.
 */
package com.galvera.stubs.server;

import java.util.Arrays;
import java.util.List;

final class RoutesServices {

    static final List<Route> ALL = Arrays.asList(
    );

    private RoutesServices() {
    }
}
