/*
 * Edits a single licence plate for the plate list screen, checks it against the plate format and
 * against the plates already saved, and returns it in upper case. The caller passes the title, the
 * plate being edited, and the saved plates joined with semicolons under plateNum. initView and
 * addListener set up the views and the confirm action, and addBusiness then reads the extras. A
 * result is set only in submitPlateNum, so leaving through the back button returns none.
 */
package com.galvera.main.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import java.util.Arrays;

import com.galvera.libbase.base.BaseActivity;
import com.galvera.libbase.base.view.MyToolbar;
import com.galvera.libbase.base.view.SimpleToolbar;
import com.galvera.libutils.common.CarNumberUtils;
import com.galvera.libutils.common.StringUtils;
import com.galvera.libutils.common.ToastUtils;
import com.galvera.libutils.common.ViewUtils;
import com.galvera.libutils.view.RxViewUtils;
import com.galvera.main.R;

/**
 * 用户车牌号编辑
 */
public class MineUserInfoPlateNumEditActivity extends BaseActivity {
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
    private String title;
    private String userInfo;
    private boolean isFromEmployee;
    /**
     * Semicolon-joined plates already on the profile, read only by the duplicate check. An empty
     * or missing value skips that check entirely.
     */
    private String plateNum;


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
        RxViewUtils.clickAction(confirmButton, new RxViewUtils.Action() {
            @Override
            public void click() {
                submitPlateNum();
            }
        });
    }

    @Override
    public void addBusiness(Context context) {
        loadIntentData();
    }

    private void loadIntentData() {
        isFromEmployee = getIntent().getExtras().getBoolean("isFromEmployee");
        title = getIntent().getExtras().getString("title");
        userInfo = getIntent().getExtras().getString("userInfo");
        plateNum = getIntent().getExtras().getString("plateNum");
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
        // In edit mode the current plate is shown masked, and clearEditText wipes it on any focus
        // change, so the full plate must be typed again.
        if (title.equals("修改车牌号")) {
            editText.setText(CarNumberUtils.idCarNumDesensitization(userInfo));
            ViewUtils.setTextLastByEdittext(editText);
            editText.setOnFocusChangeListener((v, hasFocus) -> clearEditText(v, hasFocus));
        }
        // Set in both modes after any text, so a field that has been emptied shows the title.
        editText.setHint(title);
    }

    /**
     * Ignores both arguments, so focus gained and focus lost both empty the field.
     */
    private void clearEditText(View view, boolean hasFocus) {
        editText.setText("");
    }


    /**
     * Runs three checks in order: empty, format, then duplicate. The first failure shows a toast
     * and keeps the screen open. On success the uppercased plate goes back with result code 2001
     * under userInfo, which PlateNumListProActivity reads in onActivityResult.
     */
    private void submitPlateNum() {
        String userInfo = editText.getText().toString().trim();
        if (StringUtils.isEmpty(userInfo)) {
            ToastUtils.showShortToast("请输入信息");
            return;
        }

        if (!CarNumberUtils.isCarnumberNO(userInfo.toUpperCase())) {
            ToastUtils.showShortToast("添加失败，请输入正确的车牌号!");
            return;
        }

        // This is an exact match against each entry of the joined list. With plateNum "A1;B2", entering "b2"
        // is rejected. Submitting a plate unchanged in edit mode is also rejected, because it is
        // already part of the list.
        if (!StringUtils.isEmpty(plateNum) && Arrays.asList(plateNum.split(";")).contains(userInfo.toUpperCase())) {
            ToastUtils.showShortToast("该车牌号已添加过了");
            return;
        }


        Intent intent = new Intent();
        intent.putExtra("userInfo", userInfo.toUpperCase());
        setResult(2001, intent);
        finish();

    }


}
