/*
 * Stand-in for the airport back end: the pieces of work of the friend circle (social/message...)
 * and the sky drive (file/manage..., file/operate...) that are more than one generic operation on
 * a collection. Moments and their comments live in "moments" and "moment_comments"; the drive's
 * folders in "drive_dirs" (parentId 0 is the root) and its files in "drive_files" (fileIndex and
 * downloadUrl name the stored bytes in "space"); trash 1 marks what lies in the trash.
 */
package com.galvera.stubs.server;

import com.galvera.stubs.server.ApsesServer.Call;
import com.galvera.stubs.server.ApsesServer.Fail;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Comparator;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

final class FilesWorks {

    private FilesWorks() {
    }

    // ------------------------------------------------------------------ friend circle

    /** GET social/message_list/{pageNum}/{pageSize} (mine: only the caller's): newest first, pages from 0. */
    static Object moments(Call c, Route r) throws Fail {
        long me = me(c);
        boolean mine = c.path.contains("message_list_mine");
        List<Map<String, Object>> all = new ArrayList<>();
        for (Map<String, Object> m : c.server().records("moments")) {
            if (!mine || num(m.get("userId")) == me) {
                all.add(m);
            }
        }
        all.sort(Comparator.comparing((Map<String, Object> m) -> num(m.get("id"))).reversed());
        int page = (int) num(c.in.get("pageNum"));
        int size = Math.max(1, (int) num(c.in.get("pageSize")));
        List<Object> content = new ArrayList<>();
        for (int i = page * size; i < Math.min(all.size(), (page + 1) * size); i++) {
            content.add(momentView(c, all.get(i), me));
        }
        Map<String, Object> out = new LinkedHashMap<>();
        out.put("content", content);
        out.put("totalElements", all.size());
        out.put("last", (page + 1) * size >= all.size());
        return out;
    }

    /** GET social/message/{messageId}: the moment with its likers and comments. */
    static Object moment(Call c, Route r) throws Fail {
        Map<String, Object> m = Route.find(c.server(), "moments", "id", c.str("messageId"), "该动态已删除");
        Map<String, Object> out = momentView(c, m, me(c));
        List<Object> likeList = new ArrayList<>();
        for (Object uid : (Collection<?>) m.get("likes")) {
            Map<String, Object> like = new LinkedHashMap<>();
            like.put("senderNickname", userField(c, uid, "nickname"));
            likeList.add(like);
        }
        List<Object> comments = new ArrayList<>();
        for (Map<String, Object> cm : c.server().records("moment_comments")) {
            if (Route.same(cm.get("messageId"), m.get("id"))) {
                comments.add(ApsesServer.copy(cm));
            }
        }
        out.put("likeList", likeList);
        out.put("commentList", comments);
        return out;
    }

    /** POST social/message {textContent, accessoryList}: the caller's new moment. */
    static Object addMoment(Call c, Route r) throws Fail {
        long me = me(c);
        Map<String, Object> m = new LinkedHashMap<>();
        m.put("id", Route.nextId(c.server().records("moments"), "id"));
        m.put("userId", me);
        m.put("textContent", c.in.get("textContent"));
        m.put("accessoryList", c.in.get("accessoryList") == null ? new ArrayList<>() : c.in.get("accessoryList"));
        m.put("createTime", now());
        m.put("likes", new ArrayList<>());
        c.server().records("moments").add(m);
        return true;
    }

    /** DELETE social/message/{messageId}: only the poster removes a moment, with its comments. */
    static Object deleteMoment(Call c, Route r) throws Fail {
        Map<String, Object> m = Route.find(c.server(), "moments", "id", c.str("messageId"), "该动态已删除");
        if (num(m.get("userId")) != me(c)) {
            throw new Fail(403, "只能删除自己的动态");
        }
        c.server().records("moments").remove(m);
        c.server().records("moment_comments").removeIf(cm -> Route.same(cm.get("messageId"), m.get("id")));
        return true;
    }

    /** PUT social/message/like/{messageId}?liked: sets the caller's like; answers the like count. */
    static Object like(Call c, Route r) throws Fail {
        Map<String, Object> m = Route.find(c.server(), "moments", "id", c.str("messageId"), "该动态已删除");
        long me = me(c);
        @SuppressWarnings("unchecked")
        List<Object> likes = (List<Object>) m.get("likes");
        likes.removeIf(u -> num(u) == me);
        if (Boolean.parseBoolean(c.str("liked"))) {
            likes.add(me);
        }
        return likes.size();
    }

