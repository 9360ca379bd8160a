/*
 * Runs an opt-in flow for the service. showServiceDialog asks a yes/no question. "No" clears the
 * user's flag and the stored session keys, then broadcasts a stop. "Yes" opens an
 * EmployeeServiceDialog, and on success it broadcasts a start and stores the user's flag and
 * password in the "Apses_service" preferences. serviceLogin posts credentials with OkHttp. A good
 * reply's cookie, user code and id go into those preferences and into ServiceUserCache; every
 * failure goes through authError. The singleton's only mutable state is the dialog currently
 * shown.
 */
package com.galvera.libbase.base.view;

import android.app.Activity;
import android.content.Intent;
import android.view.WindowManager;

import com.galvera.libbase.base.ViewManager;
import com.galvera.libbase.base.bean.ServiceUserBean;
import com.galvera.libutils.common.JsonUtils;
import com.galvera.libutils.common.LogUtils;
import com.galvera.libutils.common.MD5Utils;
import com.galvera.libutils.common.ServiceUserCache;
import com.galvera.libutils.common.SharedPreferencesHelper;
import com.galvera.libutils.common.ToastUtils;
import com.galvera.libutils.common.Utils;
import com.galvera.libutils.http.ServerSetting;

import java.io.IOException;
import java.util.List;
import java.util.concurrent.TimeUnit;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.FormBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

/**
 * 综合服务弹窗
 */
public class ServiceDialogUtils {
    /**
     * volatile is required for the double-checked locking in getInstance, so other threads never
     * see a partly constructed instance.
     */
    private static volatile ServiceDialogUtils utils;

    private ServiceDialogUtils() {
    }

    /**
     * The second null check inside the lock stops two threads that both passed the first check
     * from each creating an instance.
     */
    public static ServiceDialogUtils getInstance() {
        if (utils == null) {
            synchronized (ServiceDialogUtils.class) {
                if (utils == null) {
                    utils = new ServiceDialogUtils();
                }
            }
        }
        return utils;
    }

    /**
     * Holds the dialog while it is showing; the dismiss listener resets it to null.
     */
    SampleDialog sampleDialog;

