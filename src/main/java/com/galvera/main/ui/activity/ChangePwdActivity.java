/*
 * Implements the change-password screen: it collects the old, new and confirmation passwords,
 * validates them locally, and hands valid input to UserAuthPresenter. The presenter reports back
 * through onResult or loadFail, which toast the outcome and close the screen on success. Two
 * toolbars share the layout, and the isFromEmployee intent extra decides which one is shown. The
 * presenter is created in addBusiness, so a submit click depends on that step having already run.
 */
package com.galvera.main.ui.activity;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.galvera.libbase.base.BaseActivity;
import com.galvera.libbase.base.BaseErrorInfoFormatByGson;
import com.galvera.libbase.base.BaseResult2;
import com.galvera.libbase.base.bean.OperateUserInfoSPUtil;
import com.galvera.libbase.base.view.MyToolbar;
import com.galvera.libbase.base.view.SimpleToolbar;
import com.galvera.libutils.common.PwdUtils;
import com.galvera.libutils.common.StringUtils;
import com.galvera.libutils.common.ToastUtils;
import com.galvera.libutils.view.RxViewUtils;
import com.galvera.main.R;
import com.galvera.main.contract.Result2Contract;
import com.galvera.main.presenter.UserAuthPresenter;
import com.galvera.main.update.PwdTipUtils;

public class ChangePwdActivity extends BaseActivity implements Result2Contract.View2 {
    private SimpleToolbar simpleToolbar;
    private MyToolbar myToolbar;
    private EditText oldPwdInput, newPwdInput, confirmPwdInput;
    private TextView forgotPwdText;
    private Button submitButton;
    private UserAuthPresenter presenter;
    /**
     * Read once from the intent; true shows myToolbar and hides simpleToolbar, false does the
     * reverse.
     */
    private boolean isFromEmployee;
    private String userName;

    @Override
    public int bindLayout() {
        return R.layout.activity_login_change_pwd;
    }

    @Override
    public void initView(View view) {

        simpleToolbar = view.findViewById(R.id.toolbar);
        simpleToolbar.setLeftTitleDrawable(R.drawable.selector_top_icon_back_triper);
        simpleToolbar.setLeftTitleClickListener(v -> onSimpleToolbarBack(v));

        myToolbar = view.findViewById(R.id.simple_toolbar);
        myToolbar.setLeftTitleDrawable(R.drawable.selector_top_icon_back);
        myToolbar.setLeftTitleClickListener(v -> onMyToolbarBack(v));

        //通用toobar标题设置
        simpleToolbar.setMainTitle("修改密码");
        myToolbar.setMainTitle("修改密码");

        oldPwdInput = (EditText) view.findViewById(R.id.et_pwd_old);
        newPwdInput = (EditText) view.findViewById(R.id.et_pwd_new);
        forgotPwdText = (TextView) view.findViewById(R.id.tv_forgot_pwd);
        confirmPwdInput = (EditText) view.findViewById(R.id.et_confirm_pwd);
        submitButton = (Button) view.findViewById(R.id.btn_bottom);
        submitButton.setText("确定");
    }

    private void onSimpleToolbarBack(View v) {
        finish();
    }

    private void onMyToolbarBack(View v) {
        finish();
    }

    private void onBackPressedClick(View v) {
        finish();
    }

    @Override
    public void addListener() {
        // Replaces the back listener set on myToolbar in initView; both handlers only call finish,
        // so the behaviour stays the same.
        myToolbar.setLeftTitleClickListener(v -> onBackPressedClick(v));

        RxViewUtils.clickAction(submitButton, ()->onSubmitClick());
        RxViewUtils.clickAction(forgotPwdText, ()->openForgotPwd());
    }

    private void onSubmitClick() {
        submitChangePwd();
    }

    private void openForgotPwd() {
        startActivity(ForgotPwdActivity.class);
    }

    @Override
    public void addBusiness(Context context) {

        initRoleToolbar();
        initPresenter();
    }

    private void initRoleToolbar() {
        userName = OperateUserInfoSPUtil.getUserName();
        // Expects the starting intent to carry an extras bundle; a missing isFromEmployee key
        // reads as false, which selects simpleToolbar.
        isFromEmployee = getIntent().getExtras().getBoolean("isFromEmployee");
        if (isFromEmployee) {
            myToolbar.setVisibility(View.VISIBLE);
            simpleToolbar.setVisibility(View.GONE);
            setEmployee(true);
        } else {
            myToolbar.setVisibility(View.GONE);
            simpleToolbar.setVisibility(View.VISIBLE);
            setEmployee(false);
        }
    }

    /**
     * Checks run in order and stop at the first failure, so only one message shows per click, and
     * the presenter is called only when every check passes.
     */
    private void submitChangePwd() {

        // Each input is trimmed first, so " abc123 " and "abc123" count as the same password in
        // both the match check and the submission.
        String oldPwd = oldPwdInput.getText().toString().trim();
        String newPwd = newPwdInput.getText().toString().trim();
        String confirmPwd = confirmPwdInput.getText().toString().trim();

        if (StringUtils.isEmpty(oldPwd)) {
            ToastUtils.showShortToast("请输入原密码");
        }else if(StringUtils.isEmpty(newPwd)){
            ToastUtils.showShortToast("请输入新密码");
        }else if(StringUtils.isEmpty(confirmPwd)){
            ToastUtils.showShortToast("请输入确认密码");
        }else if(!newPwd.equals(confirmPwd)){
            PwdTipUtils.showTip(this,getResources().getString(R.string.main_txt_pwd_tips_diffrent));
        }else if (PwdUtils.isInitialPwd(newPwd)){
            PwdTipUtils.showTip(this,getResources().getString(R.string.main_txt_pwd_tips_noinitial));
        }else {
            if (!PwdUtils.isPsd(newPwd)) {
                PwdTipUtils.showTip(this, getResources().getString(R.string.main_txt_pwd_info));
            }else{
                // The user name comes from OperateUserInfoSPUtil in initRoleToolbar, not from an
                // input field.
                presenter.submit(oldPwd, newPwd,userName);
            }
        }
    }

    @Override
    public void showLoading() {
    }

    @Override
    public void hideLoading() {
    }

    @Override
    public void loadFail(String msg) {

        // Concatenating with "" turns a null formatted message into the text "null" instead of
        // passing null to the toast.
        ToastUtils.showShortToast(""+BaseErrorInfoFormatByGson.errorInfo(msg));
    }

    private void initPresenter() {
        presenter = new UserAuthPresenter(this);
    }

    @Override
    public void onResult(BaseResult2 result) {
        // A null result is ignored without feedback; code 200 means success and closes the screen,
        // and any other code shows the server message passed through checkNull.
        if (result != null) {
            if (result.getCode() == 200) {
                ToastUtils.showShortToast("修改密码成功");
                finish();
            }else{
                ToastUtils.showShortToast(StringUtils.checkNull(result.getMessage()));
            }
        }
    }

    @Override
    public <T extends Activity> T getSelfActivity() {
        return null;
    }
}
