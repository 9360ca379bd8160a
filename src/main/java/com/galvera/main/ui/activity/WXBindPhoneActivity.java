/*
 * Binds a phone number to an openid passed in by the launching intent. The phone number is read
 * from storage and shown read-only. The send-code button asks LoginPresenter for an SMS code,
 * showing a captcha dialog first when BaseApplication.SAFETY is set. A 30-second countdown on that
 * button restarts on each request and resets when sending fails. Submitting logs in with phone,
 * code, device id and openid. Either login callback closes this screen with result code 3001, and
 * onDestroy cancels the timer.
 */
package com.galvera.main.ui.activity;

import android.app.Activity;
import android.content.Context;
import android.support.annotation.NonNull;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.galvera.libbase.base.BaseActivity;
import com.galvera.libbase.base.BaseApplication;
import com.galvera.libbase.base.BaseErrorInfoFormatByGson;
import com.galvera.libbase.base.BaseResult;
import com.galvera.libbase.base.UniqueDeviceHelper;
import com.galvera.libbase.base.bean.OperateUserInfoSPUtil;
import com.galvera.libbase.base.bean.UserDtoFromGateWay;
import com.galvera.libbase.base.view.SimpleToolbar;
import com.galvera.libbase.base.view.dialog.SmsCaptchaDialog2;
import com.galvera.libutils.common.MobileNoUtils;
import com.galvera.libutils.common.MyCountDownTimer;
import com.galvera.libutils.common.StringUtils;
import com.galvera.libutils.common.ToastUtils;
import com.galvera.libutils.view.RxViewUtils;
import com.galvera.main.R;
import com.galvera.main.contract.UserContract;
import com.galvera.main.presenter.LoginPresenter;

import pub.devrel.easypermissions.EasyPermissions;

/**
 * 提示绑定手机号码
 */
public class WXBindPhoneActivity extends BaseActivity implements UserContract.View2 {

    private SimpleToolbar toolbar;
    private TextView phoneView;
    private EditText codeInput;
    private Button submitButton;
    private TextView sendCodeButton;

    /**
     * Bound to sendCodeButton; it is started only after a send request is actually issued, and is
     * cancelled in onDestroy.
     */
    private MyCountDownTimer countDownTimer;

    private LoginPresenter presenter;
    /**
     * Openid from the launching intent, forwarded on login so the account is linked to it.
     */
    private String openId;

    @Override
    public int bindLayout() {
        return R.layout.activity_wxbindphone;
    }

    @Override
    public void initView(View view) {
        toolbar = view.findViewById(R.id.toolbar);
        toolbar.setMainTitle(getResources().getString(R.string.main_title_bind_phone));
        toolbar.setLeftTitleDrawable(R.drawable.selector_top_icon_back_triper);
        toolbar.setLeftTitleClickListener(mView -> onBackClicked(mView));

        phoneView = view.findViewById(R.id.et_login_job_no);
        codeInput = view.findViewById(R.id.et_login_password);
        sendCodeButton = view.findViewById(R.id.tv_sendmsg);
        submitButton = view.findViewById(R.id.btn_bottom);
        submitButton.setText(getResources().getString(R.string.main_btn_bind_login));
    }

    private void onBackClicked(View view) {
        finish();
    }

    private void onSubmitClicked()
    {
        verifyAndLogin();
    }

    @Override
    public void addListener() {
        RxViewUtils.clickAction(submitButton, ()->onSubmitClicked());
        RxViewUtils.clickAction(sendCodeButton, () -> onSendCodeClicked());
    }

    private void onSendCodeClicked() {
        requestSmsCode();
    }

    @Override
    public void addBusiness(Context mContext) {
        // Total 30 * 1000 = 30000 ms with 1000 ms steps, about 30 ticks on the send button.
        countDownTimer = new MyCountDownTimer(sendCodeButton, 30 * 1000, 1000);
        // Requires the launching intent to carry extras, or getExtras() returns null; a missing
        // "openid" key gives a null openId.
        openId = getIntent().getExtras().getString("openid");
        presenter = new LoginPresenter(this);
        // The phone comes from stored user info; phoneView is a TextView, so the user cannot edit
        // it here.
        String phone = OperateUserInfoSPUtil.getUserPhone();
        phoneView.setText(phone);
    }