    public void showServiceDialog(long userId, String message, boolean cancelable, ServiceDialogListener listener) {
        // A call while a dialog is already up returns at once. Nothing new is shown, and this
        // call's listener is never invoked.
        if (sampleDialog != null) {
            return;
        }
        // Labels are passed cancel first, confirm second, matching SampleDialog's parameter order.
        sampleDialog = new SampleDialog(ViewManager.getInstance().currentActivity() , message, "否", "是");
        sampleDialog.setCancelListener(() -> {
            // Only the flag key carries the userId suffix. The cookie, user code, user id and auth
            // entries are single keys, so declining removes them whatever user set them.
            SharedPreferencesHelper.getInstance(Utils.getContext(), "Apses_service").put("service_isuser"+userId, "false");
            SharedPreferencesHelper.getInstance(Utils.getContext(), "Apses_service").remove("service_cookie");
            SharedPreferencesHelper.getInstance(Utils.getContext(), "Apses_service").remove("service_usercode");
            SharedPreferencesHelper.getInstance(Utils.getContext(), "Apses_service").remove("service_userid");
            SharedPreferencesHelper.getInstance(Utils.getContext(), "Apses_service").remove("service_auth");
            stopTaskService(ViewManager.getInstance().currentActivity());
            sampleDialog.dismiss();
        });
        sampleDialog.setCancelable(cancelable);
        sampleDialog.setConfirmListener(() -> {
            // The child dialog gets the "phone" value from the "Apses" preferences, or an empty
            // string. On authError and cancel the question dialog stays open; only authSuccess
            // dismisses it.
            EmployeeServiceDialog dialog =  new EmployeeServiceDialog(ViewManager.getInstance().currentActivity(), new EmployeeServiceDialog.AuthListener() {
                @Override
                public void authSuccess(String pwd) {
                    startTaskService(ViewManager.getInstance().currentActivity());
                    SharedPreferencesHelper.getInstance(Utils.getContext(), "Apses_service").put("service_isuser"+userId, "ture");
                    SharedPreferencesHelper.getInstance(Utils.getContext(), "Apses_service").put("service_userp"+userId, pwd);
                    ToastUtils.showShortToast("综合服务认证成功");
                    sampleDialog.dismiss();
                }

                @Override
                public void authError(String message) {
                    stopTaskService(ViewManager.getInstance().currentActivity());
                    LogUtils.e("综合服务认证失败onFailure"+message);
                }

                @Override
                public void cancel() {

                }
            }, String.valueOf(SharedPreferencesHelper.getInstance(ViewManager.getInstance().currentActivity(), "Apses").getSharedPreference("phone", "")));
            // The auth dialog cannot be closed by back or an outside tap, only through its own
            // handling.
            dialog.setCancelable(false);
            dialog.show();
            // Cleared after show(), once the dialog's window is set up, so that the soft keyboard
            // can appear for input fields in it.
            dialog.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_ALT_FOCUSABLE_IM);
        });
        sampleDialog.setOnDismissListener(dialogInterface -> {
            if (listener != null) {
                listener.onDismiss();
            }
            // Runs after the caller's onDismiss. Clearing the field lets the next
            // showServiceDialog call build a new dialog.
            sampleDialog = null;
        });
        sampleDialog.show();
    }

    /**
     * The form carries the username, the password after MD5Utils hashing, and a fixed loginType.
     * The call is asynchronous, and its callbacks run on an OkHttp worker thread.
     */
    public void serviceLogin(String userName, String psd, ServiceAuthListener listener) {
        String url = "https://service.example:8000/login";
        FormBody formBody = new FormBody.Builder().add("username", userName).add("password", MD5Utils.parseStrToMd5L32(psd)).add("loginType", "mobile").build();
        Request request = new Request.Builder()
                .url(url)
                .post(formBody)
                .build();
        // A fresh client is built on every call, with 10-second connect, read and write timeouts
        // and the shared ServerSetting interceptor.
        OkHttpClient client = new OkHttpClient();
        client = client.newBuilder().connectTimeout(10, TimeUnit.SECONDS)
                .readTimeout(10, TimeUnit.SECONDS)
                .writeTimeout(10, TimeUnit.SECONDS)
                .addInterceptor(ServerSetting.INTERCEPTOR)
                .build();
        LogUtils.e("综合服务认证请求发起");
        client.newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                LogUtils.e("综合服务认证失败"+e.getMessage());
                authError(listener);
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                // A network error, a non-2xx status and a null response all end in authError. The
                // success path does not call the listener at all.
                if (response != null) {
                    if (response.isSuccessful()) {
                        //1.获取Cookie。如果有Cookie，Headers将包含名称“ Set-Cookie”的标头，该标头的值为Cookie
                        List<String> cookies = response.headers().values("Set-Cookie");
                        // Only the first Set-Cookie header is kept, stored whole as the session
                        // string.
                        if (cookies.size() > 0) {
                            String session = cookies.get(0);
                            SharedPreferencesHelper.getInstance(Utils.getContext(), "Apses_service").put("service_cookie", session);
                        }

                        //2.返回结果
                        ServiceUserBean userBean = JsonUtils.parseJsonWithGson(response.body().string(), ServiceUserBean.class);
                        SharedPreferencesHelper.getInstance(Utils.getContext(), "Apses_service").put("service_usercode", userBean.getUserCode());
                        SharedPreferencesHelper.getInstance(Utils.getContext(), "Apses_service").put("service_userid", userBean.getId());
                        SharedPreferencesHelper.getInstance(Utils.getContext(), "Apses_service").put("service_auth", "ture");
                        ServiceUserCache.setServiceUserCode(userBean.getUserCode());
                        ServiceUserCache.setId(userBean.getId());
                        startTaskService(ViewManager.getInstance().currentActivity());
                        ToastUtils.showShortToast("综合服务认证成功");
                        LogUtils.e("综合服务认证成功");

                    } else {
                        response.close();
                        authError(listener);
                    }
                }else{
                    authError(listener);
                }
            }
        });
    }

    /**
     * Sends an implicit "TaskRefresh" broadcast with state "stop"; whatever receiver registered
     * for that action decides what to do.
     */
    public void stopTaskService(Activity context) {
        Intent intent = new Intent("TaskRefresh");
        intent.putExtra("state", "stop");
        context.sendBroadcast(intent);
    }

    /**
     * Package-private and static, unlike stopTaskService; it sends the same action with state
     * "start".
     */
    static void startTaskService(Activity context) {
        Intent intent = new Intent("TaskRefresh");
        intent.putExtra("state", "start");
        context.sendBroadcast(intent);
    }

    /**
     * 认证失败情况下，更改登录状态
     */
    private void authError(ServiceAuthListener listener) {
        // Writes the auth flag as "false" and broadcasts stop before the listener runs. When
        // called from the network callbacks, this all happens off the main thread.
        SharedPreferencesHelper.getInstance(Utils.getContext(), "Apses_service").put("service_auth", "false");
        stopTaskService(ViewManager.getInstance().currentActivity());
        ToastUtils.showShortToast("综合服务认证失败");
        if (listener != null) {
            listener.authError();
        }
    }

    public interface ServiceDialogListener {
        void onDismiss();
    }

    public interface ServiceAuthListener {

        void authError();
    }
}
