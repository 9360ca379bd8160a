/*
 * Shows a password prompt for a given phone number, posts the credentials as a form login request,
 * and reports the outcome through AuthListener. Confirm swaps the button row for a progress row
 * and starts the asynchronous call. On an HTTP success, the first Set-Cookie header, user code and
 * id are stored in preferences and ServiceUserCache, then the listener is told and the dialog
 * closes. Network failures and non-success responses go through postError, which restores the
 * buttons on the UI thread and records the auth flag as false.
 */
package com.galvera.libbase.base.view;

import android.content.Context;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v7.app.AlertDialog;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.galvera.libbase.R;
import com.galvera.libbase.base.BaseActivity;
import com.galvera.libbase.base.bean.ServiceUserBean;
import com.galvera.libutils.common.JsonUtils;
import com.galvera.libutils.common.LogUtils;
import com.galvera.libutils.common.MD5Utils;
import com.galvera.libutils.common.ServiceUserCache;
import com.galvera.libutils.common.SharedPreferencesHelper;
import com.galvera.libutils.common.StringUtils;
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

public class EmployeeServiceDialog extends AlertDialog {
    /**
     * Must be a BaseActivity, because postError casts it to reach runOnUiThread.
     */
    private Context context;
    private AuthListener listener;
    private TextView tvPhone;
    private EditText etPwd;
    private Button btnCancel,btnConfirm;
    private String phone;
    private LinearLayout llBtn,llPb;
    public EmployeeServiceDialog(@NonNull Context context,AuthListener listener,String phone) {
        super(context);
        this.context = context;
        this.listener=listener;
        this.phone=phone;
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_employee_service);
        setView();
        // Views are looked up before listeners are attached, because setListener dereferences the
        // buttons found in setView.
        setListener();
    }

    private void setView() {
        tvPhone = (TextView) findViewById(R.id.tv_phone);
        etPwd = (EditText) findViewById(R.id.et_pwd);
        btnConfirm = (Button) findViewById(R.id.btn_confirm);
        btnCancel = (Button) findViewById(R.id.btn_cancel);
        llBtn=(LinearLayout)findViewById(R.id.ll_btn);
        llPb=(LinearLayout)findViewById(R.id.ll_pb);
        // When no phone was passed, the layout's default text stays in place.
        if(!StringUtils.isEmpty(phone)){
            tvPhone.setText(phone);
        }
    }

    private void setListener() {
        btnConfirm.setOnClickListener(view -> {
            if(StringUtils.isEmpty(etPwd.getText().toString())){
                ToastUtils.showShortToast("请输入密码");
            }else{
                // The request starts here, and the buttons stay hidden until postError restores
                // them, so a second tap cannot send another request while one is pending.
                post(phone, etPwd.getText().toString(),listener);
                llBtn.setVisibility(View.GONE);
                llPb.setVisibility(View.VISIBLE);
            }

        });

        btnCancel.setOnClickListener(view -> {
            // Cancel notifies the listener before closing, and no request is made.
            listener.cancel();
            this.dismiss();
        });

    }

    /**
     * Success is reported to the listener parameter, while postError reports to the listener
     * field; the confirm click passes the field in, so both reach the same object.
     */
    public void post(final String username, String password, AuthListener listener) {
        String url = "https://auth.example:8000/login";
        //创建一个FormBody.Builder
        FormBody formBody = new FormBody.Builder()
                .add("username", username)
                .add("password", MD5Utils.parseStrToMd5L32(password))
                .add("loginType", "mobile")
                .build();

        Request request = new Request.Builder()
                .url(url)
                .post(formBody)
                .build();
        // A new client is built for each call, with 10-second connect, read and write timeouts and
        // the shared ServerSetting interceptor.
        final OkHttpClient client = new OkHttpClient()
                .newBuilder()
                .connectTimeout(10, TimeUnit.SECONDS).readTimeout(10, TimeUnit.SECONDS).writeTimeout(10, TimeUnit.SECONDS)
                .addInterceptor(ServerSetting.INTERCEPTOR)
                .build();
        LogUtils.e("综合服务认证请求发起" );
        // enqueue returns at once; both callbacks below run on an OkHttp worker thread, not the UI
        // thread.
        client.newCall(request).enqueue(new Callback() {

            @Override
            public void onFailure(Call call, IOException e) {
                postError(e.getMessage());
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {

                if (response.isSuccessful()) {
                    List<String> cookieLists = response.headers().values("Set-Cookie");
                    // Only the first Set-Cookie value is kept; when there is none, any cookie
                    // stored earlier is left as it was.
                    if (cookieLists.size() > 0) {
                        String cookie = cookieLists.get(0);
                        SharedPreferencesHelper.getInstance(Utils.getContext(), "Apses_service").put("service_cookie", cookie);
                    }

                    // The body can be read only once, so on this path it is parsed and not logged.
                    ServiceUserBean user = JsonUtils.parseJsonWithGson(response.body().string(), ServiceUserBean.class);
                    SharedPreferencesHelper.getInstance(Utils.getContext(), "Apses_service").put("service_usercode", user.getUserCode());
                    SharedPreferencesHelper.getInstance(Utils.getContext(), "Apses_service").put("service_userid", user.getId());
                    SharedPreferencesHelper.getInstance(Utils.getContext(), "Apses_service").put("service_auth", "ture");

                    ServiceUserCache.setServiceUserCode(user.getUserCode());
                    ServiceUserCache.setId(user.getId());
                    // Runs on the worker thread and hands over the plain password typed by the
                    // user, not the hashed form that was sent.
                    listener.authSuccess(password);
                    EmployeeServiceDialog.this.dismiss();
                } else {
                    // Non-success responses pass an empty message; the body, if present, is only
                    // logged.
                    postError("");
                    if (response.body() != null) {
                        LogUtils.e("综合服务认证失败onFailure" + response.body().string());
                    }
                }

            }
        });
    }

    /**
     * Runs its work on the UI thread because it touches views; it undoes the progress state set by
     * the confirm click and overwrites the stored auth flag with false.
     */
    private void postError(String msg) {
        ((BaseActivity) context).runOnUiThread(() -> {
            listener.authError(msg);
            llBtn.setVisibility(View.VISIBLE);
            llPb.setVisibility(View.GONE);
            ToastUtils.showShortToast("认证失败");
            SharedPreferencesHelper.getInstance(Utils.getContext(), "Apses_service").put("service_auth", "false");
        });
    }

    public interface  AuthListener{

        public void authSuccess(String pwd);
        public void cancel();
        public void authError(String msg);
    }
}
