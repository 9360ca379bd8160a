/*
 * Stand-in for the airport back end: the endpoint table of the server stand-in. Paths are matched
 * on their tail (the client keeps the path and drops the host, so "/api/user-service/user/code"
 * matches "user/code"); the longest matching rule wins ("api/login" over the 综合服务 "login").
 * Success codes are those the callers test: 200 in main and the common layer.
 */
package com.galvera.stubs.server;

import com.galvera.stubs.server.Route.Env;
import com.galvera.stubs.server.Route.Op;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

final class Routes {

    /** User fields the back end sends AES-encrypted while the AES rule has a hint (LoginRequest, UserInfoRequest decrypt them). */
    private static final String[] USER_SECRET = {"phone", "email", "idCardNo", "nickname", "residence", "plateNo", "realname"};

    /** Main and the common layer; each part keeps its own list (Routes<Part>.ALL), joined in ALL. */
    static final List<Route> MAIN = Arrays.asList(
            // ---- 登录与会话 (gateway)
            Route.work("POST", "api/login", "users", Works::login)
                    .aesIn("username", "password").aesOut(USER_SECRET),
            Route.of("POST", "logout", "sessions", Op.DELETE).by("userId").allowNone()
                    .env(Env.RESULT).msg("退出成功"),
            // ---- 综合服务平台 (port 8000): password comes as lower-case MD5
            Route.work("POST", "login", "service_users", Works::serviceLogin),

            // ---- 验证码 (user-service)
            Route.work("GET", "user/code", "sms_codes", Works::smsCode)
                    .env(Env.RESULT).msg("验证码已发送").aesIn("phone"),
            Route.work("GET", "user/getGraphCode", "graph_codes", Works::graphCode).env(Env.RESULT2),

            // ---- 用户 (user-service)
            Route.of("GET", "user/name", "users", Op.ONE).by("username").alias("username", "username", "phone")
                    .missing("用户不存在"),
            Route.of("GET", "user/findByName", "users", Op.ONE).by("username").alias("username", "username", "phone")
                    .aesOut(USER_SECRET).missing("用户不存在"),
            Route.of("PUT", "user/password", "users", Op.UPDATE).by("username").alias("username", "username", "phone")
                    .same("oldPassword", "password", "原密码错误").alias("newPassword", "password")
                    .env(Env.RESULT2).msg("密码修改成功").missing("用户不存在"),
            Route.of("PUT", "user/mobile/password/set", "users", Op.UPDATE).by("username").alias("username", "username", "phone")
                    .set("firstLogin", false).env(Env.RESULT2).msg("密码设置成功").missing("用户不存在"),
            Route.of("PUT", "user/mobile/password/resset", "users", Op.UPDATE).by("phone").sms("phone", "code")
                    .aesIn("phone", "code", "password").env(Env.RESULT2).msg("密码重置成功").missing("该手机号未注册"),
            Route.of("PUT", "user/phoneNumber", "users", Op.UPDATE).by("oldNumber").alias("oldNumber", "phone")
                    .alias("newNumber", "phone").sms("newNumber", "code").aesIn("oldNumber", "code", "newNumber")
                    .env(Env.RESULT).msg("手机号修改成功").missing("用户不存在"),
            Route.of("PUT", "user/mobile/{id}", "users", Op.UPDATE).by("id").alias("id", "userId")
                    .env(Env.RESULT).msg("修改成功").missing("用户不存在"),
            Route.of("DELETE", "user/delAccount", "users", Op.DELETE).me("id", true).by("id").alias("id", "userId")
                    .env(Env.SERVICE).msg("账号已注销").missing("用户不存在"),
            Route.of("GET", "user/resources", "user_resources", Op.LIST).by("username"),
            Route.of("POST", "user/weixin/unbind", "users", Op.UPDATE).by("mobile").alias("mobile", "phone")
                    .set("unionId", null).env(Env.RESULT).msg("解绑成功").missing("用户不存在"),

            // ---- 路由规则、字典、文章、版本
            Route.of("POST", "battery/route/find", "route_rules", Op.PAGE).env(Env.PAGE),
            Route.of("GET", "config_dict/item/{code}", "config_dict_items", Op.LIST).by("code")
                    .alias("code", "categoryCode").orderBy("sort"),
            Route.of("GET", "travel/queryservice/article/url", "articles", Op.ONE).by("articleCode")
                    .env(Env.RESULT2).missing("文章不存在"),
            Route.of("GET", "app/newest", "app_versions", Op.ONE).alias("package", "packageName")
                    .alias("platfrom", "platform").orderBy("-build").missing("暂无版本信息"),

            // ---- 设备、统计、位置、崩溃日志
            Route.of("POST", "device", "devices", Op.UPSERT).by("uniqueCode").alias("userid", "userId").id("deviceId"),
            Route.of("PUT", "device/erasure/version", "devices", Op.UPDATE).by("deviceId").set("erasure", 0)
                    .missing("设备不存在"),
            Route.of("POST", "statistics/function/mobilereport", "function_reports", Op.CREATE),
            Route.of("POST", "idle", "idle_locations", Op.CREATE).me("userId", false),
            Route.of("POST", "log/crash", "crash_logs", Op.CREATE).env(Env.RESULT),

            // ---- 推送消息 (push-service)
            Route.of("GET", "rabbit/count-all-unread/{userId}", "messages", Op.COUNT).by("userId").where("isRead", "0"),
            Route.of("GET", "rabbit/list-message/{userId}/{typeCode}", "messages", Op.LIST).by("userId", "typeCode")
                    .alias("typeCode", "type").orderBy("-time"),

            // ---- 文件 (space)
            Route.work("POST", "space", "space", Works::upload),
            Route.work("GET", "space/{id}", "space", Works::download),

            // ---- 首页 (application / configure service)
            Route.of("GET", "lapp_order/list", "lapp_orders", Op.LIST).orderBy("sort").env(Env.RESULT2),
            Route.of("GET", "configure/rotationChart/queryRotationChart", "banners", Op.LIST).orderBy("sort"),
            Route.of("GET", "lapp/mobile/list", "lapps", Op.LIST).alias("termType", "termTypes").orderBy("number"),
            Route.of("GET", "syncData/airport", "airports", Op.LIST),

            // ---- 室内导航 (VR导航、寻车)
            Route.of("GET", "vr/config/store_list", "vr_configs", Op.ONE).by("account").where("kind", "store_list").env(Env.DATA),
            Route.of("GET", "vr/config/parking", "vr_configs", Op.ONE).by("account").where("kind", "parking").env(Env.DATA),
            Route.of("GET", "scene/list", "scenes", Op.LIST).by("account").env(Env.DATA),

            // ---- 移动值机
            Route.work("POST", "getckiurl", "checkins", Works::checkin)
    );

    static final List<Route> ALL = join(MAIN, RoutesHome.ALL, RoutesFlight.ALL, RoutesTraffic.ALL, RoutesQuality.ALL,
            RoutesStaffFlight.ALL, RoutesServices.ALL, RoutesMessages.ALL, RoutesFiles.ALL, RoutesIm.ALL);

    private Routes() {
    }

    @SafeVarargs
    static List<Route> join(List<Route>... parts) {
        List<Route> all = new ArrayList<>();
        for (List<Route> p : parts) {
            all.addAll(p);
        }
        return all;
    }

    /** The rule answering the request; its path variables go into in. */
    static Route find(String method, String path, Map<String, Object> in) {
        String trimmed = path.replaceAll("^/+|/+$", "");
        String[] segs = trimmed.isEmpty() ? new String[0] : trimmed.split("/");
        Route best = null;
        int bestLength = -1;
        Map<String, Object> bestVars = null;
        for (Route r : ALL) {
            Map<String, Object> vars = new LinkedHashMap<>();
            int n = r.match(method, segs, vars);
            if (n > bestLength) {
                best = r;
                bestLength = n;
                bestVars = vars;
            }
        }
        if (best != null) {
            in.putAll(bestVars);
        }
        return best;
    }
}
