/*
 * Lets the user log in with a phone number and either a password or an SMS code that shares the
 * same input field. Listeners call switchLoginType, requestSmsCode and login, and LoginPresenter
 * answers through the UserContract.View2 methods. A successful login ends in routeAfterLogin,
 * which stores the user and the remember and auto-login choices, posts a LoginEvent, and opens the
 * first-login password screen or the traveller or employee home. isCodeLogin is the shared state
 * that decides input handling, the login type sent, and what gets saved.
 */
package com.galvera.main.ui.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.text.InputType;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.galvera.libbase.base.BaseActivity;
import com.galvera.libbase.base.BaseApplication;
import com.galvera.libbase.base.BaseErrorInfoFormatByGson;
import com.galvera.libbase.base.BaseResult;
import com.galvera.libbase.base.UniqueDeviceHelper;
import com.galvera.libbase.base.bean.OperateUserInfoSPUtil;
import com.galvera.libbase.base.bean.UserDtoFromGateWay;
import com.galvera.libbase.base.constant.RouteConstant;
import com.galvera.libbase.base.view.MyToolbar;
import com.galvera.libbase.base.view.dialog.SmsCaptchaDialog2;
import com.galvera.libutils.common.MobileNoUtils;
import com.galvera.libutils.common.MyCountDownTimer;
import com.galvera.libutils.common.StringUtils;
import com.galvera.libutils.common.ToastUtils;
import com.galvera.libutils.event.LoginEvent;
import com.galvera.libutils.view.RxViewUtils;
import com.galvera.main.R;
import com.galvera.main.contract.UserContract;
import com.galvera.main.presenter.LoginPresenter;

import org.greenrobot.eventbus.EventBus;

/**
 * 登录页:手机号 + 密码登录,或手机号 + 短信验证码登录;
 * 登录成功后按用户类型进入旅客首页或员工首页(首次登录先设置密码)
 */
@Route(path = RouteConstant.Login_main)
public class LoginActivity extends BaseActivity implements UserContract.View2 {
    /** 登录方式:手机号 + 密码 */
    public static final String PHONE_KEY = "PHONE";
    /** 登录方式:手机号 + 短信验证码 */
    public static final String VERIFY_CODE_KEY = "VERIFY_CODE";

    private MyToolbar toolbar;
    private TextView pwdTypeText, codeTypeText;
    private EditText phoneInput, pwdInput;
    private TextView sendCodeText, forgotPwdText;
    private CheckBox rememberPwdBox, autoLoginBox;
    private Button loginButton;

    /**
     * Counts 30 seconds in 1-second ticks on sendCodeText. It is started when a code is requested
     * and is ended early by onResult or onCheckError when sending fails.
     */
    private MyCountDownTimer countDownTimer;
    private LoginPresenter presenter;
    /** 是否验证码登录 */
    private boolean isCodeLogin = false;

    @Override
    public int bindLayout() {
        return R.layout.activity_login;
    }

    @Override
    public void initView(View view) {
        toolbar = view.findViewById(R.id.simple_toolbar);
        toolbar.setMainTitle("登录");
        toolbar.setLeftTitleDrawable(R.drawable.selector_top_icon_back);
        pwdTypeText = view.findViewById(R.id.tv_login_pwd);
        codeTypeText = view.findViewById(R.id.tv_login_code);
        phoneInput = view.findViewById(R.id.et_login_job_no);
        pwdInput = view.findViewById(R.id.et_login_password);
        sendCodeText = view.findViewById(R.id.tv_sendmsg);
        forgotPwdText = view.findViewById(R.id.tv_forgot_pwd);
        rememberPwdBox = view.findViewById(R.id.cb_remember_pwd);
        autoLoginBox = view.findViewById(R.id.cb_auto_login);
        loginButton = view.findViewById(R.id.btn_login_login);
    }

    @Override
    public void addListener() {
        toolbar.setLeftTitleClickListener(v -> finish());
        pwdTypeText.setOnClickListener(v -> switchLoginType(false));
        codeTypeText.setOnClickListener(v -> switchLoginType(true));
        forgotPwdText.setOnClickListener(v -> startActivity(ForgotPwdActivity.class));
        RxViewUtils.clickAction(sendCodeText, () -> requestSmsCode());
        RxViewUtils.clickAction(loginButton, () -> login());
    }

