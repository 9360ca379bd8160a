/*
 * Runs the second step of the phone change: it sends an SMS code to the new number and submits
 * that code with the old phone. The send-code label starts a 30-second countdown and asks
 * sendCodePresenter for a code, going first through a captcha dialog when BaseApplication.SAFETY
 * is set. Either toolbar's done button submits the code through verifyPresenter. onResult stops
 * the countdown when sending fails. onResult3 with code 200 shows a dialog whose confirm asks
 * reloginPresenter to clear the user info, and onResult2 then logs out to the login screen. The
 * presenters are created in addBusiness, so clicks rely on it having run.
 */
package com.galvera.main.ui.activity;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.galvera.libbase.base.BaseActivity;
import com.galvera.libbase.base.BaseApplication;
import com.galvera.libbase.base.BaseErrorInfoFormatByGson;
import com.galvera.libbase.base.BaseResult;
import com.galvera.libbase.base.ViewManager;
import com.galvera.libbase.base.bean.OperateUserInfoSPUtil;
import com.galvera.libbase.base.constant.RouteConstant;
import com.galvera.libbase.base.view.MyToolbar;
import com.galvera.libbase.base.view.SimpleToolbar;
import com.galvera.libbase.base.view.dialog.SmsCaptchaDialog2;
import com.galvera.libutils.common.DialogUtils;
import com.galvera.libutils.common.MobileNoUtils;
import com.galvera.libutils.common.MyCountDownTimer;
import com.galvera.libutils.common.StringUtils;
import com.galvera.libutils.common.ToastUtils;
import com.galvera.libutils.event.LoginEvent;
import com.galvera.main.R;
import com.galvera.main.contract.ResultBContract;
import com.galvera.main.contract.ResultCContract;
import com.galvera.main.contract.ResultContract;
import com.galvera.main.presenter.AccountPresenter;
import com.galvera.main.presenter.PasswordPresenter;
import com.galvera.main.presenter.ReminderPresenter;

import org.greenrobot.eventbus.EventBus;

/**
 * 功能描述:
 * 输入验证码
 */
public class ChangePhoneNumReciveCodeActivity extends BaseActivity implements ResultContract.View2, ResultBContract.View2,ResultCContract.View2{

    private SimpleToolbar simpleToolbar;
    private MyToolbar myToolbar;
    private LinearLayout outLayout;
    private TextView newPhoneText, sendCodeText;
    private EditText codeEdit;

    /**
     * Built in addListener, before any click can use it, and cancelled in onDestroy.
     */
    private MyCountDownTimer countDownTimer;
    private PasswordPresenter sendCodePresenter;
    private AccountPresenter verifyPresenter;
    private ReminderPresenter reloginPresenter;

    /**
     * oldPhone comes from stored user info and newPhone from the launching Intent; both are set in
     * addBusiness.
     */
    private String oldPhone, newPhone;
    private boolean fromEmployee;
    /**
     * Read in addBusiness and later passed to fetchReminder after a successful change.
     */
    private long userId;


    @Override
    public int bindLayout() {
        return R.layout.activity_mine_change_phone_num_code;
    }

    @Override
    public void initView(View view) {
        // 回退按钮
        simpleToolbar = view.findViewById(R.id.toolbar);
        simpleToolbar.setLeftTitleDrawable(R.drawable.selector_top_icon_back_triper);
        simpleToolbar.setLeftTitleClickListener(v -> onSimpleToolbarBack(v));
        simpleToolbar.setRightTitleText2("完成");
        simpleToolbar.setMainTitle("更换手机号");
        // 回退按钮
        myToolbar = view.findViewById(R.id.simple_toolbar);
        myToolbar.setLeftTitleDrawable(R.drawable.selector_top_icon_back);
        myToolbar.setLeftTitleClickListener(v -> onMyToolbarBack(v));
        myToolbar.setRightTitleText2("完成");
        myToolbar.setMainTitle("更换手机号");

        outLayout = (LinearLayout) view.findViewById(R.id.ll_out);
        newPhoneText = (TextView) view.findViewById(R.id.tv_new_phone);
        sendCodeText = (TextView) view.findViewById(R.id.tv_sendmsg);
        codeEdit = (EditText) view.findViewById(R.id.et_code);
    }

    private void onSimpleToolbarBack(View v) {
        finish();
    }

    private void onMyToolbarBack(View v) {
        finish();
    }

