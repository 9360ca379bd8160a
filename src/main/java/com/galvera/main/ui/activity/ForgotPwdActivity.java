/*
 * Lets a user reset a forgotten password, or change a known one, and then logs in with the new
 * password. A request for an SMS code checks the phone number, starts a 30-second countdown on the
 * send label and asks LoginPresenter for the code, first through an image-captcha dialog when
 * BaseApplication.SAFETY is set. Confirming checks all fields on the device before
 * CaptchaPresenter submits them. A 200 result then starts a login. The login callbacks store the
 * user and open the password-setup screen or the employee or traveller main screen. Intent extras
 * choose the mode: with no extras the phone field can be edited, and with extras the phone comes
 * from "phone" and is locked.
 */
package com.galvera.main.ui.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.AppCompatButton;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.galvera.libbase.base.BaseActivity;
import com.galvera.libbase.base.BaseApplication;
import com.galvera.libbase.base.BaseErrorInfoFormatByGson;
import com.galvera.libbase.base.BaseResult;
import com.galvera.libbase.base.BaseResult2;
import com.galvera.libbase.base.UniqueDeviceHelper;
import com.galvera.libbase.base.bean.OperateUserInfoSPUtil;
import com.galvera.libbase.base.bean.UserDtoFromGateWay;
import com.galvera.libbase.base.view.MyToolbar;
import com.galvera.libbase.base.view.dialog.SmsCaptchaDialog2;
import com.galvera.libutils.common.MobileNoUtils;
import com.galvera.libutils.common.MyCountDownTimer;
import com.galvera.libutils.common.PwdUtils;
import com.galvera.libutils.common.StringUtils;
import com.galvera.libutils.common.ToastUtils;
import com.galvera.libutils.view.RxViewUtils;
import com.galvera.main.R;
import com.galvera.main.contract.ResultTwoContract;
import com.galvera.main.contract.UserContract;
import com.galvera.main.presenter.CaptchaPresenter;
import com.galvera.main.presenter.LoginPresenter;
import com.galvera.main.update.PwdTipUtils;

/**
 * Implements two view contracts, so the two presenters can call back into this activity; the two
 * onResult overloads are told apart only by their parameter type, BaseResult or BaseResult2.
 */
public class ForgotPwdActivity extends BaseActivity implements ResultTwoContract.View2, UserContract.View2 {

    private MyToolbar toolbar;
    private LinearLayout llOut;
    private EditText etPhone, etCode, etPwd, etConfirmPwd;
    private TextView tvSendMsg;
    private AppCompatButton btnConfirm;
    private MyCountDownTimer countDownTimer;
    private CaptchaPresenter forgotPwdPresenter;//忘记密码/修改密码
    private LoginPresenter smsCodePresenter;//登录注册
    private String phone; // 手机号
    /**
     * Stored phone of the current user, read in initTitleAndPhone and sent as the last argument of
     * submit; it may differ from the number typed in etPhone.
     */
    private String userPhone;

    @Override
    public int bindLayout() {
        return R.layout.activity_login_forgot_pwd;
    }

    @Override
    public void initView(View view) {
        toolbar=(MyToolbar) view.findViewById(R.id.simple_toolbar);
        toolbar.setLeftTitleDrawable(R.drawable.selector_top_icon_back);
        toolbar.setMainTitle("找回密码");
        llOut=(LinearLayout) view.findViewById(R.id.ll_out);
        etPhone=(EditText) view.findViewById(R.id.et_phone);
        etCode=(EditText) view.findViewById(R.id.et_code);
        tvSendMsg=(TextView) view.findViewById(R.id.tv_sendmsg);
        etPwd=(EditText) view.findViewById(R.id.et_pwd);
        etConfirmPwd=(EditText) view.findViewById(R.id.et_confirm_pwd);
        btnConfirm=(AppCompatButton) view.findViewById(R.id.btn_confirm);
    }

    @Override
    public void addListener() {
        toolbar.setLeftTitleClickListener(v -> onBackClick(v));
        RxViewUtils.clickAction(btnConfirm,()->{
            onConfirmClick();
        });
        RxViewUtils.clickAction(tvSendMsg,()->{
            onSendCodeClick();
        });
    }
    private void onBackClick(View v){
        finish();
    }

    private void onConfirmClick(){
        submitNewPwd();
    }
    private void onSendCodeClick(){
        requestSmsCode();
    }

    @Override
    public void addBusiness(Context mContext) {
        initCountDownTimer();
        initTitleAndPhone();
        initPresenters();
    }