    @Override
    public void addBusiness(Context mContext) {
        // requestSmsCode and login both use the timer and presenter created here.
        countDownTimer = new MyCountDownTimer(sendCodeText, 30 * 1000, 1000);
        presenter = new LoginPresenter(this);
        // Starts in password mode. Because switching also clears the password field, the saved
        // password is filled in only afterwards, at the end of this method.
        switchLoginType(false);
        phoneInput.setText(StringUtils.checkNull(OperateUserInfoSPUtil.getUserPhone()));
        boolean rememberPwd = OperateUserInfoSPUtil.getRemeberPwd();
        rememberPwdBox.setChecked(rememberPwd);
        autoLoginBox.setChecked(OperateUserInfoSPUtil.getAutoLogin());
        // The saved password is restored only when remember-password was on.
        if (rememberPwd) {
            pwdInput.setText(StringUtils.checkNull(OperateUserInfoSPUtil.getUserPwd()));
        }
    }

    /**
     * 切换密码登录 / 验证码登录
     */
    private void switchLoginType(boolean codeLogin) {
        isCodeLogin = codeLogin;
        pwdTypeText.setSelected(!codeLogin);
        codeTypeText.setSelected(codeLogin);
        // Clearing the field stops a typed password from being sent as a code, or a code from
        // being sent as a password, after switching.
        pwdInput.setText("");
        pwdInput.setHint(codeLogin ? "请输入验证码" : "请输入密码");
        pwdInput.setInputType(codeLogin ? InputType.TYPE_CLASS_NUMBER
                : InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);
        sendCodeText.setVisibility(codeLogin ? View.VISIBLE : View.GONE);
        forgotPwdText.setVisibility(codeLogin ? View.GONE : View.VISIBLE);
        // Remember-password and auto-login are hidden in code mode because routeAfterLogin honours
        // them only for password logins.
        rememberPwdBox.setVisibility(codeLogin ? View.GONE : View.VISIBLE);
        autoLoginBox.setVisibility(codeLogin ? View.GONE : View.VISIBLE);
    }

    /**
     * 请求发短信验证码到手机
     */
    private void requestSmsCode() {
        // The phone number is validated first, so no dialog or countdown starts for a bad number.
        if (!MobileNoUtils.isMobileNO(getInput())) {
            ToastUtils.showShortToast(getResources().getString(R.string.main_toast_confirm_correct_phone));
            return;
        }
        // With BaseApplication.SAFETY on, an image captcha must be entered in SmsCaptchaDialog2
        // before a code is requested. Otherwise the code is requested at once with empty captcha
        // values.
        if (BaseApplication.SAFETY) {
            new SmsCaptchaDialog2(this, new SmsCaptchaDialog2.onClicklistener() {
                @Override
                public void onConfirmListener(String imageCode, String imageKey) {
                    // Both captcha values are required. If either is empty, only a toast is shown
                    // and no code is sent.
                    if (StringUtils.isEmpty(imageCode) || StringUtils.isEmpty(imageKey)) {
                        ToastUtils.showShortToast("请输入图形验证码");
                    } else {
                        pwdInput.requestFocus();
                        // The countdown starts before the request goes out, so it is already
                        // running while the server responds, and onResult or onCheckError end it
                        // on failure.
                        countDownTimer.start();
                        presenter.sendCode(imageCode, imageKey);
                    }
                }
            }).showAction1Pop(toolbar);
        } else {
            pwdInput.requestFocus();
            countDownTimer.start();
            presenter.sendCode("", "");
        }
    }

    private void login() {
        String phone = getInput();
        // In code mode this same field holds the SMS code, so pwd is a password or a code
        // depending on isCodeLogin.
        String pwd = pwdInput.getText().toString().trim();
        if (!MobileNoUtils.isMobileNO(phone)) {
            ToastUtils.showShortToast(getResources().getString(R.string.main_toast_confirm_correct_phone));
            return;
        }
        if (StringUtils.isEmpty(pwd)) {
            ToastUtils.showShortToast(isCodeLogin ? getResources().getString(R.string.main_toast_confirm_code) : "请输入密码");
            return;
        }
        showLoadingDialog();
        // isPlainLogin is always true and openId empty here. The last argument comes from
        // isCodeLogin: VERIFY_CODE in code mode, PHONE otherwise.
        presenter.login(phone, pwd, UniqueDeviceHelper.getUniqueDeviceId(this, "ApsesDevice"), true, "",
                isCodeLogin ? VERIFY_CODE_KEY : PHONE_KEY);
    }

    @Override
    public String getInput() {
        // Also read by LoginPresenter.sendCode, so the SMS goes to whatever number the field holds
        // when the request is sent.
        return phoneInput.getText().toString().trim();
    }