    /** POST social/message/comment/{messageId} {content, replyWhichUserId, accessoryList}: answers the comment's id. */
    static Object comment(Call c, Route r) throws Fail {
        Map<String, Object> m = Route.find(c.server(), "moments", "id", c.str("messageId"), "该动态已删除");
        long me = me(c);
        List<Map<String, Object>> rows = c.server().records("moment_comments");
        Map<String, Object> cm = new LinkedHashMap<>();
        long id = Route.nextId(rows, "id");
        cm.put("id", id);
        cm.put("messageId", m.get("id"));
        cm.put("senderId", me);
        cm.put("senderNickname", userField(c, me, "nickname"));
        cm.put("senderAvatar", userField(c, me, "avatar"));
        String reply = c.str("replyWhichUserId");
        cm.put("replyNickname", reply == null || reply.isEmpty() ? null : userField(c, reply, "nickname"));
        cm.put("content", c.in.get("content"));
        cm.put("createTime", now());
        cm.put("accessoryList", c.in.get("accessoryList") == null ? new ArrayList<>() : c.in.get("accessoryList"));
        rows.add(cm);
        return id;
    }

    /** DELETE social/message/comment/{commentId}: only the sender removes a comment. */
    static Object deleteComment(Call c, Route r) throws Fail {
        Map<String, Object> cm = Route.find(c.server(), "moment_comments", "id", c.str("commentId"), "评论不存在");
        if (num(cm.get("senderId")) != me(c)) {
            throw new Fail(403, "只能删除自己的评论");
        }
        c.server().records("moment_comments").remove(cm);
        return true;
    }

    private static Map<String, Object> momentView(Call c, Map<String, Object> m, long me) {
        Map<String, Object> out = ApsesServer.copy(m);
        Collection<?> likes = (Collection<?>) m.get("likes");
        out.remove("likes");
        for (String f : new String[]{"nickname", "avatar", "deptName", "jobNo"}) {
            out.put(f, userField(c, m.get("userId"), f));
        }
        int comments = 0;
        for (Map<String, Object> cm : c.server().records("moment_comments")) {
            if (Route.same(cm.get("messageId"), m.get("id"))) {
                comments++;
            }
        }
        out.put("likeCount", likes.size());
        out.put("commentCount", comments);
        boolean liked = false;
        for (Object u : likes) {
            liked |= num(u) == me;
        }
        out.put("likedEnable", liked);
        return out;
    }

    // ------------------------------------------------------------------ sky drive

    /** GET file/manage/contents?directoryId&userId&field&direction: the folder's live sub-folders and files, sorted. */
    static Object contents(Call c, Route r) {
        String dir = c.str("directoryId");
        String user = c.str("userId");
        List<Map<String, Object>> dirs = new ArrayList<>();
        for (Map<String, Object> d : c.server().records("drive_dirs")) {
            if (Route.same(d.get("parentId"), dir) && Route.same(d.get("userId"), user) && num(d.get("trash")) == 0) {
                dirs.add(d);
            }
        }
        List<Map<String, Object>> files = new ArrayList<>();
        for (Map<String, Object> f : c.server().records("drive_files")) {
            if (Route.same(f.get("directoryId"), dir) && Route.same(f.get("userId"), user) && num(f.get("trash")) == 0) {
                files.add(f);
            }
        }
        boolean desc = "desc".equalsIgnoreCase(c.str("direction"));
        String field = c.str("field");
        dirs.sort(order("name".equals(field) || field == null ? "directoryName" : "directoryId", desc));
        files.sort(order(fileField(field), desc));
        Map<String, Object> out = new LinkedHashMap<>();
        out.put("directorys", dirs);
        out.put("files", files);
        return out;
    }

    /** GET file/manage/{type}?userId&page&pageSize: 1 uploaded, 2 downloaded, 3 collected, 4 recent; pages from 1. */
    static Object byType(Call c, Route r) throws Fail {
        int type = (int) num(c.in.get("type"));
        List<Map<String, Object>> found = new ArrayList<>();
        for (Map<String, Object> f : userFiles(c)) {
            if (type == 1 || type == 4 || (type == 2 && f.get("lastDownloadTime") != null)
                    || (type == 3 && Boolean.TRUE.equals(f.get("collected")))) {
                found.add(f);
            }
        }
        found.sort(order(type == 2 ? "lastDownloadTime" : "uploadDateTime", true));
        return page(c, found);
    }

