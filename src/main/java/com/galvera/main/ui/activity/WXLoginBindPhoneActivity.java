/*
 * Lets a user enter a phone number and an SMS code to log in, with the login tied to an openid
 * from the launching intent. Sending a code checks the number, then shows a captcha dialog first
 * when BaseApplication.SAFETY is set. It starts a 30-second countdown on the send button and
 * resets the countdown when sending fails. A successful login stores the user through
 * OperateUserInfoSPUtil, then routeAfterLogin opens password setup on a first login. Otherwise it
 * opens the employee or main screen and finishes the activities tracked by ViewManager.
 */
package com.galvera.main.ui.activity;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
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
import com.galvera.libbase.base.ViewManager;
import com.galvera.libbase.base.bean.OperateUserInfoSPUtil;
import com.galvera.libbase.base.bean.UserDtoFromGateWay;
import com.galvera.libbase.base.view.MyToolbar;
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
public class WXLoginBindPhoneActivity extends BaseActivity implements UserContract.View2 {

    private MyToolbar toolbar;
    /**
     * Unlike WXBindPhoneActivity, the phone is typed into an editable field here rather than
     * loaded from storage.
     */
    private EditText phoneInput;
    private EditText codeInput;
    private Button submitButton;
    private TextView sendCodeButton;

    /**
     * Created in addBusiness and bound to sendCodeButton; onDestroy cancels it.
     */
    private MyCountDownTimer countDownTimer;

    private LoginPresenter presenter;
    /**
     * Openid from the launching intent; it is passed to presenter.login to link the account.
     */
    private String openId;


    @Override
    public int bindLayout() {
        return R.layout.activity_regist;
    }

