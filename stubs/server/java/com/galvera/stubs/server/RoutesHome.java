/*
 * Stand-in for the airport back end: the endpoints of the home tab, push messages and Wi-Fi (module_home, module_netplay).
 * Joined into Routes.ALL; see Routes for how paths are matched.
 */
package com.galvera.stubs.server;

import java.util.Arrays;
import java.util.List;

final class RoutesHome {

    static final List<Route> ALL = Arrays.asList(
    );

    private RoutesHome() {
    }
}
