/*
 * Stand-in for the airport back end: the endpoints of messages, suggestions, lost and found, customer service (module_msgnotify, module_suggestion, module_lost, module_customerservice).
 * Joined into Routes.ALL; see Routes for how paths are matched.
 */
package com.galvera.stubs.server;

import java.util.Arrays;
import java.util.List;

final class RoutesMessages {

    static final List<Route> ALL = Arrays.asList(
    );

    private RoutesMessages() {
    }
}