    @Override
    public void addListener() {
        // 30 * 1000 ms total with a 1000 ms step gives 30 one-second ticks.
        countDownTimer = new MyCountDownTimer(sendCodeText, 30 * 1000, 1000);
        //点击获取验证码
        sendCodeText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //验证手机号是否正确
                if (!MobileNoUtils.isMobileNO(newPhone)) {
                    ToastUtils.showShortToast(getResources().getString(R.string.main_toast_confirm_correct_phone));
                    return;
                }
                // With SAFETY on, the SMS request waits for the captcha dialog; otherwise it goes
                // out at once with empty captcha fields.
                if (BaseApplication.SAFETY){
                    SmsCaptchaDialog2 smsCaptchaDialog = new SmsCaptchaDialog2(ChangePhoneNumReciveCodeActivity.this, new SmsCaptchaDialog2.onClicklistener() {
                        @Override
                        public void onConfirmListener(String captchaKey,String captchaValue) {
                            // Both captcha key and value must be present; if not, nothing is sent
                            // and the countdown does not start.
                            if (StringUtils.isEmpty(captchaKey) || StringUtils.isEmpty(captchaValue)){
                                ToastUtils.showShortToast("请输入图形验证码");
                                return;
                            }
                            // Focus moves to the code field, and the countdown starts before the
                            // request is sent; onResult rolls the countdown back if sending fails.
                            codeEdit.requestFocus();
                            //开启倒计时
                            countDownTimer.start();
                            //获取验证码操作
                            sendCodePresenter.changePassword(newPhone,captchaKey,captchaValue);

                        }
                    });
                    smsCaptchaDialog.showAction1Pop(outLayout);
                } else {
                    codeEdit.requestFocus();
                    //开启倒计时
                    countDownTimer.start();
                    //获取验证码操作
                    sendCodePresenter.changePassword(newPhone,"","");
                }
            }
        });
        //点击完成
        simpleToolbar.setRightTitle2ClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String code = codeEdit.getText().toString().trim();
                // Only emptiness is checked before submitting; the other toolbar's handler does
                // the same check.
                if (StringUtils.isEmpty(code)) {
                    ToastUtils.showShortToast("请输入验证码");
                    return;
                }
                // Arguments go as old phone, code, new phone; the result comes back through
                // onResult3.
                verifyPresenter.submit(oldPhone, code,newPhone);
            }
        });
        //点击完成
        myToolbar.setRightTitle2ClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String code = codeEdit.getText().toString().trim();
                if (StringUtils.isEmpty(code)) {
                    ToastUtils.showShortToast("请输入验证码");
                    return;
                }
                verifyPresenter.submit(oldPhone, code, newPhone);
            }
        });

    }


    @Override
    public void addBusiness(Context context) {
        // getExtras is dereferenced directly, so the Intent must carry extras; an absent flag
        // reads as false.
        fromEmployee = getIntent().getExtras().getBoolean("isFromEmployee");
        if (fromEmployee) {
            myToolbar.setVisibility(View.VISIBLE);
            simpleToolbar.setVisibility(View.GONE);
            setEmployee(true);
        } else {
            myToolbar.setVisibility(View.GONE);
            simpleToolbar.setVisibility(View.VISIBLE);
            setEmployee(false);
        }
        userId = OperateUserInfoSPUtil.getUserId();
        oldPhone = OperateUserInfoSPUtil.getUserPhone();
        // Set by ChangePhoneNumActivity under the "phone" key; if it is absent, the label below
        // shows the text null.
        newPhone = getIntent().getExtras().getString("phone");

        newPhoneText.setText("" + newPhone);

        // Each presenter takes this activity as its view; clicks that arrive before these
        // assignments would find null presenters.
        verifyPresenter = new AccountPresenter(this);
        sendCodePresenter = new PasswordPresenter(this);
        reloginPresenter = new ReminderPresenter(this);
    }

    //发送验证码结果
    @Override
    public void onResult(BaseResult result) {
        // The server message is shown for every outcome of the send step.
        ToastUtils.showShortToast(StringUtils.checkNull(result.getMessage()));
        if (result.getCode() != 200) {
            // cancel is followed by a direct onFinish call, so the label goes through the
            // end-of-countdown handling at once instead of waiting out the 30 seconds.
            countDownTimer.cancel();
            countDownTimer.onFinish();
        }
    }

    //更换手机号
    @Override
    public void onResult3(BaseResult result) {
        // A null result or a code other than 200 leaves the screen unchanged.
        if (result != null) {
            if (result.getCode() == 200) {
                showUpdateSuccessDialog();
            }
        }
    }

    @Override
    public void loadFail(String s) {
        ToastUtils.showShortToast(BaseErrorInfoFormatByGson.errorInfo(s));
    }

    private void showUpdateSuccessDialog(){
        DialogUtils.showClickListenerDialog(this,
                "更新用户成功，请重新登录",
                "确定",
                new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialogInterface, int i) {
                        // Uses the userId read in addBusiness; the logout itself follows in
                        // onResult2.
                        reloginPresenter.fetchReminder(userId);//调用更换手机号后面得清空用户信息
                    }
                },Boolean.FALSE);
    }

    //发布登录事件，关闭所有页面并跳转登录页
    private void logoutAndRelogin(){
        // Order matters: the LoginEvent is posted, then every tracked activity is finished, and
        // only then is the login screen opened with the route argument 2.
        EventBus.getDefault().post(new LoginEvent(true));
        ViewManager.getInstance().finishAllActivity();
        RouteConstant.goToLoginActivity(2);
    }

    @Override
    public void onResult2(BaseResult baseResult) {
        // The content of baseResult is not inspected, so any call logs out.
        logoutAndRelogin();
    }

    @Override
    protected void onDestroy() {
        // Null check for the case where addListener never ran and the timer was not created.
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
