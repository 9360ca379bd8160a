/*
 * Stand-in for the airport back end: the endpoints of service quality (module_service_quality).
 * Joined into Routes.ALL; see Routes for how paths are matched.
 */
package com.galvera.stubs.server;

import java.util.Arrays;
import java.util.List;

final class RoutesQuality {

    static final List<Route> ALL = Arrays.asList(
    );

    private RoutesQuality() {
    }
}