    @Override
    public void onUserLoaded(UserDtoFromGateWay userDto) {
        dismissDialog();
        // onUserLoaded is the traveller path and onUserChecked the employee path, so the only
        // difference is the flag passed to routeAfterLogin.
        routeAfterLogin(false, userDto);
    }

    @Override
    public void onUserChecked(UserDtoFromGateWay userDto) {
        dismissDialog();
        routeAfterLogin(true, userDto);
    }

    @Override
    public void onError6(String errorMsg) {
        dismissDialog();
        // Appending an empty string turns a null from errorInfo into the text "null" instead of
        // passing null to the toast.
        ToastUtils.showShortToast(BaseErrorInfoFormatByGson.errorInfo(errorMsg) + "");
    }

    @Override
    public void loadFail(String errorMsg) {
        dismissDialog();
        ToastUtils.showShortToast(BaseErrorInfoFormatByGson.errorInfo(errorMsg) + "");
    }

    @Override
    public void onResult(BaseResult result) {
        ToastUtils.showShortToast(StringUtils.checkNull(result.getMessage()));
        // Any code other than 200 counts as a failed send. The countdown is cancelled and onFinish
        // is invoked directly, which runs its end-of-countdown handling at once instead of after
        // 30 seconds.
        if (result.getCode() != 200) {
            countDownTimer.cancel();
            countDownTimer.onFinish();
        }
    }

    @Override
    public void onCheckError(String errorMsg) {
        ToastUtils.showShortToast(BaseErrorInfoFormatByGson.errorInfo(errorMsg) + "");
        countDownTimer.onFinish();
    }

    /**
     * 登录后的路由,同启动页:保存用户信息,首次登录先设置密码,否则按用户类型进入首页
     *
     * @param isEmployee 是否员工
     */
    private void routeAfterLogin(boolean isEmployee, UserDtoFromGateWay userDto) {
        // Remember-password and auto-login apply only to password logins. After a code login both
        // flags are saved as false and the stored password is cleared.
        boolean pwdLogin = !isCodeLogin;
        OperateUserInfoSPUtil.saveRemeberPwd(pwdLogin && rememberPwdBox.isChecked());
        OperateUserInfoSPUtil.saveAutoLogin(pwdLogin && autoLoginBox.isChecked());
        // Either box being ticked is enough to keep the password. For example, auto-login on with
        // remember off still saves it, and the same text is set on userDto before operateUserInfo
        // and saveUserInfo run.
        if (pwdLogin && (rememberPwdBox.isChecked() || autoLoginBox.isChecked())) {
            OperateUserInfoSPUtil.saveUserPwd(pwdInput.getText().toString().trim());
            userDto.setPassword(pwdInput.getText().toString().trim());
        } else {
            OperateUserInfoSPUtil.saveUserPwd("");
        }
        OperateUserInfoSPUtil.operateUserInfo(userDto);
        OperateUserInfoSPUtil.saveUserInfo(userDto);
        //登录事件:重新订阅消息、刷新页面
        EventBus.getDefault().post(new LoginEvent(false));

        // A first login stops here. SetPwdActivity receives the user and the employee flag, and
        // the isEmployee and source preferences are not written on this path.
        if (userDto.isFirstLogin()) {
            Intent intent = new Intent(this, SetPwdActivity.class);
            intent.putExtra("userDto", userDto);
            intent.putExtra("isToEmployee", isEmployee);
            startActivity(intent);
            finish();
            return;
        }
        sharedPreferencesHelper.put("isEmployee", isEmployee);
        // source is removed before it is put again. Its value is staff for employees and traveller
        // otherwise, stored alongside the isEmployee flag.
        sharedPreferencesHelper.remove("source");
        sharedPreferencesHelper.put("source", isEmployee ? "staff" : "traveller");
        Intent intent = new Intent(this, isEmployee ? EmployeeMainActivity.class : MainActivity.class);
        // If the home activity already runs in the task, FLAG_ACTIVITY_CLEAR_TOP closes the
        // activities above it, and finish then removes this screen as well.
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        startActivity(intent);
        finish();
    }

    @Override
    protected void onDestroy() {
        // The timer is created in addBusiness, so the null check covers a destroy that happens
        // before that ran. Cancelling keeps the timer from ticking on after the screen is gone.
        if (countDownTimer != null) {
            countDownTimer.cancel();
        }
        super.onDestroy();
    }

    @Override
    public void showLoading() {
    }

    @Override
    public void hideLoading() {
    }

    @Override
    public <T extends Activity> T getSelfActivity() {
        return null;
    }
}
