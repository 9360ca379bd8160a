/*
 * Stand-in for the airport back end: the endpoints of friend circle and sky drive (module_friendcircle, module_skydrive).
 * Joined into Routes.ALL; see Routes for how paths are matched.
 */
package com.galvera.stubs.server;

import java.util.Arrays;
import java.util.List;

final class RoutesFiles {

    static final List<Route> ALL = Arrays.asList(
    );

    private RoutesFiles() {
    }
}
