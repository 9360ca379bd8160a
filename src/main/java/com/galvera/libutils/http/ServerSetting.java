/*
 * Rewrites request and socket addresses from system properties that are read on every call, so
 * changing a property affects later requests without rebuilding any client. redirect keeps path,
 * query and fragment and replaces only scheme, host and port.
 */
package com.galvera.libutils.http;

import java.io.IOException;
import java.net.URI;

import okhttp3.HttpUrl;
import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;

/**
 * 服务器地址设置:系统属性 apses.server(例如 http://127.0.0.1:8080)设置时,
 * 所有请求改发到该地址,路径与参数不变;未设置时使用代码中的地址。
 */
public class ServerSetting {
    public static final String PROPERTY = "apses.server";

    /** 改写请求地址的拦截器,加入每个 OkHttpClient */
    public static final Interceptor INTERCEPTOR = new Interceptor() {
        @Override
        public Response intercept(Chain chain) throws IOException {
            Request request = chain.request();
            HttpUrl url = redirect(request.url());
            // redirect returns the same object when no server is set, so this identity check keeps
            // the original request and rebuilds it only when a server is set.
            return chain.proceed(url == request.url() ? request : request.newBuilder().url(url).build());
        }
    };

    public static String server() {
        String server = System.getProperty(PROPERTY);
        return server == null || server.isEmpty() ? null : server;
    }

    public static HttpUrl redirect(HttpUrl url) {
        HttpUrl target = server() == null ? null : HttpUrl.parse(server());
        if (target == null) {
            return url;
        }
        return url.newBuilder().scheme(target.scheme()).host(target.host()).port(target.port()).build();
    }

    /** 字符串形式的地址改写 */
    public static String redirect(String url) {
        HttpUrl parsed = HttpUrl.parse(url);
        return parsed == null ? url : redirect(parsed).toString();
    }

    /** WebSocket 地址设置:系统属性 apses.socket(例如 ws://127.0.0.1:8081)设置时,连接改到该地址,路径与参数不变 */
    public static final String SOCKET_PROPERTY = "apses.socket";

    public static URI redirectSocket(URI uri) {
        String socket = System.getProperty(SOCKET_PROPERTY);
        if (socket == null || socket.isEmpty()) {
            return uri;
        }
        URI target = URI.create(socket);
        String query = uri.getRawQuery() == null ? "" : "?" + uri.getRawQuery();
        return URI.create(target.getScheme() + "://" + target.getRawAuthority() + uri.getRawPath() + query);
    }
}
