/*
 * Shows the account-and-security screen, with rows for changing the phone number, resetting the
 * password and deleting the account. initView binds two alternative toolbars and the rows, and
 * addListener attaches the row clicks. addBusiness reads the isFromEmployee extra to show one
 * toolbar and pick the employee icons, so it relies on views that initView has bound. Deletion
 * goes through a confirmation dialog and the deleteAccount call, and on success a local logout
 * ends on MainActivity.
 */
package com.galvera.main.ui.activity;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.allen.library.interceptor.Transformer;
import com.galvera.libbase.base.BaseActivity;
import com.galvera.libbase.base.BaseResultService;
import com.galvera.libbase.base.bean.OperateUserInfoSPUtil;
import com.galvera.libbase.base.rxhttp.RxCommonObserver;
import com.galvera.libbase.base.view.MyToolbar;
import com.galvera.libbase.base.view.SimpleToolbar;
import com.galvera.libutils.common.DialogUtils;
import com.galvera.libutils.common.GsonUtils;
import com.galvera.libutils.common.StringUtils;
import com.galvera.libutils.common.ToastUtils;
import com.galvera.libutils.http.RxHttpsUtilsConfig;
import com.galvera.libutils.view.RxViewUtils;
import com.galvera.main.R;
import com.galvera.main.api.MainApiService;

import org.greenrobot.eventbus.EventBus;

/**
 * 功能描述:账户与安全
 */
public class AccountSetActivity extends BaseActivity {

    private SimpleToolbar simpleToolbar;
    /**
     * Employee-layout toolbar; after addBusiness exactly one of the two toolbars is visible, and
     * either one's left button closes the screen.
     */
    private MyToolbar myToolbar;
    private TextView changePhoneText,changePwdText;
    private LinearLayout changePhoneLayout, changePwdLayout, clearAccountLayout;
    /**
     * Copied from the launching Intent in addBusiness and forwarded to ChangePhoneNumActivity, so
     * the next screen shows the same toolbar.
     */
    private boolean fromEmployee;


    @Override
    public int bindLayout() {
        return R.layout.activity_account_set;
    }

    @Override
    public void initView(View view) {
        simpleToolbar = view.findViewById(R.id.toolbar);
        simpleToolbar.setLeftTitleDrawable(R.drawable.selector_top_icon_back_triper);
        simpleToolbar.setLeftTitleClickListener(v -> onSimpleToolbarBack(v));

        // 回退按钮
        myToolbar = view.findViewById(R.id.simple_toolbar);
        myToolbar.setLeftTitleDrawable(R.drawable.selector_top_icon_back);
        myToolbar.setLeftTitleClickListener(v -> onMyToolbarBack(v));

        simpleToolbar.setMainTitle("账户与安全");
        myToolbar.setMainTitle("账户与安全");

        changePhoneLayout = (LinearLayout) findViewById(R.id.ll_change_phone);
        changePwdLayout = (LinearLayout) findViewById(R.id.ll_change_pwd);
        clearAccountLayout = (LinearLayout) findViewById(R.id.ll_user_clear);
        changePhoneText = (TextView) findViewById(R.id.tv_change_phone);
        changePwdText = (TextView) findViewById(R.id.tv_change_pwd);
    }

    private void onSimpleToolbarBack(View v) {
        finish();
    }

    private void onMyToolbarBack(View v) {
        finish();
    }

    private void onChangePhoneClick() {
        startChangePhone();
    }

    @Override
    public void addListener() {
        RxViewUtils.clickAction(changePhoneLayout, () -> onChangePhoneClick());
        RxViewUtils.clickAction(changePwdLayout, () -> onChangePwdClick());
        RxViewUtils.clickAction(clearAccountLayout, () -> onClearAccountClick());

    }

    private void onChangePwdClick() {
        startForgotPwd();
    }

    private void onClearAccountClick() {
        showClearAccountDialog();
    }