    /** GET file/manage?fileName&field&direction&userId&page&pageSize: files whose name holds the text. */
    static Object search(Call c, Route r) {
        String name = c.str("fileName") == null ? "" : c.str("fileName");
        List<Map<String, Object>> found = new ArrayList<>();
        for (Map<String, Object> f : userFiles(c)) {
            if (String.valueOf(f.get("fileName")).contains(name)) {
                found.add(f);
            }
        }
        found.sort(order(fileField(c.str("field")), "desc".equalsIgnoreCase(c.str("direction"))));
        return page(c, found);
    }

    /** POST file/manage/directory (form directoryName, parentId, userId): a new folder; names are unique within a folder. */
    static Object createDir(Call c, Route r) throws Fail {
        String name = c.str("directoryName");
        if (name == null || name.trim().isEmpty()) {
            throw new Fail(400, "文件夹名称不能为空");
        }
        sameNameCheck(c, c.str("parentId"), name, -1);
        List<Map<String, Object>> rows = c.server().records("drive_dirs");
        Map<String, Object> d = new LinkedHashMap<>();
        d.put("directoryId", Route.nextId(rows, "directoryId"));
        d.put("userId", num(c.in.get("userId")));
        d.put("directoryName", name.trim());
        d.put("parentId", num(c.in.get("parentId")));
        d.put("trash", 0);
        rows.add(d);
        return d;
    }

    /** PATCH file/manage/directory/{userId}/{dirId}?newDirectoryName: renames the folder. */
    static Object renameDir(Call c, Route r) throws Fail {
        Map<String, Object> d = Route.find(c.server(), "drive_dirs", "directoryId", c.str("dirId"), "文件夹不存在");
        String name = c.str("newDirectoryName");
        if (name == null || name.trim().isEmpty()) {
            throw new Fail(400, "名称不能为空");
        }
        sameNameCheck(c, String.valueOf(d.get("parentId")), name, num(d.get("directoryId")));
        d.put("directoryName", name.trim());
        return d;
    }

    /** PATCH file/manage/document/{userId}/{fileId}?newName: renames the file. */
    static Object renameFile(Call c, Route r) throws Fail {
        Map<String, Object> f = Route.find(c.server(), "drive_files", "id", c.str("fileId"), "文件不存在");
        String name = c.str("newName");
        if (name == null || name.trim().isEmpty()) {
            throw new Fail(400, "名称不能为空");
        }
        f.put("fileName", name.trim());
        return f;
    }

    /** POST file/operate/new {directoryId, fileIndex, fileName, fileSize, md5, userId}: registers an uploaded file. */
    static Object newFile(Call c, Route r) throws Fail {
        String index = c.str("fileIndex");
        if (index == null || !c.server().files.containsKey(index)) {
            throw new Fail(400, "文件未上传");
        }
        List<Map<String, Object>> rows = c.server().records("drive_files");
        Map<String, Object> f = new LinkedHashMap<>();
        f.put("id", Route.nextId(rows, "id"));
        f.put("userId", num(c.in.get("userId")));
        f.put("directoryId", num(c.in.get("directoryId")));
        f.put("fileName", c.in.get("fileName"));
        f.put("fileIndex", index);
        f.put("downloadUrl", index);
        f.put("fileSize", num(c.in.get("fileSize")));
        f.put("md5", c.in.get("md5"));
        f.put("trash", 0);
        f.put("collected", false);
        f.put("uploadDateTime", now());
        f.put("lastDownloadTime", null);
        rows.add(f);
        return f;
    }

    /** PUT file/operate/location/fileAndDirectory {directorys, files, newParentId}: no folder into itself or below itself. */
    static Object move(Call c, Route r) throws Fail {
        long target = num(c.in.get("newParentId"));
        for (Object id : list(c, "directorys")) {
            for (long p = target; p != 0; p = num(Route.find(c.server(), "drive_dirs", "directoryId", String.valueOf(p), "目标文件夹不存在").get("parentId"))) {
                if (p == num(id)) {
                    throw new Fail(400, "不能移动到自身或其子文件夹中");
                }
            }
        }
        for (Object id : list(c, "directorys")) {
            Route.find(c.server(), "drive_dirs", "directoryId", String.valueOf(id), "文件夹不存在").put("parentId", target);
        }
        for (Object id : list(c, "files")) {
            Route.find(c.server(), "drive_files", "id", String.valueOf(id), "文件不存在").put("directoryId", target);
        }
        return null;
    }

