/*
 * Builds a new Retrofit for the given base URL on every call. Its OkHttp client runs
 * ServerSetting.INTERCEPTOR on each request, and Gson converts the bodies.
 */
package com.jaldevex.android.amazinglocator.network;

import com.galvera.libutils.http.ServerSetting;

import okhttp3.OkHttpClient;
import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

public class RetrofitFactory {

    private RetrofitFactory() {
    }

    public static Retrofit instance(String baseUrl) {
        // Each call makes a fresh client; the request classes cache the services they build from
        // it.
        OkHttpClient client = new OkHttpClient.Builder()
                .addInterceptor(ServerSetting.INTERCEPTOR)
                .build();
        return new Retrofit.Builder()
                .baseUrl(baseUrl)
                .client(client)
                .addConverterFactory(GsonConverterFactory.create())
                .build();
    }
}
