/*
 * Stand-in for the airport back end: the endpoints of the home tab, push messages and Wi-Fi (module_home, module_netplay).
 * Joined into Routes.ALL; see Routes for how paths are matched.
 */
package com.galvera.stubs.server;

import java.util.Arrays;
import java.util.List;

final class RoutesHome {

    static final List<Route> ALL = Arrays.asList(
            // ---- 推送消息的发送 (push-service 的后台接口,应用不调用;见 PushWorks)
            Route.work("POST", "rabbit/send", "messages", PushWorks::send)
    );

    private RoutesHome() {
    }
}
