/*
 * Stand-in for the airport back end: the endpoints of friend circle and sky drive (module_friendcircle, module_skydrive).
 * Joined into Routes.ALL; see Routes for how paths are matched.
 */
package com.galvera.stubs.server;

import com.galvera.stubs.server.Route.Env;
import com.galvera.stubs.server.Route.Op;

import java.util.Arrays;
import java.util.List;

final class RoutesFiles {

    static final List<Route> ALL = Arrays.asList(
            // ---- 朋友圈 (travel-service social): bare answers; the caller is the session's user
            Route.work("GET", "social/message_list/{pageNum}/{pageSize}", "moments", FilesWorks::moments).me("userId", true),
            Route.work("GET", "social/message_list_mine/{pageNum}/{pageSize}", "moments", FilesWorks::moments).me("userId", true),
            Route.work("GET", "social/message/{messageId}", "moments", FilesWorks::moment).me("userId", true),
            Route.work("POST", "social/message", "moments", FilesWorks::addMoment).me("userId", true),
            Route.work("DELETE", "social/message/{messageId}", "moments", FilesWorks::deleteMoment).me("userId", true),
            Route.work("PUT", "social/message/like/{messageId}", "moments", FilesWorks::like).me("userId", true),
            Route.work("POST", "social/message/comment/{messageId}", "moment_comments", FilesWorks::comment).me("userId", true),
            Route.work("DELETE", "social/message/comment/{commentId}", "moment_comments", FilesWorks::deleteComment).me("userId", true),

            // ---- 网盘 (file-service); "contents" before "{type}": same length, the first wins
            Route.work("GET", "file/manage/contents", "drive_files", FilesWorks::contents),
            Route.work("GET", "file/manage/{type}", "drive_files", FilesWorks::byType),
            Route.work("GET", "file/manage", "drive_files", FilesWorks::search),
            Route.work("POST", "file/manage/directory", "drive_dirs", FilesWorks::createDir),
            Route.work("PATCH", "file/manage/directory/{userId}/{dirId}", "drive_dirs", FilesWorks::renameDir),
            Route.work("PATCH", "file/manage/document/{userId}/{fileId}", "drive_files", FilesWorks::renameFile),
            Route.of("PUT", "file/manage", "drive_dirs", Op.UPDATE).by("directoryId", "userId").set("trash", 0)
                    .env(Env.RESULT).msg("已还原").missing("文件夹不存在"),
            Route.work("POST", "file/operate/new", "drive_files", FilesWorks::newFile),
            Route.work("PUT", "file/operate/location/fileAndDirectory", "drive_files", FilesWorks::move)
                    .env(Env.RESULT).msg("移动成功"),
            Route.work("DELETE", "file/operate", "drive_files", FilesWorks::toTrash).env(Env.RESULT).msg("已移入回收站"),
            Route.of("PATCH", "file/operate/collect/{fileId}", "drive_files", Op.UPDATE).by("fileId").alias("fileId", "id")
                    .set("collected", true).env(Env.RESULT).msg("收藏成功").missing("文件不存在"),
            Route.of("PATCH", "file/operate/collect/inverse/{fileId}", "drive_files", Op.UPDATE).by("fileId").alias("fileId", "id")
                    .set("collected", false).env(Env.RESULT).msg("已取消收藏").missing("文件不存在"),
            Route.work("GET", "file/operate/trash/{userId}", "drive_files", FilesWorks::trash),
            Route.work("DELETE", "file/operate/trash/{userId}", "drive_files", FilesWorks::emptyTrash)
                    .env(Env.RESULT).msg("回收站已清空"),
            Route.of("PATCH", "file/operate/recycle/{fileId}", "drive_files", Op.UPDATE).by("fileId").alias("fileId", "id")
                    .set("trash", 0).env(Env.RESULT).msg("已还原").missing("文件不存在")
    );

    private RoutesFiles() {
    }
}
