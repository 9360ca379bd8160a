/*
 * Implements the update library's HttpManager on top of OkHttpUtils. GET, form POST and file
 * download follow the same steps: reject a URL that does not match Patterns.WEB_URL with a toast,
 * re-initialise the global OkHttpUtils client from OkHttpConfig, build a Cookie header from
 * RxHttpUtils's stored cookies, then send the request. Each step maps the OkHttpUtils callbacks
 * onto the library's Callback or FileCallback and passes only the exception message on errors.
 */
package com.galvera.main.update;

import android.support.annotation.NonNull;
import android.util.Patterns;

import com.allen.library.RxHttpUtils;
import com.galvera.libutils.common.ToastUtils;
import com.galvera.libutils.http.OkHttpConfig;
import com.vector.update_app.HttpManager;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.builder.GetBuilder;
import com.zhy.http.okhttp.builder.PostFormBuilder;
import com.zhy.http.okhttp.callback.FileCallBack;
import com.zhy.http.okhttp.callback.StringCallback;

import java.io.File;
import java.util.Iterator;
import java.util.Map;

import okhttp3.Call;
import okhttp3.Request;

/**
 * 功    能：更新服务的http通讯库，加上自己的公共请求Header参数
 */

public class UpdateDownloadHttp implements HttpManager {


    /**
     * GET with query params. The response body goes to callback.onResponse(String). An invalid URL only
     * shows a toast and returns, and the callback is never called.
     */
    @Override
    public void asyncGet(@NonNull String url, @NonNull Map<String, String> params, @NonNull final Callback callback) {
        // On rejection nothing reaches the callback: no onResponse and no onError.
        if (!Patterns.WEB_URL.matcher(url).matches()) {
            ToastUtils.showShortToast("下载地址不合法");
            return;
        }
        // Re-initialises the shared OkHttpUtils client on every call, so each request uses the
        // current OkHttpConfig settings.
        OkHttpUtils.initClient(OkHttpConfig.getInstance().build());
        GetBuilder getBuilder=OkHttpUtils.get();
        // Joins every stored cookie into one header. Each cookie string is split on ";" and every
        // piece is appended with a ";". For example, "a=1; Path=/" and "b=2" give "a=1;
        // Path=/;b=2;". With no cookies, an empty Cookie header is still added.
        Iterator<String> iterator = RxHttpUtils.getCookie().iterator();
        StringBuffer sb = new StringBuffer();
        while (iterator.hasNext()) {
            String[] split = iterator.next().split(";");
            int length = split.length;
            for(int i=0;i<length;i++){
                sb.append(split[i]+";");
            }
        }
        getBuilder.addHeader("Cookie", sb.toString());
        getBuilder.url(url)
                .params(params)
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        // Only the exception's message is passed on, not the exception or the
                        // call.
                        callback.onError(e.getMessage());
                    }

                    @Override
                    public void onResponse(String response, int id) {
                            // The body text is handed on unchanged. Parsing is left to the
                            // callback's owner.
                            callback.onResponse(response);

                    }
                });
    }


    @Override
    public void asyncPost(@NonNull String url, @NonNull Map<String, String> params, @NonNull final Callback callback) {
        // Same URL rule as asyncGet. A rejected URL produces only the toast.
        if (!Patterns.WEB_URL.matcher(url).matches()) {
            ToastUtils.showShortToast("下载地址不合法");
            return;
        }

        OkHttpUtils.initClient(OkHttpConfig.getInstance().build());
        PostFormBuilder postBuilder=OkHttpUtils.post();
        // Builds the same Cookie header as asyncGet. The params are then sent as form fields in
        // the body, not in the query.
        Iterator<String> iterator = RxHttpUtils.getCookie().iterator();
        StringBuffer sb = new StringBuffer();
        while (iterator.hasNext()) {
            String[] split = iterator.next().split(";");
            int length = split.length;
            for(int i=0;i<length;i++){
                sb.append(split[i]+";");
            }
        }
        postBuilder.addHeader("Cookie", sb.toString());
        postBuilder.url(url)
                .params(params)
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        callback.onError(e.getMessage());
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        callback.onResponse(response);

                    }
                });
    }

    /**
     * Downloads url into destDir/destName. The callback gets onBefore() before the request,
     * onProgress(progress, total) while loading, and onResponse(file) when done.
     */
    @Override
    public void download(@NonNull String url, @NonNull String destDir, @NonNull String destName, @NonNull final FileCallback callback) {
        // Rejection happens before onBefore, so the library's callback receives no event at all
        // for a bad URL.
        if (!Patterns.WEB_URL.matcher(url).matches()) {
            ToastUtils.showShortToast("下载地址不合法");
            return;
        }
        OkHttpUtils.initClient(OkHttpConfig.getInstance().build());
        GetBuilder getBuilder=OkHttpUtils.get();
        Iterator<String> iterator = RxHttpUtils.getCookie().iterator();
        StringBuffer sb = new StringBuffer();
        while (iterator.hasNext()) {
            String[] split = iterator.next().split(";");
            int length = split.length;
            for(int i=0;i<length;i++){
                sb.append(split[i]+";");
            }
        }
        // Adds the same Cookie header as asyncGet, so the download request carries the stored
        // session cookies.
        getBuilder.addHeader("Cookie",sb.toString());
        getBuilder.url(url)
                .build()
                .execute(new FileCallBack(destDir, destName) {
                    @Override
                    public void inProgress(float progress, long total, int id) {
                        // Progress and total are passed through as OkHttpUtils reports them.
                        callback.onProgress(progress, total);
                    }

                    @Override
                    public void onBefore(Request request, int id) {
                        // Runs FileCallBack's own onBefore first, then tells the update library
                        // the download is starting.
                        super.onBefore(request, id);
                        callback.onBefore();
                    }

                    @Override
                    public void onError(Call call, Exception e, int i) {
                        callback.onError(e.getMessage());
                    }

                    @Override
                    public void onResponse(File file, int id) {
                        // Receives the finished file that FileCallBack wrote to destDir/destName.
                        callback.onResponse(file);
                    }
                });
    }
}