    /** DELETE file/operate/ {directorys, files}: puts them into the trash. */
    static Object toTrash(Call c, Route r) throws Fail {
        for (Object id : list(c, "directorys")) {
            Route.find(c.server(), "drive_dirs", "directoryId", String.valueOf(id), "文件夹不存在").put("trash", 1);
        }
        for (Object id : list(c, "files")) {
            Route.find(c.server(), "drive_files", "id", String.valueOf(id), "文件不存在").put("trash", 1);
        }
        return null;
    }

    /** GET file/operate/trash/{userId}: the folders and files in the trash. */
    static Object trash(Call c, Route r) {
        Map<String, Object> out = new LinkedHashMap<>();
        out.put("directory", inTrash(c, "drive_dirs"));
        out.put("file", inTrash(c, "drive_files"));
        return out;
    }

    /** DELETE file/operate/trash/{userId}: empties the trash for good. */
    static Object emptyTrash(Call c, Route r) {
        for (String coll : new String[]{"drive_dirs", "drive_files"}) {
            c.server().records(coll).removeAll(inTrash(c, coll));
        }
        return null;
    }

    // ------------------------------------------------------------------ helpers

    /** The caller's user id, which the rule's me("userId", true) took from the session. */
    private static long me(Call c) {
        return num(c.in.get("userId"));
    }

    private static Object userField(Call c, Object userId, String field) {
        for (Map<String, Object> u : c.server().records("users")) {
            if (Route.same(u.get("userId"), userId)) {
                return u.get(field);
            }
        }
        return null;
    }

    private static void sameNameCheck(Call c, String parentId, String name, long self) throws Fail {
        for (Map<String, Object> d : c.server().records("drive_dirs")) {
            if (Route.same(d.get("parentId"), parentId) && Route.same(d.get("userId"), c.str("userId"))
                    && name.trim().equals(d.get("directoryName")) && num(d.get("directoryId")) != self && num(d.get("trash")) == 0) {
                throw new Fail(400, "已存在同名文件夹");
            }
        }
    }

    private static List<Map<String, Object>> userFiles(Call c) {
        List<Map<String, Object>> out = new ArrayList<>();
        for (Map<String, Object> f : c.server().records("drive_files")) {
            if (Route.same(f.get("userId"), c.str("userId")) && num(f.get("trash")) == 0) {
                out.add(f);
            }
        }
        return out;
    }

    private static List<Map<String, Object>> inTrash(Call c, String coll) {
        List<Map<String, Object>> out = new ArrayList<>();
        for (Map<String, Object> row : c.server().records(coll)) {
            if (Route.same(row.get("userId"), c.str("userId")) && num(row.get("trash")) == 1) {
                out.add(row);
            }
        }
        return out;
    }

    /** A page of the list: page numbers from 1, with content and last. */
    private static Map<String, Object> page(Call c, List<Map<String, Object>> all) {
        int page = Math.max(1, (int) num(c.in.get("page")));
        int size = Math.max(1, (int) num(c.in.getOrDefault("pageSize", 20)));
        int from = Math.min(all.size(), (page - 1) * size);
        int to = Math.min(all.size(), from + size);
        Map<String, Object> out = new LinkedHashMap<>();
        out.put("content", new ArrayList<>(all.subList(from, to)));
        out.put("totalElements", all.size());
        out.put("last", to >= all.size());
        return out;
    }

    /** The file record field a sort field of the app names: name, type, last_update_time, size. */
    private static String fileField(String field) {
        if (field != null && field.contains("size")) {
            return "fileSize";
        }
        return field != null && field.contains("time") ? "uploadDateTime" : "fileName";
    }

    private static Comparator<Map<String, Object>> order(String field, boolean desc) {
        Comparator<Map<String, Object>> cmp = Comparator.comparing(m -> String.valueOf(m.get(field)));
        if (!field.endsWith("Name")) {
            cmp = Comparator.comparing((Map<String, Object> m) -> m.get(field) instanceof Number ? String.format("%020d", num(m.get(field))) : String.valueOf(m.get(field)));
        }
        return desc ? cmp.reversed() : cmp;
    }

    private static List<?> list(Call c, String key) {
        Object v = c.in.get(key);
        return v instanceof List ? (List<?>) v : new ArrayList<>();
    }

    private static long num(Object o) {
        if (o instanceof Number) {
            return ((Number) o).longValue();
        }
        try {
            return o == null ? 0 : (long) Double.parseDouble(String.valueOf(o));
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    private static String now() {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm").format(new Date());
    }
}
