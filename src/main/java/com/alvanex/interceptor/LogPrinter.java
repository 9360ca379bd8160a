/*
 * Builds multi-line log messages for an HTTP request or response and writes them through print,
 * either to a custom Logger set on the builder or to the Android log. Each public method starts
 * from requestHead or responseHead, which add the first line and, at HEADERS or BODY level, the
 * headers. It then adds the body only at BODY level and closes with the LINE rule. Text methods
 * pass isText true and binary ones false, which selects the tag from the builder; binary bodies
 * are never read, only noted as omitted.
 */
package com.alvanex.interceptor;

import android.util.Log;

import com.google.gson.GsonBuilder;
import com.google.gson.JsonParser;

import java.io.IOException;
import java.util.List;

import okhttp3.Request;
import okhttp3.RequestBody;
import okio.Buffer;

/**
 * 按 Builder 的配置打印请求与返回
 */
class LogPrinter {

    private static final String N = "\n";
    private static final String LINE = "────────────────────────────────────────";

    static void printTextRequest(LoggingInterceptor.Builder builder, Request request) {
        StringBuilder sb = requestHead(builder, request);
        if (builder.getLevel() == LogLevel.BODY) {
            // The request body is read into memory and pretty-printed when it parses as JSON; a
            // missing body prints an empty section.
            sb.append("Body:").append(N).append(formatBody(bodyToString(request.body()))).append(N);
        }
        print(builder, true, sb.append(LINE).toString());
    }

    static void printBinaryRequest(LoggingInterceptor.Builder builder, Request request) {
        StringBuilder sb = requestHead(builder, request);
        if (builder.getLevel() == LogLevel.BODY) {
            sb.append("Omitted binary body").append(N);
        }
        print(builder, false, sb.append(LINE).toString());
    }

    static void printTextResponse(LoggingInterceptor.Builder builder, long tookMs, boolean isSuccess, int code,
                                  String headers, String body, List<String> segments, String message, String url) {
        StringBuilder sb = responseHead(builder, tookMs, isSuccess, code, headers, segments, message);
        sb.append("URL: ").append(url).append(N);
        if (builder.getLevel() == LogLevel.BODY) {
            sb.append("Body:").append(N).append(body).append(N);
        }
        print(builder, true, sb.append(LINE).toString());
    }

    static void printBinaryResponse(LoggingInterceptor.Builder builder, long tookMs, boolean isSuccess, int code,
                                    String headers, List<String> segments, String message) {
        StringBuilder sb = responseHead(builder, tookMs, isSuccess, code, headers, segments, message);
        if (builder.getLevel() == LogLevel.BODY) {
            sb.append("Omitted binary body").append(N);
        }
        print(builder, false, sb.append(LINE).toString());
    }

    /** JSON 内容格式化为缩进形式,其余原样返回 */
    static String formatBody(String body) {
        try {
            // A new Gson instance is built per call. Any exception from parsing or serializing
            // returns the input unchanged, so text that is not JSON prints as is. HTML escaping is
            // off, so characters such as < and = stay literal.
            return new GsonBuilder().setPrettyPrinting().disableHtmlEscaping().create()
                    .toJson(new JsonParser().parse(body));
        } catch (Exception e) {
            return body;
        }
    }

    private static StringBuilder requestHead(LoggingInterceptor.Builder builder, Request request) {
        StringBuilder sb = new StringBuilder(LINE).append(N)
                .append("Request: ").append(request.method()).append(' ').append(request.url()).append(N);
        if (builder.getLevel() == LogLevel.HEADERS || builder.getLevel() == LogLevel.BODY) {
            sb.append("Headers:").append(N).append(request.headers().toString());
        }
        return sb;
    }

    private static StringBuilder responseHead(LoggingInterceptor.Builder builder, long tookMs, boolean isSuccess, int code,
                                              String headers, List<String> segments, String message) {
        // Example: segments [api, v1, user], code 500, message "Server Error", isSuccess false and
        // tookMs 35 give "Response: /api/v1/user - 500 Server Error (failed) - 35ms".
        StringBuilder sb = new StringBuilder(LINE).append(N)
                .append("Response: /").append(join(segments)).append(" - ").append(code).append(' ').append(message)
                .append(isSuccess ? "" : " (failed)").append(" - ").append(tookMs).append("ms").append(N);
        if (builder.getLevel() == LogLevel.HEADERS || builder.getLevel() == LogLevel.BODY) {
            sb.append("Headers:").append(N).append(headers);
        }
        return sb;
    }

    private static String join(List<String> segments) {
        StringBuilder sb = new StringBuilder();
        for (String segment : segments) {
            // The separator goes only between segments, so an empty list yields "" and the line
            // reads "Response: / - ...".
            if (sb.length() > 0) {
                sb.append('/');
            }
            sb.append(segment);
        }
        return sb.toString();
    }

    private static String bodyToString(RequestBody body) {
        if (body == null) {
            return "";
        }
        try {
            Buffer buffer = new Buffer();
            // writeTo copies the body into an in-memory buffer, which is then decoded as UTF-8.
            body.writeTo(buffer);
            return buffer.readUtf8();
        } catch (IOException e) {
            return "{\"err\": \"" + e.getMessage() + "\"}";
        }
    }

    private static void print(LoggingInterceptor.Builder builder, boolean isText, String msg) {
        String tag = builder.getTag(isText);
        // A logger set on the builder replaces Android's Log entirely; both receive the same
        // priority, tag and message.
        if (builder.getLogger() != null) {
            builder.getLogger().log(builder.getPriority(), tag, msg);
        } else {
            Log.println(builder.getPriority(), tag, msg);
        }
    }
}
