/*
 * Collects an account and password, then logs in through the presenter and waits for the toolkit
 * to report the outcome. Setup in addBusiness creates the presenter, asks it to initialize the
 * toolkit and set the server address, and wires the login button. A click validates the input,
 * shows a progress dialog, ends any connected session and starts the login. The result arrives
 * later as a ConnectionEvent on the main thread. On success the activity returns RESULT_LOGIN to
 * its caller and closes; toolkit listeners are registered in onResume and unregistered in
 * onDestroy.
 */
package com.galvera.module_gzbinstant.function.ui.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;

import com.jm.toolkit.JMToolkit;
import com.jm.toolkit.manager.conversation.entity.Conversation;
import com.jm.toolkit.manager.login.LoginManager;
import com.jm.toolkit.manager.login.event.ConnectionEvent;
import com.jm.voiptoolkit.JMVoIPToolkit;
import com.galvera.libbase.base.BaseActivity;
import com.galvera.libbase.base.view.MyToolbar;
import com.galvera.libutils.common.StringUtils;
import com.galvera.libutils.common.ToastUtils;
import com.galvera.module_gzbinstant.R;
import com.galvera.module_gzbinstant.function.constants.IntentConstants;
import com.galvera.module_gzbinstant.function.contract.GzbLoginContract;
import com.galvera.module_gzbinstant.function.presenter.GzbLoginPresenter;
import com.galvera.module_gzbinstant.function.utils.ChatLogUtils;

import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class ChatLoginActivity extends BaseActivity implements GzbLoginContract.View {

    private static final String TAG = "ChatLoginActivity";

    private MyToolbar toolbar;

    private Button btnLogin;
    private EditText etLoginNo;
    private EditText etPwd;
    private LinearLayout llLogin;
    private GzbLoginPresenter gzbLoginPresenter;

    @Override
    public int bindLayout() {
        return R.layout.gzb_activity_chat_login;
    }

    @Override
    public void initView(View view) {
        //Toolbar
        toolbar = view.findViewById(R.id.simple_toolbar);
        toolbar.setMainTitle("登录");
        toolbar.setLeftTitleDrawable(R.drawable.selector_top_icon_back);

        llLogin = view.findViewById(R.id.ll_login);
        etLoginNo = view.findViewById(R.id.et_login_no);
        etPwd = view.findViewById(R.id.et_login_password);
        btnLogin = view.findViewById(R.id.btn_bottom);
        btnLogin.setBackgroundResource(R.drawable.shape_bg_btn_bottom);
        btnLogin.setText("登录");
    }

    @Override
    public void addListener() {
        toolbar.setLeftTitleClickListener((view) -> finish());
    }

    @Override
    public void addBusiness(Context mContext) {
        // The presenter must be created first, because initToolkit and setIpAddress both call
        // through gzbLoginPresenter and would throw a NullPointerException if it were still null.
        initPresenter();
        initToolkit();
        setIpAddress();
        isConnected();
    }

    /**
     * 登录方法
     */
    private void isConnected() {
        btnLogin.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Both inputs are trimmed, so a value of only spaces counts as empty and is
                // rejected below.
                String num = etLoginNo.getText().toString().trim();
                String pwd = etPwd.getText().toString().trim();
                // The account is checked before the password, so if both are empty only the
                // account prompt appears.
                if (StringUtils.isEmpty(num)) {
                    ToastUtils.showShortToast("请输入账号");
                } else if (StringUtils.isEmpty(pwd)) {
                    ToastUtils.showShortToast("请输入密码");
                } else {
                    // The dialog is dismissed only in onConnectionEvent, so it stays visible until
                    // the toolkit posts a connection event.
                    showMyProgressDialog();
                    // Any session that is already connected is ended before the new login starts.
                    logout();
                    login(num, pwd);
                }
            }
        });
    }

    private void login(String account, String pwd) {
        gzbLoginPresenter.getLogin(account, pwd);
    }

    /**
     * 创建P层实例
     */
    private void initPresenter() {
        gzbLoginPresenter = new GzbLoginPresenter(this);
    }

    /**
     * 即时通讯SDK 初始化
     */
    public void initToolkit() {
        gzbLoginPresenter.initToolkit();
    }

    private void setIpAddress() {
        // The same host and port are passed twice as two address pairs, and the presenter receives
        // both.
        gzbLoginPresenter.setServerAddress("203.0.113.10", 9091, "203.0.113.10", 9091);
    }

    @Override
    public <T extends Activity> T getSelfActivity() {
        return null;
    }

    @Override
    public void onResume() {
        super.onResume();
        // Registering here means the listener is active whenever the screen is visible and the
        // login button can be pressed.
        subscribeToolkitEvent();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        unsubscribeToolkitEvent();
    }

    public void subscribeToolkitEvent() {
        JMToolkit.instance().registerListener(this);
        JMVoIPToolkit.instance().registerListener(this);
    }

    public void unsubscribeToolkitEvent() {
        JMToolkit.instance().unregisterListener(this);
        JMVoIPToolkit.instance().unregisterListener(this);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onConnectionEvent(ConnectionEvent event) {
        // Every event code and its message are logged before the switch, including codes that are
        // not handled specifically.
        ChatLogUtils.i(TAG, event.getCode() + "---" + event.getMessage());
        switch (event.getCode()) {
            // On success, an empty Intent is returned with RESULT_LOGIN so the calling screen can
            // detect the login in onActivityResult, and then this screen closes.
            case LOGIN_SUCCESS:
                dismissDialog();
                ToastUtils.showShortToast("登录成功！");
                Intent intent = new Intent();
                setResult(IntentConstants.RESULT_LOGIN, intent);
                finish();
                break;
            // Any other code only closes the progress dialog and shows no message, which leaves
            // the user on this screen to try again.
            default:
                dismissDialog();
                break;
        }
    }

    @Override
    public void initToolkitFail() {

    }

    @Override
    public void getAllConversationsSuccess(List<Conversation> conversations) {

    }

    @Override
    public void setServerAddressSuccess() {
    }

    @Override
    public void showLoading() {

    }

    @Override
    public void hideLoading() {

    }

    @Override
    public void initToolkitSuccess() {

    }

    @Override
    public void loadFail(String errMsg) {

    }

    /**
     * 登出方法
     */
    private void logout() {
        JMToolkit instance = JMToolkit.instance();
        LoginManager loginManager = instance.getLoginManager();
        // Logout is called only while the login manager reports a live connection; otherwise
        // nothing is done.
        boolean connected = loginManager.isConnected();
        if (connected) {
            loginManager.logout();
        }
    }
}
