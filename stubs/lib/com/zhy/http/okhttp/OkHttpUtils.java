// Stand-in for okhttputils (com.zhy.http.okhttp): a shared OkHttpClient (with the apses.server
// redirect interceptor) and GET / POST-form request builders whose callbacks run on the main
// thread.
package com.zhy.http.okhttp;

import android.os.Handler;
import android.os.Looper;

import com.galvera.libutils.http.ServerSetting;
import com.zhy.http.okhttp.builder.GetBuilder;
import com.zhy.http.okhttp.builder.PostFormBuilder;

import okhttp3.OkHttpClient;

public class OkHttpUtils {
    private static volatile OkHttpUtils mInstance;
    private OkHttpClient mOkHttpClient;
    private final Handler mDelivery = new Handler(Looper.getMainLooper());

    private OkHttpUtils(OkHttpClient okHttpClient) {
        OkHttpClient client = okHttpClient == null ? new OkHttpClient() : okHttpClient;
        // Adds ServerSetting.INTERCEPTOR to every client, even one passed in, which okhttputils
        // itself does not do.
        if (!client.interceptors().contains(ServerSetting.INTERCEPTOR)) {
            client = client.newBuilder().addInterceptor(ServerSetting.INTERCEPTOR).build();
        }
        mOkHttpClient = client;
    }

    public static OkHttpUtils initClient(OkHttpClient okHttpClient) {
        synchronized (OkHttpUtils.class) {
            // Replaces any earlier instance on each call, unlike okhttputils, which keeps the
            // first one made.
            mInstance = new OkHttpUtils(okHttpClient);
        }
        return mInstance;
    }

    public static OkHttpUtils getInstance() {
        if (mInstance == null) {
            initClient(null);
        }
        return mInstance;
    }

    public OkHttpClient getOkHttpClient() {
        return mOkHttpClient;
    }

    public Handler getDelivery() {
        return mDelivery;
    }

    public static GetBuilder get() {
        return new GetBuilder();
    }

    public static PostFormBuilder post() {
        return new PostFormBuilder();
    }
}
