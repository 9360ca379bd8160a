/*
 * Stand-in for the airport back end: the endpoints of airport services, web pages and the app store (module_airportservice).
 * Joined into Routes.ALL; see Routes for how paths are matched.
 */
package com.galvera.stubs.server;

import com.galvera.stubs.server.Route.Env;
import com.galvera.stubs.server.Route.Op;

import java.util.Arrays;
import java.util.List;

final class RoutesServices {

    static final List<Route> ALL = Arrays.asList(
            // ---- 功能页公告 (application-service)
            Route.of("GET", "lapp/notice", "lapp_notices", Op.ONE).orderBy("-id").missing("暂无公告"),

            // ---- 查询服务 (travel-service): 板块、板块下的文章、文本文章的页面
            Route.of("GET", "travel/queryservice/mobile/plates", "inquire_plates", Op.LIST).orderBy("sort").env(Env.RESULT2),
            Route.of("GET", "travel/queryservice/mobile/articles", "inquire_articles", Op.LIST).by("plateId")
                    .orderBy("articleId").env(Env.RESULT2),
            Route.work("GET", "travel/queryservice/article/{articleId}/html", "inquire_articles", ServiceWorks::articlePage),

            // ---- 各站点的网页与图片 (portal 等): 其余的 GET 路径;其网页(web_pages)或记录所指的图片,否则 404
            Route.work("GET", "{file}", "web_pages", ServiceWorks::webFile),

            // ---- 轻应用浏览上报 (statistics-service)
            Route.of("POST", "statistics/lightAppUser/appUser", "light_app_visits", Op.CREATE),

            // ---- 应用商店: 各应用的最新版本（按名称搜索、分页）、某应用的历史版本、安装包
            Route.work("GET", "app/mobile/home/list", "app_versions", ServiceWorks::newestApps).env(Env.PAGE),
            Route.of("GET", "app/single/history/mobile", "app_versions", Op.PAGE).by("packageName", "platform")
                    .orderBy("-build").env(Env.PAGE),
            Route.work("GET", "app/download/{appId}", "app_versions", ServiceWorks::appPackage)
    );

    private RoutesServices() {
    }
}