    /**
     * 请求发短信验证码到手机
     */
    private void requestSmsCode() {
        codeInput.requestFocus();
        // Nothing is sent and the timer does not start unless the phone passes
        // MobileNoUtils.isMobileNO.
        if (!MobileNoUtils.isMobileNO(phoneView.getText().toString().trim())) {
            ToastUtils.showShortToast(getResources().getString(R.string.main_toast_confirm_correct_phone));
        } else {
            // SAFETY is set by SplashActivity's route-rule query; when true, the timer starts and
            // the code is sent only after both captcha fields are filled in.
            if (BaseApplication.SAFETY) {
                new SmsCaptchaDialog2(this, new SmsCaptchaDialog2.onClicklistener() {
                    @Override
                    public void onConfirmListener(String captchaValue, String captchaCode) {
                        if (StringUtils.isEmpty(captchaValue) || StringUtils.isEmpty(captchaCode)) {
                            ToastUtils.showShortToast("请输入图形验证码");
                        } else {
                            codeInput.requestFocus();
                            countDownTimer.start();
                            presenter.sendCode(captchaValue, captchaCode);
                        }
                    }
                }).showAction1Pop(toolbar);
            } else {
                codeInput.requestFocus();
                countDownTimer.start();
                // Without the captcha step, empty strings stand in for the captcha value and code.
                presenter.sendCode("", "");
            }

        }
    }

    /**
     * 登录
     */
    private void verifyAndLogin() {
        // The phone number doubles as the login id.
        String userId = phoneView.getText().toString().trim();
        String pwd = codeInput.getText().toString().trim();
        if (!MobileNoUtils.isMobileNO(userId)) {
            ToastUtils.showShortToast(getResources().getString(R.string.main_toast_confirm_correct_phone));
        } else if (StringUtils.isEmpty(pwd)) {
            ToastUtils.showShortToast(getResources().getString(R.string.main_toast_confirm_code));
        } else {
            showLoadingDialog();
            // Logs in with the SMS code as the password, the device id, false, the openid and
            // LoginActivity.VERIFY_CODE_KEY as the login type.
            presenter.login(userId, pwd, UniqueDeviceHelper.getUniqueDeviceId(this, "ApsesDevice"), false, openId, LoginActivity.VERIFY_CODE_KEY);
        }
    }

    @Override
    public String getInput() {
        return phoneView.getText().toString().trim();
    }

    @Override
    public void onUserLoaded(UserDtoFromGateWay userDto) {
        dismissDialog();
        // Both success callbacks end the same way; the user record is not saved or routed here,
        // and that is left to the caller.
        finishWithResult();
    }

    @Override
    public void onUserChecked(UserDtoFromGateWay userDto) {
        dismissDialog();
        finishWithResult();
    }

    @Override
    public void onError6(String errorMsg) {
        dismissDialog();
        ToastUtils.showShortToast(BaseErrorInfoFormatByGson.errorInfo(errorMsg)+"");
    }

    @Override
    public void onResult(BaseResult baseResult) {
        ToastUtils.showShortToast(StringUtils.checkNull(baseResult.getMessage()));
        // Any code other than 200 counts as a failed send; calling onFinish directly resets the
        // button now instead of after 30 seconds.
        if(baseResult.getCode() != 200){
            countDownTimer.cancel();
            countDownTimer.onFinish();
        }
    }

    @Override
    public void onCheckError(String errorMsg) {
        ToastUtils.showShortToast(BaseErrorInfoFormatByGson.errorInfo(errorMsg)+"");
        // A failed code check only resets the button through onFinish.
        countDownTimer.onFinish();
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        EasyPermissions.onRequestPermissionsResult(requestCode, permissions, grantResults, this);
    }

    @Override
    public void loadFail(String errorMsg) {
        ToastUtils.showShortToast(BaseErrorInfoFormatByGson.errorInfo(errorMsg));
    }

    /**
     * 关闭并返回结果码
     */
    private void finishWithResult() {
        // Result code 3001 lets the launching activity tell a completed bind apart from a plain
        // back press.
        setResult(3001);
        finish();
    }

    @Override
    protected void onDestroy() {
        // Null check because onDestroy can run before addBusiness has created the timer.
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
