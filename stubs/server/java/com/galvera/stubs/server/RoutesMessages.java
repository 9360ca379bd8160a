/*
 * Stand-in for the airport back end: the endpoints of messages, suggestions, lost and found, customer service (module_msgnotify, module_suggestion, module_lost, module_customerservice).
 * Joined into Routes.ALL; see Routes for how paths are matched. Success codes are those the
 * callers test: 1 in suggestions and lost and found, 200 in customer service.
 */
package com.galvera.stubs.server;

import com.galvera.stubs.server.Route.Env;
import com.galvera.stubs.server.Route.Op;

import java.util.Arrays;
import java.util.List;

final class RoutesMessages {

    static final List<Route> ALL = Arrays.asList(
            // ---- 消息 (push-service)
            Route.work("GET", "rabbit/latest-one/all-type/{userId}", "messages", MessagesWorks::latestByType),
            Route.work("GET", "rabbit/read-message/{userId}/{typeCode}/{latestTime}", "messages", MessagesWorks::markRead),

            // ---- 投诉建议 (travel-service): ids, page and size share one path segment
            Route.work("GET", "travel/advice/Advices/{ids}", "advices", MessagesWorks::advices),
            Route.work("POST", "travel/advice/addAdvice", "advices", MessagesWorks::addAdvice),
            Route.of("GET", "travel/advice/delete/{aId}", "advices", Op.DELETE).by("aId").alias("aId", "adviceId")
                    .env(Env.RESULT).ok(1).msg("删除成功"),

            // ---- 失物招领 (travel-service)
            Route.of("GET", "travel/lost/getLostType", "lost_types", Op.LIST).orderBy("lostId"),
            Route.work("GET", "travel/lost/getLostItems/{ids}", "lost_items", MessagesWorks::lostItems),
            Route.work("GET", "travel/lost/findLostItems/{ids}", "lost_items", MessagesWorks::staffLostItems),
            Route.of("GET", "travel/lost/getMyLost/{uid}", "lost_items", Op.LIST).by("uid").alias("uid", "userId")
                    .orderBy("-lostSendTime"),
            Route.work("POST", "travel/lost/add/{userId}", "lost_items", MessagesWorks::addLostItem),
            Route.work("PUT", "travel/lost/editLostItem/{ids}", "lost_items", MessagesWorks::editLostItem),
            Route.work("PUT", "travel/lost/settled/{ids}", "lost_items", MessagesWorks::settleLostItem),
            Route.of("GET", "travel/lost/delete/{id}", "lost_items", Op.DELETE).by("id").alias("id", "itemId")
                    .env(Env.RESULT).ok(1).msg("删除成功"),
            Route.work("POST", "travel/lost/imgUpload", "space", MessagesWorks::uploadImage).env(Env.RESULT).ok(1).msg("上传成功"),

            // ---- 智能客服: the robot answers from robot_answers; a recording is kept like any file
            Route.work("GET", "ask/ask/getAnswer.htm", "robot_answers", MessagesWorks::answer),
            Route.work("POST", "travel/customerService/voiceUpload", "space", MessagesWorks::voiceUpload)
    );

    private RoutesMessages() {
    }
}
