/*
 * Lets the user edit a real name and an ID card number and submits them through
 * UserProfilePresenter.updateProfile. The intent extras choose the toolbar (MyToolbar when
 * isFromEmployee, otherwise SimpleToolbar), the title and the starting name and ID card. On
 * confirm, submitAuth checks the fields. A reply with code 200 stores the new values through
 * OperateUserInfoSPUtil and finishes with result 2002, while other replies or loadFail show a
 * toast.
 */
package com.galvera.main.ui.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.galvera.libbase.base.BaseActivity;
import com.galvera.libbase.base.BaseErrorInfoFormatByGson;
import com.galvera.libbase.base.BaseResult;
import com.galvera.libbase.base.bean.OperateUserInfoSPUtil;
import com.galvera.libbase.base.bean.UserDtoFromGateWay;
import com.galvera.libbase.base.constant.RouteConstant;
import com.galvera.libbase.base.view.MyToolbar;
import com.galvera.libbase.base.view.SimpleToolbar;
import com.galvera.libutils.common.IDCardValidatorUtils;
import com.galvera.libutils.common.StringUtils;
import com.galvera.libutils.common.ToastUtils;
import com.galvera.libutils.common.ViewUtils;
import com.galvera.libutils.view.RxViewUtils;
import com.galvera.main.R;
import com.galvera.main.contract.LoginContract;
import com.galvera.main.presenter.UserProfilePresenter;

@Route(path = RouteConstant.MineUserInfoAuthEdit)
public class MineUserInfoAuthEditActivity extends BaseActivity implements LoginContract.View2 {

    private SimpleToolbar simpleToolbar;          //员工简单标题
    private MyToolbar myToolbar;                //正常标题
    private EditText nameInput;
    private EditText idCardInput;
    private Button confirmButton;

    private UserProfilePresenter presenter;
    // 接收参数
    boolean isFromEmployee;
    /**
     * These fields are filled by initData from the intent extras.
     */
    String title;
    String name;
    String idCard;
    private long userId;

    @Override
    public int bindLayout() {
        return R.layout.main_activity_mine_userinfo_auth_edit;
    }

    @Override
    public void initView(View view) {
        // Both toolbars are set up here; initData later hides one of them according to
        // isFromEmployee.
        simpleToolbar = (SimpleToolbar) view.findViewById(R.id.toolbar);
        simpleToolbar.setLeftTitleDrawable(R.drawable.selector_top_icon_back_triper);
        simpleToolbar.setLeftTitleClickListener(v -> onSimpleBackClick(v));
        myToolbar = (MyToolbar) view.findViewById(R.id.simple_toolbar);
        myToolbar.setLeftTitleDrawable(R.drawable.selector_top_icon_back);
        myToolbar.setLeftTitleClickListener(v -> onBackClick(v));
        nameInput = (EditText) view.findViewById(R.id.et_name);
        idCardInput = (EditText) view.findViewById(R.id.et_icard);
        confirmButton = (Button) view.findViewById(R.id.btn_bottom);
        confirmButton.setText("确定");
    }

    private void onSimpleBackClick(View v) {
        finish();
    }

    private void onBackClick(View v) {
        finish();
    }

    @Override
    public void addListener() {
        RxViewUtils.clickAction(confirmButton, new RxViewUtils.Action() {
            @Override
            public void click() {
                submitAuth();
            }
        });

    }

    @Override
    public void addBusiness(Context context) {
        // initData uses the views found in initView, so those must already be set when this runs.
        initData();
        createPresenter();
    }

