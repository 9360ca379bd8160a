/*
 * Stand-in for the airport back end: the pieces of work of the airport-services endpoints that are
 * more than list/get/create on a collection: the page of a text article or of a site (a light app,
 * a notice, a service's own page), the placeholder for a picture the records name, the newest
 * version of each app in the store, an app version's installation package.
 */
package com.galvera.stubs.server;

import com.galvera.stubs.server.ApsesServer.Call;
import com.galvera.stubs.server.ApsesServer.Fail;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

final class ServiceWorks {

    private ServiceWorks() {
    }

    /** GET travel/queryservice/article/{articleId}/html: the article (查询服务's, else a coded one of articles) as an HTML page, its title as the page title. */
    static Object articlePage(Call c, Route r) throws Fail {
        Map<String, Object> article;
        try {
            article = Route.find(c.server(), "inquire_articles", "articleId", c.str("articleId"), "文章不存在");
        } catch (Fail f) {
            article = Route.find(c.server(), "articles", "id", c.str("articleId"), "文章不存在");
        }
        return html(article.get("title"), article.get("content"));
    }

    /** GET any other path: the web page whose path (web_pages' page) ends it, else the placeholder picture for a picture a record names. */
    static Object webFile(Call c, Route r) throws Fail {
        for (Map<String, Object> page : c.server().records("web_pages")) {
            if (c.path.endsWith("/" + page.get("page"))) {
                return html(page.get("title"), page.get("body"));
            }
        }
        byte[] picture = picture(c);
        if (picture != null) {
            return picture;
        }
        throw new Fail(404, "接口不存在: GET " + c.path);
    }

    /** The placeholder picture when the path ends in a picture's file name (.png, .jpg, .gif) that a record holds, else null. */
    static byte[] picture(Call c) {
        String name = c.path.substring(c.path.lastIndexOf('/') + 1);
        return name.matches(".+\\.(png|jpe?g|gif)") && c.server().named(name) ? c.server().picture : null;
    }

    /** A page of the title and body, as the web pages of the back end are answered. */
    static byte[] html(Object title, Object body) {
        return ("<html><head><meta charset=\"utf-8\"><title>" + title + "</title></head><body>" + body
                + "</body></html>").getBytes(StandardCharsets.UTF_8);
    }

    /** GET app/mobile/home/list: of each package, the version with the highest build; appName, when given, is part of the name. */
    static Object newestApps(Call c, Route r) {
        String name = c.str("appName");
        Map<Object, Map<String, Object>> newest = new LinkedHashMap<>();
        for (Map<String, Object> v : c.server().records("app_versions")) {
            if (name != null && !name.isEmpty() && !String.valueOf(v.get("appName")).contains(name)) {
                continue;
            }
            Map<String, Object> have = newest.get(v.get("packageName"));
            if (have == null || ((Number) v.get("build")).intValue() > ((Number) have.get("build")).intValue()) {
                newest.put(v.get("packageName"), v);
            }
        }
        return new ArrayList<>(newest.values());
    }

    /** GET app/download/{appId}: the installation package of that version (a zip naming package and version). */
    static Object appPackage(Call c, Route r) throws Fail {
        Map<String, Object> v = Route.find(c.server(), "app_versions", "appId", c.str("appId"), "安装包不存在");
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        try (ZipOutputStream zip = new ZipOutputStream(out)) {
            zip.putNextEntry(new ZipEntry("AndroidManifest.xml"));
            zip.write(("package=" + v.get("packageName") + "\nversionName=" + v.get("version")
                    + "\nversionCode=" + v.get("build") + "\n").getBytes(StandardCharsets.UTF_8));
            zip.closeEntry();
        } catch (IOException e) {
            throw new Fail(500, e.getMessage());
        }
        return out.toByteArray();
    }
}
