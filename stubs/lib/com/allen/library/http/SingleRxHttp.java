// Stand-in for AllenCoder RxHttpUtils (com.allen.library): the per-call Retrofit builder (base URL, headers, timeouts, cookies, gson, rxjava2).
package com.allen.library.http;

import com.allen.library.cookie.CookieStore;
import com.galvera.libutils.http.ServerSetting;
import com.google.gson.Gson;

import java.io.IOException;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import okhttp3.Interceptor;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import retrofit2.Retrofit;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;

public class SingleRxHttp {

    private static final long DEFAULT_TIMEOUT = 10;

    /** 共用的底层客户端(连接池、线程池) */
    private static final OkHttpClient BASE_CLIENT = new OkHttpClient();

    private String baseUrl;
    private final Map<String, Object> headers = new LinkedHashMap<>();
    private long connectTimeout = DEFAULT_TIMEOUT;
    private long readTimeout = DEFAULT_TIMEOUT;
    private long writeTimeout = DEFAULT_TIMEOUT;
    private boolean saveCookie = true;
    private Gson gson = new Gson();

    public SingleRxHttp baseUrl(String baseUrl) {
        this.baseUrl = baseUrl;
        return this;
    }

    public SingleRxHttp addHeaders(Map<String, ?> headers) {
        if (headers != null) {
            this.headers.putAll(headers);
        }
        return this;
    }

    /** 秒 */
    public SingleRxHttp connectTimeout(long seconds) {
        this.connectTimeout = seconds;
        return this;
    }

    public SingleRxHttp readTimeout(long seconds) {
        this.readTimeout = seconds;
        return this;
    }

    public SingleRxHttp writeTimeout(long seconds) {
        this.writeTimeout = seconds;
        return this;
    }

    public SingleRxHttp saveCookie(boolean saveCookie) {
        this.saveCookie = saveCookie;
        return this;
    }

    public SingleRxHttp gson(Gson gson) {
        this.gson = gson;
        return this;
    }

    public <K> K createSApi(Class<K> cls) {
        return new Retrofit.Builder()
                .baseUrl(baseUrl)
                .client(buildClient())
                .addConverterFactory(GsonConverterFactory.create(gson))
                .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                .build()
                .create(cls);
    }

    private OkHttpClient buildClient() {
        OkHttpClient.Builder builder = BASE_CLIENT.newBuilder()
                .connectTimeout(connectTimeout, TimeUnit.SECONDS)
                .readTimeout(readTimeout, TimeUnit.SECONDS)
                .writeTimeout(writeTimeout, TimeUnit.SECONDS);
        if (!headers.isEmpty()) {
            final Map<String, Object> fixed = new LinkedHashMap<>(headers);
            builder.addInterceptor(new Interceptor() {
                @Override
                public Response intercept(Chain chain) throws IOException {
                    Request.Builder request = chain.request().newBuilder();
                    for (Map.Entry<String, Object> entry : fixed.entrySet()) {
                        if (entry.getValue() != null) {
                            request.addHeader(entry.getKey(), String.valueOf(entry.getValue()));
                        }
                    }
                    return chain.proceed(request.build());
                }
            });
        }
        if (saveCookie) {
            builder.cookieJar(CookieStore.getInstance());
        }
        builder.addInterceptor(ServerSetting.INTERCEPTOR);
        return builder.build();
    }
}
