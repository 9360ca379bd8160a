/*
 * Builds OkHttpClient instances with 10 second connect, read and write timeouts and the
 * ServerSetting interceptor, so every request from these clients follows the configured server
 * address. build creates a new client on every call; only the config object is shared.
 */
package com.galvera.libutils.http;

import java.util.concurrent.TimeUnit;

import okhttp3.OkHttpClient;

/**
 * 普通 OkHttpClient 的配置
 */
public class OkHttpConfig {

    private static final long TIMEOUT = 10;

    private static OkHttpConfig instance;

    public static OkHttpConfig getInstance() {
        if (instance == null) {
            synchronized (OkHttpConfig.class) {
                if (instance == null) {
                    instance = new OkHttpConfig();
                }
            }
        }
        return instance;
    }

    public OkHttpClient build() {
        return new OkHttpClient.Builder()
                .connectTimeout(TIMEOUT, TimeUnit.SECONDS)
                .readTimeout(TIMEOUT, TimeUnit.SECONDS)
                .writeTimeout(TIMEOUT, TimeUnit.SECONDS)
                .addInterceptor(ServerSetting.INTERCEPTOR)
                .build();
    }
}
