/*
 * Stand-in for the airport back end: the endpoints of airport traffic and indoor navigation (module_traffic, com.jaldevex, com.norsabex).
 * Joined into Routes.ALL; see Routes for how paths are matched.
 */
package com.galvera.stubs.server;

import java.util.Arrays;
import java.util.List;

final class RoutesTraffic {

    static final List<Route> ALL = Arrays.asList(
    );

    private RoutesTraffic() {
    }
}
