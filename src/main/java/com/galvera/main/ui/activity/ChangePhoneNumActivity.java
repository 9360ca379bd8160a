/*
 * Collects the new phone number for the phone-change flow. addBusiness shows the stored phone in
 * masked form, picks the employee or traveller toolbar from the isFromEmployee extra, and creates
 * a PasswordPresenter with this activity as its view. The Next button on either toolbar runs
 * goToReceiveCode. It accepts only a well-formed number that differs from the stored one, then
 * opens ChangePhoneNumReciveCodeActivity with that number and the employee flag. onResult with
 * code 200 opens the same screen.
 */
package com.galvera.main.ui.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.galvera.libbase.base.BaseActivity;
import com.galvera.libbase.base.BaseErrorInfoFormatByGson;
import com.galvera.libbase.base.BaseResult;
import com.galvera.libbase.base.bean.OperateUserInfoSPUtil;
import com.galvera.libbase.base.view.MyToolbar;
import com.galvera.libbase.base.view.SimpleToolbar;
import com.galvera.libutils.common.MobileNoUtils;
import com.galvera.libutils.common.StringUtils;
import com.galvera.libutils.common.ToastUtils;
import com.galvera.main.R;
import com.galvera.main.contract.ResultCContract;
import com.galvera.main.presenter.PasswordPresenter;

/**
 * 功能描述:
 * 更换手机号
 */
public class ChangePhoneNumActivity extends BaseActivity implements ResultCContract.View2 {

    private SimpleToolbar simpleToolbar;
    private MyToolbar myToolbar;
    private TextView oldPhoneText;
    private EditText newPhoneEdit;

    /**
     * Stored phone read in loadOldPhone; it is shown masked and compared with the input in
     * goToReceiveCode.
     */
    private String userPhone;
    private PasswordPresenter presenter;//获取验证码
    /**
     * Forwarded to the code screen so it shows the matching toolbar.
     */
    private boolean fromEmployee;


    @Override
    public int bindLayout() {
        return R.layout.activity_mine_change_phone_num;
    }

    @Override
    public void initView(View view) {
        // 回退按钮
        simpleToolbar = view.findViewById(R.id.toolbar);
        simpleToolbar.setLeftTitleDrawable(R.drawable.selector_top_icon_back_triper);
        simpleToolbar.setLeftTitleClickListener(v -> onSimpleToolbarBack(v));
        // 回退按钮
        myToolbar = view.findViewById(R.id.simple_toolbar);
        myToolbar.setLeftTitleDrawable(R.drawable.selector_top_icon_back);
        myToolbar.setLeftTitleClickListener(v -> onMyToolbarBack(v));

        oldPhoneText = (TextView) view.findViewById(R.id.tv_old_phone);
        newPhoneEdit = (EditText) view.findViewById(R.id.et_new_phone);

        simpleToolbar.setRightTitleText2("下一步");
        myToolbar.setRightTitleText2("下一步");
        simpleToolbar.setMainTitle("更换手机号");
        myToolbar.setMainTitle("更换手机号");

    }

    private void onSimpleToolbarBack(View v) {
        finish();
    }

    private void onMyToolbarBack(View v) {
        finish();
    }

    @Override
    public void addListener() {
        simpleToolbar.setRightTitle2ClickListener(view -> onSimpleToolbarNext(view));
        myToolbar.setRightTitle2ClickListener(view -> onMyToolbarNext(view));
    }

    private void onSimpleToolbarNext(View view) {
        goToReceiveCode();
    }

    private void onMyToolbarNext(View view) {
        goToReceiveCode();
    }

    @Override
    public void addBusiness(Context context) {
        loadOldPhone();
        initPresenter();
    }

    private void loadOldPhone() {
        //加载原手机号
        userPhone = OperateUserInfoSPUtil.getUserPhone();
        // checkNull keeps the label from receiving null when no phone is stored.
        oldPhoneText.setText(StringUtils.checkNull(MobileNoUtils.mobileDesensitization(userPhone)));

        // getExtras is dereferenced directly, so the launching Intent must carry extras; an absent
        // key reads as false and gives the traveller toolbar.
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
    }

    /**
     * 检测新手机号是否正确
     */
    private void goToReceiveCode() {
        // Trimmed so leading or trailing spaces fail neither the format check nor the equality
        // test.
        String newPhone = newPhoneEdit.getText().toString().trim();
        //验证手机号是否正确
        if (!MobileNoUtils.isMobileNO(newPhone)) {
            ToastUtils.showShortToast("请输入符合格式的新手机号!");
            return;
        }
        // Exact string match against the stored phone; if that is null the test is false and the
        // number passes.
        if (newPhone.equals(userPhone)) {
            ToastUtils.showShortToast("请输入新的手机号!");
            return;
        }
        Intent intent = new Intent(this, ChangePhoneNumReciveCodeActivity.class);
        intent.putExtra("isFromEmployee", fromEmployee);
        intent.putExtra("phone", newPhone);
        startActivity(intent);
    }

    @Override
    public void onResult(BaseResult result) {
        // Codes other than 200 do nothing here.
        if (result.getCode() == 200) {
            ToastUtils.showShortToast(StringUtils.checkNull(result.getMessage()));
            // The number is re-read from the field when the callback runs, so this path forwards
            // whatever is typed at that moment, without the checks in goToReceiveCode.
            String phone = newPhoneEdit.getText().toString().trim();
            Intent intent = new Intent(this, ChangePhoneNumReciveCodeActivity.class);
            intent.putExtra("isFromEmployee", fromEmployee);
            intent.putExtra("phone", phone);
            startActivity(intent);
        }
    }

    @Override
    public void loadFail(String s) {
        // errorInfo formats the raw error text, and the empty-string prefix hands the toast a
        // String.
        ToastUtils.showShortToast("" + BaseErrorInfoFormatByGson.errorInfo(s));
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

    private void initPresenter() {
        // The presenter receives this activity as its view for the ResultCContract callbacks.
        presenter = new PasswordPresenter(this);
    }
}
