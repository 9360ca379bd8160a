/*
 * Stand-in for the airport back end: the endpoints of instant messaging (module_gzbinstant), and
 * the IM server's data the in-process IM server stand-in starts from (accounts, friends, friend
 * applications, groups). Joined into Routes.ALL; see Routes for how paths are matched.
 */
package com.galvera.stubs.server;

import com.galvera.stubs.server.Route.Op;

import java.util.Arrays;
import java.util.List;

final class RoutesIm {

    static final List<Route> ALL = Arrays.asList(
            Route.work("POST", "im/login", "im_accounts", ImWorks::login),
            Route.work("GET", "im/heartbeat/{token}", "im_sessions", ImWorks::heartbeat),
            Route.of("GET", "im/accounts", "im_accounts", Op.LIST),
            Route.of("GET", "im/friends", "im_friends", Op.LIST),
            Route.of("GET", "im/friendApplies", "im_friend_applies", Op.LIST),
            Route.of("GET", "im/groups", "im_groups", Op.LIST)
    );

    private RoutesIm() {
    }
}
