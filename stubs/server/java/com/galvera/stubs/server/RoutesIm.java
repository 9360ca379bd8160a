/*
 * Stand-in for the airport back end: the endpoints of instant messaging (module_gzbinstant), and
 * the IM server's data the in-process IM server stand-in starts from (accounts, friends, friend
 * applications, groups). Joined into Routes.ALL; see Routes for how paths are matched.
 */
package com.galvera.stubs.server;

import com.galvera.stubs.server.Route.Env;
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
            Route.of("GET", "im/groups", "im_groups", Op.LIST),
            Route.work("PUT", "im/unread/{id}", "im_unread", ImWorks::putUnread),
            Route.work("GET", "im/unread/{id}", "im_unread", ImWorks::unreadPage),
            Route.work("POST", "im/send", "im_accounts", ImWorks::send),
            // the human customer-service agents (人工客服): a guest IM account for the traveller, the queue
            Route.work("GET", "travel/customerService/userStatus", "cs_sessions", ImWorks::csGuestAccount).env(Env.RESULT2).me("userId", true),
            Route.work("PUT", "travel/customerService/heartbeat/{username}", "cs_sessions", ImWorks::csHeartbeat),
            Route.work("POST", "travel/customerService/status", "cs_agents", ImWorks::csAgent).env(Env.RESULT2).me("userId", true),
            Route.work("POST", "travel/customerService/end/{username}", "cs_agents", ImWorks::csEnd).env(Env.RESULT),
            Route.work("PUT", "travel/customerService/{username}", "cs_sessions", ImWorks::csGiveBack).env(Env.RESULT)
    );

    private RoutesIm() {
    }
}