    private void initCountDownTimer() {
        // 30000 ms total with a 1000 ms tick gives 30 updates on tvSendMsg.
        countDownTimer = new MyCountDownTimer(tvSendMsg, 30000, 1000);
    }

    private void initTitleAndPhone() {
        // Any non-null extras bundle selects change-password mode, even one without a "phone"
        // entry, in which case phone stays null.
        Bundle bundle = getIntent().getExtras();
        if (bundle == null) {
            toolbar.setMainTitle("找回密码");
            etPhone.setEnabled(true); // 可操作
            btnConfirm.setText("登录");
        } else {
            phone = (String) bundle.get("phone");
            toolbar.setMainTitle("修改密码");
            etPhone.setText(phone);
            etPhone.setEnabled(false); // 不可操作
            btnConfirm.setText("重新登录");
        }
        // Read in both modes, whatever the intent carried.
        userPhone = OperateUserInfoSPUtil.getUserPhone();
    }
    private void submitNewPwd() {
        // All four inputs are trimmed, and the checks run in order: the first one that fails shows
        // its message and stops, so a filled phone with an empty code shows only the code prompt.
        String etPhoneTxt = etPhone.getText().toString().trim();
        String etCodeTxt = etCode.getText().toString().trim();
        String newPwdTxt = etPwd.getText().toString().trim();
        String confirmPwdTxt = etConfirmPwd.getText().toString().trim();
        if (StringUtils.isEmpty(etPhoneTxt)) {
            ToastUtils.showShortToast("请输入手机号");
            return;
        }

        if (StringUtils.isEmpty(etCodeTxt)) {
            ToastUtils.showShortToast("请输入验证码");
            return;
        }

        if (StringUtils.isEmpty(newPwdTxt)) {
            ToastUtils.showShortToast("请输入新密码");
            return;
        }

        if (StringUtils.isEmpty(confirmPwdTxt)) {
            ToastUtils.showShortToast("请输入确认密码");
            return;
        }

        // Equality is checked before the initial-password and format rules, so mismatched entries
        // never reach PwdUtils.
        if(!newPwdTxt.equals(confirmPwdTxt)){
            PwdTipUtils.showTip(this, getResources().getString(R.string.main_txt_pwd_tips_diffrent));
            return;
        }

        if (PwdUtils.isInitialPwd(newPwdTxt)) {
            PwdTipUtils.showTip(this, getResources().getString(R.string.main_txt_pwd_tips_noinitial));
            return;
        }

        if (!PwdUtils.isPsd(newPwdTxt)) {
            PwdTipUtils.showTip(this, getResources().getString(R.string.main_txt_pwd_info));
            return;
        }
        // Sends the typed phone, code and new password together with the stored userPhone; the
        // reply comes back through onResult(BaseResult2) or loadFail.
        forgotPwdPresenter.submit(etPhoneTxt, etCodeTxt, newPwdTxt, userPhone);
    }

    @Override
    public void loadFail(String errMsg) {
        // The error text is formatted from its Gson payload; appending "" makes a null result
        // print as "null" rather than fail.
        ToastUtils.showShortToast(BaseErrorInfoFormatByGson.errorInfo(errMsg)+"");
    }

    private void initPresenters() {
        // Both presenters get this activity as their view; the click handlers use these fields, so
        // they depend on addBusiness having run.
        forgotPwdPresenter = new CaptchaPresenter(this);
        smsCodePresenter = new LoginPresenter(this);
    }


    @Override
    public void onResult(BaseResult2 result) {
        if (null == result) {
            return;
        }
        // Code 200 means the new password was accepted. The loading dialog shown here is closed by
        // onUserLoaded, onUserChecked or onError6.
        if (result.getCode() == 200) {
            showLoadingDialog();
            // Reads the fields again rather than reusing the submitted values, so edits made while
            // the request was pending would be used; after validation the confirm field equals the
            // new password.
            smsCodePresenter.login(etPhone.getText().toString().trim(), "" + etConfirmPwd.getText().toString().trim(), UniqueDeviceHelper.getUniqueDeviceId
                    (this, "ApsesDevice"), true, "", LoginActivity.PHONE_KEY);
        } else {
            ToastUtils.showShortToast(StringUtils.checkNull(result.getMessage()));
        }
    }

