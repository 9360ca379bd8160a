/*
 * Stand-in for the airport back end: the endpoints of instant messaging (module_gzbinstant).
 * Joined into Routes.ALL; see Routes for how paths are matched.
 */
package com.galvera.stubs.server;

import java.util.Arrays;
import java.util.List;

final class RoutesIm {

    static final List<Route> ALL = Arrays.asList(
    );

    private RoutesIm() {
    }
}
