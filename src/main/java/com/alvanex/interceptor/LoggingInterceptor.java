/*
 * Adds preset headers to each outgoing OkHttp request and, when body logging is on, prints the
 * request and response through LogPrinter. The nested Builder holds every setting, and the
 * interceptor keeps that Builder as its config, so LogPrinter reads tag, level and priority from
 * it at print time. A request or response whose content subtype mentions JSON, XML, plain text or
 * HTML takes the text path. That path reads the whole response body and rebuilds the response
 * around the formatted text. Any other type takes the binary path, which returns the response
 * unchanged.
 */
package com.alvanex.interceptor;

import java.io.IOException;
import java.util.Iterator;
import java.util.List;
import java.util.concurrent.TimeUnit;

import okhttp3.Headers;
import okhttp3.Interceptor;
import okhttp3.MediaType;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;
import okhttp3.ResponseBody;

/**
 * Instances come only from Builder.build, because the constructor is private.
 */
public class LoggingInterceptor implements Interceptor
{
    /**
     * The Builder is kept by reference, so values LogPrinter reads from it are the builder's
     * current ones. Only logBody is copied at build time, so calling setLogBody later on the same
     * builder does not change an interceptor that already exists.
     */
    private Builder config;
    private boolean logBody;

    public static class Builder
    {
        /**
         * Shared by every builder, and used whenever the chosen tag is null or empty.
         */
        private static String defaultTag = "LoggingI";
        private LogLevel level = LogLevel.BASIC;
        private String tag;
        private String fallbackTag;
        private Headers.Builder headers = new Headers.Builder();
        private int priority = 4;
        private Logger logger;
        private boolean logBody;

        int getPriority()
        {
            return priority;
        }

        LogLevel getLevel()
        {
            return level;
        }

        Headers getHeaders()
        {
            // Builds a new Headers snapshot on each call, so intercept always sees the builder's
            // current contents.
            return headers.build();
        }

        /**
         * Text content uses tag and other content uses fallbackTag; either falls back to
         * defaultTag when empty. For example, with only tag "Net" set, text logs get "Net" and
         * binary logs get "LoggingI".
         */
        String getTag(boolean isTextContent)
        {
            if (isTextContent)
            {
                return TextUtil.isEmpty(tag) ? defaultTag : tag;
            }

            return TextUtil.isEmpty(fallbackTag) ? defaultTag : fallbackTag;
        }

        Logger getLogger() {
            return logger;
        }

        public Builder setLevel(LogLevel level)
        {
            this.level = level;
            return this;
        }

        public Builder setTag(String tag)
        {
            this.tag = tag;
            return this;
        }

        public Builder setFallbackTag(String tag)
        {
            this.fallbackTag = tag;
            return this;
        }

        public Builder setPriority(int priority)
        {
            this.priority = priority;
            return this;
        }

        public Builder setLogBody(boolean logBody)
        {
            this.logBody = logBody;
            return this;
        }

        public LoggingInterceptor build()
        {
            return new LoggingInterceptor(this);
        }
    }

    private LoggingInterceptor(Builder builder)
    {
        this.config = builder;
        this.logBody = builder.logBody;
    }

    @Override
    public Response intercept(Chain chain) throws IOException
    {
        Request request = chain.request();

        // The request is rebuilt only when the builder holds extra headers. The preset headers
        // form the base list, and each header name of the original request is appended after them
        // with only its last value. A name present in both lists therefore ends up with both
        // values.
        if (config.getHeaders().size() > 0)
        {
            Headers headers = request.headers();
            Iterator<String> names = headers.names().iterator();
            Request.Builder hb = request.newBuilder();
            hb.headers(config.getHeaders());

            while (names.hasNext())
            {
                final String name = names.next();
                hb.addHeader(name, headers.get(name));
            }

            request = hb.build();
        }

        // Logging needs both logBody and a level other than NONE; otherwise the request goes
        // straight through at the end.
        if (logBody && config.getLevel() != LogLevel.NONE) {

            RequestBody requestBody = request.body();
            // A missing body or a missing content type gives a null subtype, which isTextContent
            // treats as binary.
            String subType = requestBody == null || requestBody.contentType() == null ? null : requestBody.contentType().subtype();

            if (isTextContent(subType))
            {
                LogPrinter.printTextRequest(config, request);
            }
            else
            {
                LogPrinter.printBinaryRequest(config, request);
            }

            // The timing covers only chain.proceed, meaning the rest of the chain and the
            // exchange, and not the printing above it.
            long t1 = System.nanoTime();
            Response response = chain.proceed(request);
            long t2 = System.nanoTime();
            long tookMs = TimeUnit.NANOSECONDS.toMillis(t2 - t1);

            List<String> pathSegments = request.url().encodedPathSegments();
            String headers = response.headers().toString();
            int code = response.code();
            boolean isSuccess = response.isSuccessful();
            String message = response.message();
            ResponseBody responseBody = response.body();

            MediaType mediaType = responseBody.contentType();
            String responseSubType = mediaType == null ? null : mediaType.subtype();

            if (isTextContent(responseSubType)) {
                // string() reads the whole body into memory and consumes it, which is why this
                // branch must return a rebuilt response.
                String content_ = LogPrinter.formatBody(responseBody.string());

                // The URL is taken from the request attached to the response, not from the local
                // request variable.
                String url = response.request().url().toString();

                LogPrinter.printTextResponse(config, tookMs, isSuccess, code, headers, content_, pathSegments, message, url);

                // the original body has been consumed, so a new one is built from the read content
                return response.newBuilder().body(ResponseBody.create(mediaType, content_)).build();
            }

            // Binary responses are logged without reading the body, so the original response can
            // be returned as it is.
            LogPrinter.printBinaryResponse(config, tookMs, isSuccess, code, headers, pathSegments, message);
            return response;
        }

        return chain.proceed(request);
    }

    // Whether the content subtype is a readable text format
    private boolean isTextContent(String subtype) {
        // This is a substring test, so subtypes such as "vnd.api+json" or "xhtml+xml" count as
        // text, while null counts as binary.
        return subtype != null && (subtype.contains("json") || subtype.contains("xml") || subtype.contains("plain") || subtype.contains("html"));
    }

}
