/*
 * Lets a user choose a password, validates the pair locally, and sends it through
 * UserInfoPresenter together with the stored user name. When the server answers with code 200,
 * onResult marks the first login as done and writes the employee or traveller mode to shared
 * preferences. It then opens the matching main screen, posts a LoginEvent on EventBus and
 * finishes. submitPassword depends on the presenter created in addBusiness. isToEmployee from the
 * launching Intent selects the destination.
 */
package com.galvera.main.ui.activity;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.support.v7.widget.AppCompatButton;
import android.view.View;
import android.widget.EditText;

import com.galvera.libbase.base.BaseActivity;
import com.galvera.libbase.base.BaseErrorInfoFormatByGson;
import com.galvera.libbase.base.BaseResult2;
import com.galvera.libbase.base.bean.OperateUserInfoSPUtil;
import com.galvera.libbase.base.view.MyToolbar;
import com.galvera.libutils.common.PwdUtils;
import com.galvera.libutils.common.StringUtils;
import com.galvera.libutils.common.ToastUtils;
import com.galvera.libutils.event.LoginEvent;
import com.galvera.libutils.view.RxViewUtils;
import com.galvera.main.R;
import com.galvera.main.contract.Result2DContract;
import com.galvera.main.presenter.UserInfoPresenter;
import com.galvera.main.update.PwdTipUtils;

import org.greenrobot.eventbus.EventBus;

/**
 * 设置密码页面
 */
public class SetPwdActivity extends BaseActivity implements Result2DContract.View2 {
    private MyToolbar myToolbar;
    private EditText pwdEditText;
    private EditText confirmPwdEditText;
    private AppCompatButton loginButton;
    private String userName;
    private UserInfoPresenter presenter;
    /**
     * Read from the launching extras; onResult uses it to decide whether the staff side or the
     * traveller side opens.
     */
    private boolean isToEmployee;

    @Override
    public int bindLayout() {
        return R.layout.activity_login_set_pwd;
    }

    @Override
    public void initView(View view) {
        myToolbar = view.findViewById(R.id.simple_toolbar);
        myToolbar.setLeftTitleDrawable(R.drawable.selector_top_icon_back);
        pwdEditText = view.findViewById(R.id.et_pwd);
        confirmPwdEditText = view.findViewById(R.id.et_confirm_pwd);
        loginButton = view.findViewById(R.id.btn_login_login);
        myToolbar.setMainTitle("设置密码");
    }

    private void onBackClick(View view) {
        finish();
    }


    @Override
    public void addListener() {
        myToolbar.setLeftTitleClickListener((v) -> onBackClick(v));
        RxViewUtils.clickAction(loginButton, () -> onLoginClick());
    }

    private void onLoginClick() {
        submitPassword();
    }

    @Override
    public void addBusiness(Context context) {
        loadUserInfo();
        initPresenter();
    }

    private void loadUserInfo() {
        userName = OperateUserInfoSPUtil.getUserName();
        // getExtras is dereferenced directly, so the launcher must pass a Bundle. A missing key
        // reads as false and leads to the traveller side.
        isToEmployee = getIntent().getExtras().getBoolean("isToEmployee");
    }

    /**
     * 提交密码
     */
    private void submitPassword() {
        String pwd = pwdEditText.getText().toString().trim();
        String confirmPwd = confirmPwdEditText.getText().toString().trim();
        if (StringUtils.isEmpty(pwd)) {
            ToastUtils.showShortToast("请输入密码");
            return;
        }

        if (StringUtils.isEmpty(confirmPwd)) {
            ToastUtils.showShortToast("请输入确认密码");
            return;
        }
        //密码分三步校验   一致性 是否为初始密码 是否规范
        if (!pwd.equals(confirmPwd)) {
            PwdTipUtils.showTip(this, this.getResources().getString(R.string.main_txt_pwd_tips_diffrent));
            return;
        }
        // Runs before the format rule, so a password equal to an initial one gets its own tip even
        // if it would pass the format check.
        if (PwdUtils.isInitialPwd(pwd)) {
            PwdTipUtils.showTip(this, this.getResources().getString(R.string.main_txt_pwd_tips_noinitial));
            return;
        }
        if (!PwdUtils.isPsd(pwd)) {
            PwdTipUtils.showTip(this, this.getResources().getString(R.string.main_txt_pwd_info));
            return;
        }

        // Both fields were trimmed before comparing, so surrounding spaces are dropped from the
        // password that is sent.
        presenter.queryUserInfo(pwd, userName);
    }

    @Override
    public void loadFail(String e) {
        ToastUtils.showShortToast("" + BaseErrorInfoFormatByGson.errorInfo(e));
    }

    /**
     * 初始化P层对象
     */
    private void initPresenter() {
        presenter = new UserInfoPresenter(this);
    }

    @Override
    public <T extends Activity> T getSelfActivity() {
        return null;
    }

    @Override
    public void onResult(BaseResult2 obj) {
        // A null result is ignored, and any code other than 200 only shows the server message; in
        // both cases the screen stays open.
        if (obj != null) {
            if (obj.getCode() == 200) {
                //key标识首次登录
                sharedPreferencesHelper.put("firstLogin", false);
                if (isToEmployee) {//去员工端
                    sharedPreferencesHelper.put("isEmployee", true);
                    // source is removed and then rewritten, as staff here or traveller below,
                    // alongside the isEmployee flag.
                    sharedPreferencesHelper.remove("source");
                    sharedPreferencesHelper.put("source", "staff");
                    startActivity(EmployeeMainActivity.class, new Bundle());
                    EventBus.getDefault().post(new LoginEvent(false));//发送登录事件
                } else {//去旅客端
                    sharedPreferencesHelper.put("isEmployee", false);
                    sharedPreferencesHelper.remove("source");
                    sharedPreferencesHelper.put("source", "traveller");
                    startActivity(MainActivity.class, new Bundle());
                    EventBus.getDefault().post(new LoginEvent(false));//发送登录事件
                }
                // Finishing after starting the main screen means back does not return to password
                // setup.
                finish();
            } else {
                ToastUtils.showShortToast(StringUtils.checkNull(obj.getMessage()));
            }
        }
    }

    @Override
    public void showLoading() {
    }

    @Override
    public void hideLoading() {
    }
}