    private void requestSmsCode() {
        String etPhoneTxt = etPhone.getText().toString().trim();
        // The number is checked before any captcha or SMS request is made.
        if (!MobileNoUtils.isMobileNO(etPhoneTxt)) {
            ToastUtils.showShortToast(getResources().getString(R.string.main_toast_confirm_correct_phone));
            return;
        }
        // With SAFETY set, the countdown starts and the code is requested only after the dialog
        // returns both a non-empty imageCode and imageKey; otherwise a toast is shown and nothing
        // is sent.
        if (BaseApplication.SAFETY){
            SmsCaptchaDialog2 smsCaptchaDialog2 = new SmsCaptchaDialog2(this, new SmsCaptchaDialog2.onClicklistener() {
                @Override
                public void onConfirmListener(String imageCode, String imageKey) {
                    if (StringUtils.isEmpty(imageCode) || StringUtils.isEmpty(imageKey)){
                        ToastUtils.showShortToast("请输入图形验证码");
                    }else {
                        etCode.requestFocus(); // 设置焦点
                        // The timer starts before the request, so failures have to reset it in
                        // onResult(BaseResult) or onCheckError.
                        countDownTimer.start();
                        smsCodePresenter.sendCode(imageCode, imageKey);
                    }
                }
            });
            smsCaptchaDialog2.showAction1Pop(toolbar);
        }else {
            etCode.requestFocus(); // 设置焦点
            countDownTimer.start();
            // Without the captcha step, empty strings are passed for both captcha values.
            smsCodePresenter.sendCode("","");
        }
    }

    @Override
    public String getInput() {
        return etPhone.getText().toString().trim();
    }

    @Override
    public void onUserLoaded(UserDtoFromGateWay userDto) {
        // Success on this path stores the user as a non-employee.
        dismissDialog();
        saveUserAndNavigate(false, userDto);
    }

    @Override
    public void onUserChecked(UserDtoFromGateWay userDto) {
        // Success on this path stores the user as an employee.
        dismissDialog();
        saveUserAndNavigate(true, userDto);
    }

    @Override
    public void onError6(String errMsg) {
        dismissDialog();
        ToastUtils.showShortToast(BaseErrorInfoFormatByGson.errorInfo(errMsg)+"");
    }

    /**
     * 保存用户信息并跳转（根据角色）
     *
     * @param isEmployee 是否员工
     */
    private void saveUserAndNavigate(boolean isEmployee, UserDtoFromGateWay userDto) {
        // Saves the untrimmed confirm-field text only if remember-password is enabled, while login
        // used the trimmed value.
        if (OperateUserInfoSPUtil.getRemeberPwd()){
            OperateUserInfoSPUtil.saveUserPwd(etConfirmPwd.getText().toString());
        }
        OperateUserInfoSPUtil.operateUserInfo(userDto);
        OperateUserInfoSPUtil.saveUserInfo(userDto);
        // First-login users go to SetPwdActivity with the user object and role flag; this activity
        // is not finished on that path.
        if (userDto.isFirstLogin()) {
            Intent intent = new Intent(this, SetPwdActivity.class);
            intent.putExtra("userDto", userDto);
            intent.putExtra("isToEmployee", isEmployee);
            startActivity(intent);
        } else {
            if (isEmployee) {
                // The role flag and the "source" value are written before the matching main screen
                // is opened and this activity is closed.
                sharedPreferencesHelper.put("isEmployee", true);
                sharedPreferencesHelper.remove("source");
                sharedPreferencesHelper.put("source", "staff");
                startActivity(EmployeeMainActivity.class, new Bundle());
                finish();
            } else {
                sharedPreferencesHelper.put("isEmployee", false);
                sharedPreferencesHelper.remove("source");
                sharedPreferencesHelper.put("source", "traveller");
                startActivity(MainActivity.class, new Bundle());
                finish();
            }
        }
    }


    @Override
    public void onResult(BaseResult result) {
        ToastUtils.showShortToast(StringUtils.checkNull(result.getMessage()));
        // The message is always shown; any code other than 200 stops the countdown and calls
        // onFinish directly, so its end-of-countdown handling runs now instead of after 30
        // seconds.
        if (result.getCode() != 200) {
            countDownTimer.cancel();
            countDownTimer.onFinish();
        }
    }
    @Override
    public void onCheckError(String errMsg) {
        ToastUtils.showShortToast(BaseErrorInfoFormatByGson.errorInfo(errMsg)+"");
        // Runs the timer's finish handling at once after showing the formatted error.
        countDownTimer.onFinish();
    }

    @Override
    protected void onDestroy() {
        // The timer exists only once addBusiness has run, hence the null check before cancelling
        // it.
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