    private void initData() {
        userId = OperateUserInfoSPUtil.getUserId(); // 获取用户id
        // getExtras() must be non-null; a missing "isFromEmployee" reads as false and selects
        // SimpleToolbar. The name comes from the "name" extra.
        isFromEmployee = getIntent().getExtras().getBoolean("isFromEmployee");
        title = getIntent().getExtras().getString("title");
        name = getIntent().getExtras().getString("name");
        idCard = getIntent().getExtras().getString("idCard");
        if (isFromEmployee) {
            myToolbar.setVisibility(View.VISIBLE);
            simpleToolbar.setVisibility(View.GONE);
            setEmployee(true);
        } else {
            myToolbar.setVisibility(View.GONE);
            simpleToolbar.setVisibility(View.VISIBLE);
            setEmployee(false);
        }
        nameInput.setText(name);
        ViewUtils.setTextLastByEdittext(nameInput);
        // The field shows idCardDesensitization of the original number, and submitAuth treats text
        // containing "*" as this unedited value.
        idCardInput.setText(IDCardValidatorUtils.idCardDesensitization(idCard));
        idCardInput.setOnFocusChangeListener((v, hasFocus) -> onIdCardFocusChange(v, hasFocus));
        ViewUtils.setTextLastByEdittext(idCardInput);
        simpleToolbar.setMainTitle(title);
        myToolbar.setMainTitle(title);
    }

    /**
     * Gaining focus empties the field; losing focus keeps what was typed.
     */
    private void onIdCardFocusChange(View v, boolean hasFocus) {
        if (hasFocus) {
            idCardInput.setText(""); // 清空输入框
        }
    }

    private void createPresenter() {
        presenter = new UserProfilePresenter(this);
    }

    /**
     * The name must be non-empty. If the ID field has no "*", the user typed a new number, which
     * must pass isValidatedAllIdCard before it is sent. If the field still has "*", the original
     * idCard extra is sent when it has no "*"; otherwise the user is asked to retype.
     */
    private void submitAuth() {
        String nameUser = nameInput.getText().toString().trim();
        String idCardUser = idCardInput.getText().toString().trim();
        if (StringUtils.isEmpty(nameUser)) {
            ToastUtils.showShortToast("请输入姓名");
            return;
        }
        if (!idCardUser.contains("*")) {
            if (!new IDCardValidatorUtils().isValidatedAllIdCard(idCardUser)) {
                ToastUtils.showShortToast("请输入符合格式的身份证");
                return;
            }
            showLoadingDialog();
            // Only the name and ID card slots carry data; the loading dialog shown above is closed
            // again in onResult4 or loadFail.
            presenter.updateProfile(userId, "", "", nameUser, "", "", "", idCardUser, "","",false);
        } else {
            // idCard must be non-null on this branch, or contains throws NullPointerException.
            if (!idCard.contains("*")) {
                showLoadingDialog();
                presenter.updateProfile(userId, "", "", nameUser, "", "", "", idCard, "","",false);
            } else {
                ToastUtils.showShortToast("请重新输入身份证号");
            }

        }
    }

    @Override
    public void onUserLoaded(UserDtoFromGateWay userDtoFromGateWay) {

    }

    @Override
    public void onResult4(BaseResult baseResult) {
        dismissDialog();
        // Only code 200 counts as success. The saved values are the name field text and the
        // submitted ID card number, and 2002 is returned to the caller.
        if (baseResult != null && baseResult.getCode() == 200) {
            OperateUserInfoSPUtil.removeUserRealName();
            OperateUserInfoSPUtil.removeUserIdCardNo();
            OperateUserInfoSPUtil.putUserRealName(nameInput.getText().toString().trim());
            String idCardText = idCardInput.getText().toString().trim();
            // If the field still holds text with "*", the original idCard extra is stored,
            // matching what submitAuth sent.
            OperateUserInfoSPUtil.putUserIdCardNo(idCardText.contains("*") ? idCard : idCardText);
            setResult(2002, new Intent());
            finish();
        } else if (baseResult != null) {
            ToastUtils.showShortToast(StringUtils.checkNull(baseResult.getMessage()));
        } else {
            ToastUtils.showShortToast("出小差了");
        }
    }

    @Override
    public void onError3(String error) {

    }
    @Override
    public void loadFail(String error) {
        dismissDialog();
        ToastUtils.showShortToast(BaseErrorInfoFormatByGson.errorInfo(error));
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