    @Override
    public void addBusiness(Context context) {
        // getExtras is dereferenced directly, so the launching Intent must carry extras; a missing
        // isFromEmployee key reads as false and gives the traveller layout.
        fromEmployee = getIntent().getExtras().getBoolean("isFromEmployee");
        if (fromEmployee) {
            myToolbar.setVisibility(View.VISIBLE);
            simpleToolbar.setVisibility(View.GONE);
            setEmployee(true);

            /*修改UI*/
            Drawable changePhoneIcon = getResources().getDrawable(R.mipmap.triper_list_icon_safe_employee);
            changePhoneText.setCompoundDrawablesWithIntrinsicBounds(changePhoneIcon, null, null, null);
            // The padding argument is in pixels, so this 20 px gap between icon and text does not
            // scale with density.
            changePhoneText.setCompoundDrawablePadding(20);

            Drawable changePwdIcon = getResources().getDrawable(R.mipmap.triper_list_icon_setpwd_employee);
            changePwdText.setCompoundDrawablesWithIntrinsicBounds(changePwdIcon, null, null, null);
            changePwdText.setCompoundDrawablePadding(20);

        } else {
            myToolbar.setVisibility(View.GONE);
            simpleToolbar.setVisibility(View.VISIBLE);
            setEmployee(false);
        }
    }

    private void startChangePhone() {
        Intent intent = new Intent(this, ChangePhoneNumActivity.class);
        intent.putExtra("isFromEmployee", fromEmployee);
        startActivity(intent);
    }

    private void startForgotPwd() {
        Intent intent = new Intent(this, ForgotPwdActivity.class);
        // The empty-string prefix turns the stored phone into text, so a null phone would be
        // passed as the word null.
        intent.putExtra("phone", "" + OperateUserInfoSPUtil.getUserPhone());
        startActivity(intent);
    }


    /**
     * 账号注销
     */
    private void showClearAccountDialog() {
        // The request starts only from the dialog's listener, so nothing is sent until the user
        // confirms the warning.
        DialogUtils.showClickListenerDialog(this,
                "注销该账号，您的账号信息、身份信息将被清空且无法恢复，请谨慎使用。",
                new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialogInterface, int i) {
                        requestAccountCancel();
                    }
                });
    }

    private void requestAccountCancel() {
        RxHttpsUtilsConfig.getSingRxHttp()
                .baseUrl("https://gateway.example/api/user-service/")
                .createSApi(MainApiService.class)
                .deleteAccount() /*账号注销*/
                .compose(Transformer.switchSchedulers())
                .subscribe(new RxCommonObserver() {
                    @Override
                    protected void onSuccess(Object o) {
                        // The success value arrives as a plain Object and is cast to
                        // BaseResultService; its code is not inspected, so every success path logs
                        // out.
                        onDeleteSuccess((BaseResultService) o);
                    }

                    @Override
                    protected void onError(String errorMsg) {
                        // The error text is parsed as a JSON BaseResultService; when parsing
                        // yields null a fixed failure toast is shown, and checkNull keeps a
                        // missing message out of the toast.
                        BaseResultService baseResultService = GsonUtils.getObject(errorMsg, BaseResultService.class);/*注销失败*/
                        if (baseResultService != null) {
                            ToastUtils.showShortToast("" + StringUtils.checkNull(baseResultService.getMessage()));
                        } else {
                            ToastUtils.showShortToast("注销失败");
                        }
                    }

                    // A helper on the anonymous observer, not an override; it is reached only from
                    // onSuccess.
                    protected void onDeleteSuccess(BaseResultService baseResultService) {
                        logoutAndGoToMain(false);
                    }
                });
    }

    /**
     * 退出登录
     */
    private void logoutAndGoToMain(boolean goToMine) {
        // 清理登录数据
        OperateUserInfoSPUtil.operateUserInfoReLogin(sharedPreferencesHelper);
        // 非员工
        sharedPreferencesHelper.put("isEmployee", false);
        // 关闭记住密码功能
        OperateUserInfoSPUtil.saveRemeberPwd(false);

        // 非员工
        sharedPreferencesHelper.remove("source");
        // Before this, login data is cleared, the employee flag is set false and remembered
        // password is turned off, so the user is left as a logged-out traveller.
        sharedPreferencesHelper.put("source", "traveller");
        // Posted before MainActivity starts, so screens already registered on the default EventBus
        // can react to the deletion.
        EventBus.getDefault().post(new com.galvera.main.event.AccountDeletedEvent());
        startActivity(MainActivity.class, new Bundle());
        // Finishing here keeps Back from returning to the settings of the deleted account.
        finish();
    }
}
