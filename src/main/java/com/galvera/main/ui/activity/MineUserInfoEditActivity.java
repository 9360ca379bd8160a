/*
 * Edits one text field of a user profile and hands the entered value back to the caller as an
 * activity result. The launching Intent supplies the title, the current value and whether the
 * employee or traveller toolbar is shown. The title string also selects which check submitInput
 * applies. initView finds the views and addListener wires the confirm button. addBusiness then
 * reads the extras into those views, so the views must exist before loadIntentData runs.
 */
package com.galvera.main.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import com.galvera.libbase.base.BaseActivity;
import com.galvera.libbase.base.view.MyToolbar;
import com.galvera.libbase.base.view.SimpleToolbar;
import com.galvera.libutils.common.CarNumberUtils;
import com.galvera.libutils.common.IDCardValidatorUtils;
import com.galvera.libutils.common.StringUtils;
import com.galvera.libutils.common.ToastUtils;
import com.galvera.libutils.common.ViewUtils;
import com.galvera.libutils.view.RxViewUtils;
import com.galvera.main.R;

/**
 * 用户资料编辑
 */
public class MineUserInfoEditActivity extends BaseActivity {
    /**
     * 旅客模式下标题栏
     */
    private SimpleToolbar simpleToolbar;
    /**
     * 员工模式下标题栏
     */
    private MyToolbar myToolbar;
    private EditText editText;
    private Button confirmButton;
    /**
     * Doubles as a mode switch: loadIntentData and submitInput compare it with fixed titles to
     * pick plate, ID card or nickname handling. It is called with equals, so it must be present in
     * the extras.
     */
    private String title;
    private String userInfo;
    private boolean isFromEmployee;


    @Override
    public int bindLayout() {
        return R.layout.main_activity_mine_userinfo_edit;
    }

    @Override
    public void initView(View view) {
        simpleToolbar = view.findViewById(R.id.toolbar);
        simpleToolbar.setLeftTitleDrawable(R.drawable.selector_top_icon_back_triper);
        simpleToolbar.setLeftTitleClickListener((v) -> onSimpleBackClick(v));
        myToolbar = view.findViewById(R.id.simple_toolbar);
        myToolbar.setLeftTitleDrawable(R.drawable.selector_top_icon_back);
        myToolbar.setLeftTitleClickListener((v) -> onMyBackClick(v));
        editText = view.findViewById(R.id.et_userinfo);
        confirmButton = view.findViewById(R.id.btn_bottom);
        confirmButton.setText("确定");
    }

    private void onSimpleBackClick(View view) {
        finish();
    }

    private void onMyBackClick(View view) {
        finish();
    }

    @Override
    public void addListener() {
        // Confirm taps go through RxViewUtils, and the click only starts validation; nothing is
        // returned until submitInput passes.
        RxViewUtils.clickAction(confirmButton, new RxViewUtils.Action() {
            @Override
            public void click() {
                submitInput();
            }
        });
    }

    @Override
    public void addBusiness(Context context) {
        loadIntentData();
        initEmptyBusiness();
    }

    private void loadIntentData() {
        isFromEmployee = getIntent().getExtras().getBoolean("isFromEmployee");
        title = getIntent().getExtras().getString("title");
        userInfo = getIntent().getExtras().getString("userInfo");
        editText.setText(userInfo);
        editText.setHint(title);
        ViewUtils.setTextLastByEdittext(editText);
        simpleToolbar.setMainTitle(title);
        myToolbar.setMainTitle(title);
        if (isFromEmployee) {
            myToolbar.setVisibility(View.VISIBLE);
            simpleToolbar.setVisibility(View.GONE);
            setEmployee(true);
        } else {
            myToolbar.setVisibility(View.GONE);
            simpleToolbar.setVisibility(View.VISIBLE);
            setEmployee(false);
        }
        // For a plate edit, the masked form from CarNumberUtils overwrites the raw text set above.
        // Any focus change, gained or lost, empties the field, so the user retypes the whole plate
        // instead of editing the masked one.
        if (title.equals("修改车牌号")) {
            editText.setText(CarNumberUtils.idCarNumDesensitization(userInfo));
            editText.setOnFocusChangeListener(new View.OnFocusChangeListener() {
                @Override
                public void onFocusChange(View v, boolean hasFocus) {
                    editText.setText("");

                }
            });
        }
    }


    /**
     * Validates the trimmed input according to the title and on success returns it with result
     * code 2001 under the key userInfo. Each failed check shows a toast and returns without
     * finishing, so the user stays on the screen.
     */
    private void submitInput() {
        String userInfo = editText.getText().toString().trim();
        if (StringUtils.isEmpty(userInfo)) {
            ToastUtils.showShortToast("请输入信息");
            return;
        }

        if (title.equals("修改身份证信息") && !new IDCardValidatorUtils().isValidatedAllIdCard(userInfo)) {
            ToastUtils.showShortToast("请输入正确的身份证号");
            return;
        }

        // Plates are checked and returned in upper case, so lower-case letters are accepted and
        // stored uppercased. This branch finishes on its own and never reaches the nickname check.
        if (title.equals("添加车牌号") || title.equals("修改车牌号")) {
            if (!CarNumberUtils.isCarnumberNO(userInfo.toUpperCase())) {
                ToastUtils.showShortToast("添加失败，请输入正确的车牌号!");
                return;
            }
            Intent intent = new Intent();
            intent.putExtra("userInfo", userInfo.toUpperCase());
            setResult(2001, intent);
            finish();
            return;
        }
        if (title.equals("修改昵称")) {
            if (userInfo != null) {
                // Counts chars of the trimmed text: 14 pass and 15 are rejected.
                if (userInfo.length() > 14) {
                    ToastUtils.showShortToast("昵称长度不能超过14位!");
                    return;
                }
            }
        }

        // Any other title, including an ID card that passed above, falls through to here and is
        // returned exactly as typed after trimming.
        Intent intent = new Intent();
        intent.putExtra("userInfo", userInfo);
        setResult(2001, intent);
        finish();

    }


    private void initEmptyBusiness() {
    }

}