    @Override
    public void initView(View view) {
        toolbar = view.findViewById(R.id.simple_toolbar);
        toolbar.setMainTitle(getResources().getString(R.string.main_title_bind_phone));
        toolbar.setLeftTitleDrawable(R.drawable.selector_top_icon_back);
        toolbar.setLeftTitleClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });

        phoneInput = view.findViewById(R.id.et_login_job_no);
        codeInput = view.findViewById(R.id.et_login_password);
        sendCodeButton = view.findViewById(R.id.tv_sendmsg);
        submitButton = view.findViewById(R.id.btn_login_login);
        submitButton.setText(getResources().getString(R.string.main_btn_bind_login));
    }
    /**
     * 提交按钮点击
     */
    private  void onSubmitClicked(){
        verifyAndLogin();
    }
    @Override
    public void addListener() {
        RxViewUtils.clickAction(submitButton, ()->onSubmitClicked());
        RxViewUtils.clickAction(sendCodeButton, ()->onSendCodeClicked());
    }

    private void onSendCodeClicked(){
        requestSmsCode();
    }

    @Override
    public void addBusiness(Context mContext) {
        // 30 * 1000 = 30000 ms total in steps of 1000 ms.
        countDownTimer = new MyCountDownTimer(sendCodeButton,30*1000,1000);
        // The launching intent must carry extras, or getExtras() returns null; a missing "openid"
        // key yields null.
        openId = getIntent().getExtras().getString("openid");
        presenter = new LoginPresenter(this);
    }

    /**
     * 登录
     */
    private void verifyAndLogin() {
        String userId = phoneInput.getText().toString().trim();
        String pwd = codeInput.getText().toString().trim();
        if (!MobileNoUtils.isMobileNO(userId)) {
            ToastUtils.showShortToast(getResources().getString(R.string.main_toast_confirm_correct_phone));
        } else if (StringUtils.isEmpty(pwd)) {
            ToastUtils.showShortToast(getResources().getString(R.string.main_toast_confirm_code));
        } else {
            showLoadingDialog();
            // The SMS code is sent as the password, together with the device id, the openid and
            // LoginActivity.VERIFY_CODE_KEY.
            presenter.login(userId, pwd, UniqueDeviceHelper.getUniqueDeviceId(this, "ApsesDevice"), false,openId, LoginActivity.VERIFY_CODE_KEY);
        }
    }

    /**
     * 请求发短信验证码到手机
     */
    private void requestSmsCode() {
        // Validation comes first; an invalid phone shows a toast and neither sends a code nor
        // starts the timer.
        if (!MobileNoUtils.isMobileNO(phoneInput.getText().toString().trim())) {
            ToastUtils.showShortToast(getResources().getString(R.string.main_toast_confirm_correct_phone));
        } else {
            // When SAFETY is true, the code request waits for the captcha dialog; an empty captcha
            // value or code only shows a toast, and the timer stays idle.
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
                // Without the captcha step, both captcha arguments are empty strings.
                presenter.sendCode("", "");
            }
        }
    }

    @Override
    public String getInput() {
        return phoneInput.getText().toString().trim();
    }

    @Override
    public void onUserLoaded(UserDtoFromGateWay userDto) {
        dismissDialog();
        // onUserLoaded routes as a non-employee and onUserChecked routes as an employee.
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
        ToastUtils.showShortToast(BaseErrorInfoFormatByGson.errorInfo(errorMsg)+"");
    }

    @Override
    public void onResult(BaseResult baseResult) {
        // Dismisses any open dialog, then shows the server message; a code other than 200 cancels
        // the countdown and calls onFinish so the button resets at once.
        dismissDialog();
        ToastUtils.showShortToast(StringUtils.checkNull(baseResult.getMessage()));
        if(baseResult.getCode() != 200){
            countDownTimer.cancel();
            countDownTimer.onFinish();
        }
    }

    @Override
    public void onCheckError(String errorMsg) {
        dismissDialog();
        ToastUtils.showShortToast(BaseErrorInfoFormatByGson.errorInfo(errorMsg)+"");
        // Only onFinish is called here, which resets the button after a failed check.
        countDownTimer.onFinish();
    }

    @Override
    protected void onDestroy() {
        // Guards against onDestroy running before addBusiness has created the timer.
        if (countDownTimer != null) {
            countDownTimer.cancel();
        }
        super.onDestroy();
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        EasyPermissions.onRequestPermissionsResult(requestCode, permissions, grantResults, this);
    }

    @Override
    public void showLoading() {

    }

    @Override
    public void hideLoading() {

    }

    @Override
    public void loadFail(String errorMsg) {
    }

    /*=============================================================================================
    内部中点工具方法
    =============================================================================================*/

    /**
     * 登录后的路由
     * @param isEmployee 是否员工
     * @param userDto 用户信息
     */
    private void routeAfterLogin(boolean isEmployee, UserDtoFromGateWay userDto) {
        // Saves the record as returned by the server; unlike SplashActivity, the stored password
        // and first-login flag are not copied onto it first.
        OperateUserInfoSPUtil.saveUserInfo(userDto);
        //保存用户信息
        OperateUserInfoSPUtil.operateUserInfo(userDto);
        // The first-login flag comes from the server record. This branch starts SetPwdActivity
        // with the record and employee flag, and does not close this screen.
        if (userDto.isFirstLogin()) {
            Bundle bundle = new Bundle();
            bundle.putSerializable("userDto",userDto);
            bundle.putBoolean("isToEmployee",isEmployee);
            startActivity(SetPwdActivity.class,bundle);
        } else {
            if (isEmployee) {
                // The employee flag and a fresh "staff" source are written through
                // OperateUserInfoSPUtil, with the old source removed first.
                OperateUserInfoSPUtil.putIsEmployyee(true);
                OperateUserInfoSPUtil.removeUserSource();
                OperateUserInfoSPUtil.putUserSource("staff");
                startActivity(EmployeeMainActivity.class, new Bundle());
                // The next screen is started first, then ViewManager.finishAllActivity is called;
                // the first-login branch does neither of these steps.
                ViewManager.getInstance().finishAllActivity();
            } else {
                // The non-employee path writes false and the source "traveller" in the same
                // remove-then-put order.
                OperateUserInfoSPUtil.putIsEmployyee(false);
                OperateUserInfoSPUtil.removeUserSource();
                OperateUserInfoSPUtil.putUserSource("traveller");
                startActivity(MainActivity.class, new Bundle());
                ViewManager.getInstance().finishAllActivity();
            }
        }
    }

    @Override
    public <T extends Activity> T getSelfActivity() {
        // Returns null; this screen supplies no activity through getSelfActivity.
        return null;
    }
}
