/*
 * Collects a manual warning. The user picks one or more departments from a list the presenter
 * supplies and types up to 256 characters; after confirmation, the content and departments are
 * sent as one WarningPutDto. Departments are loaded only when the authorization flag in the
 * "Apses_service" preferences equals "ture"; otherwise the user is offered navigation to the
 * user-info route, and the screen closes either way. Submitter identity comes from the "Apses"
 * preferences in initParams. A presenter call to onRequestStart is handled as a finished submit
 * that opens the history screen and leaves this one.
 */
package com.galvera.module_service_quality.ui.activity;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.InputFilter;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.alibaba.android.arouter.facade.annotation.Route;
import com.galvera.libbase.base.constant.RouteConstant;
import com.galvera.libbase.base.BaseActivity;
import com.galvera.libbase.base.view.MyToolbar;
import com.galvera.libutils.common.DialogUtils;
import com.galvera.libutils.common.SharedPreferencesHelper;
import com.galvera.libutils.common.ToastUtils;
import com.galvera.libutils.common.Utils;
import com.galvera.libutils.view.InputFilterENC;
import com.galvera.module_service_quality.R;
import com.galvera.module_service_quality.bean.dto.DeptDto;
import com.galvera.module_service_quality.bean.dto.WarningDeptDto;
import com.galvera.module_service_quality.bean.dto.WarningPutDto;
import com.galvera.module_service_quality.contract.WarningContract;
import com.galvera.module_service_quality.presenter2.DeptWarningPresenter;
import com.galvera.module_service_quality.ui.custom.DeptSelectDialog;

import java.util.ArrayList;
import java.util.List;

/**
 * 描述: 手动预警信息提交
 */

@Route(path = RouteConstant.WARNING)
public class WarningActivity extends BaseActivity implements WarningContract.View2 {

    private EditText contentInput;              //预警内容信息
    private TextView deptText, limitText;       //通知部门 和 字数限制
    private Button commitButton;                //提交按钮
    private MyToolbar toolbar;                  //标题栏
    private DeptWarningPresenter presenter;     //P
    /**
     * Filled by showDepts and handed to the selection dialog; it stays empty until the department
     * request returns.
     */
    private List<DeptDto> allDepts;             //可选择的部门列表
    /**
     * Both are strings: a missing userId becomes "0" and a missing phone becomes "".
     */
    private String userId, phone;               //提交者信息
    /**
     * Replaced wholesale by each dialog selection; an empty list blocks submitting.
     */
    private List<DeptDto> selectedDepts;        //被通知部门列表
    private ProgressDialog progressDialog;      //进度条


    @Override
    public int bindLayout() {
        return R.layout.quality_activity_warring;
    }

    @Override
    public void initView(View view) {
        allDepts = new ArrayList<>();
        selectedDepts = new ArrayList<>();
        toolbar = (MyToolbar) findViewById(R.id.simple_toolbar);
        toolbar.setBackgroundColor(getResources().getColor(R.color.colorWhite));
        toolbar.setLeftTitleDrawable(com.galvera.libbase.R.drawable.selector_top_icon_back);
        toolbar.setMainTitle("手动预警");
        toolbar.setLeftTitleClickListener(v -> {
            onBackClick(v);
        });
        toolbar.setRightTitleText2("历史");
        toolbar.setRightTitle2ClickListener(v -> {
            onHistoryClick(v);
        });
        contentInput = (EditText) findViewById(R.id.et_dept);
        limitText = (TextView) findViewById(R.id.tv_limit);
        commitButton = (Button) findViewById(R.id.btn_commit);
        deptText = (TextView) findViewById(R.id.tv_dept);
        progressDialog = DialogUtils.newProgressDialog(this, "正在提交", false);
        // The length filter caps input at 256 characters, the same limit the counter text shows.
        contentInput.setFilters(new InputFilter[]{new InputFilterENC(), new InputFilter.LengthFilter(256)});
    }

    /**
     * 返回按钮响应事件
     *
     * @param v
     */
    private void onBackClick(View v) {
        // Uses the superclass back handling rather than finish, the same path onRequestStart takes
        // after a submit.
        super.onBackPressed();
    }

    @Override
    public void initParams(Bundle bundle, BaseActivity activity) {
        super.initParams(bundle, activity);
        SharedPreferencesHelper prefs = SharedPreferencesHelper.getInstance(this, "Apses");
        //初始化提交人信息
        userId = String.valueOf(prefs.getSharedPreference("userId", 0L));
        phone = String.valueOf(prefs.getSharedPreference("phone", ""));
    }

    @Override
    public void addBusiness(Context context) {
        presenter = new DeptWarningPresenter(this);
        // The stored value is converted with String.valueOf and must equal "ture" exactly; a
        // missing key gives "null", which leads to the authorization dialog.
        if (String.valueOf(SharedPreferencesHelper.getInstance(Utils.getContext(), "Apses_service").getSharedPreference("service_auth", "null")).equals("ture")) {
            //获取可选择的部门列表
            presenter.loadDepts();
        } else {
            DialogUtils.showClickListenerDialog(
                    WarningActivity.this, "当前用户未认证综合服务平台，是否去认证？", "确认", "取消",
                    (dialog, which) -> onAuthConfirm(dialog, which),
                    (dialog, which) -> onAuthCancel(dialog, which),
                    false);
        }
    }

    /**
     * 未认证综合服务平台，使用该模块确认跳转认证方法。
     *
     * @param dialog 弹出的对话框
     * @param which  对话框
     */
    private void onAuthConfirm(DialogInterface dialog, int which) {
        // Navigates by ARouter path, then dismisses the dialog and closes this screen, because the
        // form cannot be used without departments.
        ARouter.getInstance().build("/userinfo/main").navigation();
        dialog.dismiss();
        finish();
    }

    private void onAuthCancel(DialogInterface dialog, int which) {
        finish();
    }

    @Override
    public void addListener() {
        commitButton.setOnClickListener(view -> onCommitClick(view));
        deptText.setOnClickListener(view -> showDeptDialog(view));

        //输入字数提示
        contentInput.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                // Empty text hides the counter; otherwise it shows the length over 256, so 12
                // typed characters display "12/256".
                if (TextUtils.isEmpty(contentInput.getText().toString())) {
                    limitText.setText("0/256");
                    limitText.setVisibility(View.GONE);
                } else {
                    limitText.setText(contentInput.getText().toString().length() + "/256");
                    limitText.setVisibility(View.VISIBLE);
                }
            }
        });
    }

    /**
     * 展示部门选择对话框。
     *
     * @param view 响应点击动作的view
     */
    private void showDeptDialog(View view) {
        // Receives allDepts as it stands at click time, so opening the dialog before showDepts
        // offers an empty list.
        DeptSelectDialog dialog = new DeptSelectDialog(WarningActivity.this, allDepts, new DeptSelectDialog.OnDeptsSelectedListener() {
            @Override
            public void onDeptsSelected(List<DeptDto> depts) {
                // A new selection replaces the previous one rather than adding to it.
                selectedDepts.clear();
                selectedDepts.addAll(depts);
                StringBuilder builder = new StringBuilder();
                for (DeptDto dept : depts) {
                    // Each name is followed by "; " and a line break, so departments A and B give
                    // "A; \nB; \n".
                    builder.append(dept.getName()).append("; \n");
                }
                deptText.setText(builder.toString());
            }
        }, true);
        dialog.show();
    }

    /**
     * 预警提交事件。
     *
     * @param view 响应动作的view
     */
    private void onCommitClick(View view) {
        // Departments are checked before content, so when both are missing only the department
        // toast appears.
        if (selectedDepts.size() == 0) {
            ToastUtils.showShortToast("请选择部门");
        } else if (contentInput.getText().toString().replace(" ", "").equals("")) {
            contentInput.setText("");
            ToastUtils.showShortToast("请填写预警内容");
        } else {
            DialogUtils.showClickListenerDialog(WarningActivity.this, "确定发布这条预警吗？",
                    (dialog, which) -> {
                        submitWarning(dialog, which);
                    });
        }
    }

    private void submitWarning(DialogInterface dialog, int which) {
        //封装数据包
        WarningPutDto dto = new WarningPutDto();
        // The submitter name field carries the user id string read in initParams; the content
        // below is sent as typed, spaces included.
        dto.setSubmitterName(userId);
        dto.setSubmitterMobile(phone);
        dto.setWarnContent(contentInput.getText().toString());
        List<WarningDeptDto> warningDeptList = new ArrayList<>();
        for (DeptDto selectedDept : selectedDepts) {
            // Each selected department is copied into a WarningDeptDto with its id, name and code,
            // in selection order.
            WarningDeptDto warningDeptDto = new WarningDeptDto(selectedDept.getId(), selectedDept.getName(), selectedDept.getCode());
            warningDeptList.add(warningDeptDto);
        }
        dto.setDepartmentDtoList(warningDeptList);
        presenter.submitDept(dto);
        progressDialog.show();
    }

    /**
     * 历史按钮响应事件。
     *
     * @param v 响应动作的view
     */
    private void onHistoryClick(View v) {
        startActivity(new Intent(this, WarningHistoryActivity.class));
    }

    /**
     * Closes the progress dialog, opens WarningHistoryActivity, shows the success toast and then
     * backs out of this form.
     */
    @Override
    public void onRequestStart() {
        if (progressDialog != null) {
            progressDialog.dismiss();
        }
        startActivity(new Intent(this, WarningHistoryActivity.class));
        ToastUtils.showLongToast("预警发布成功");
        super.onBackPressed();
    }

    @Override
    public void showDepts(List<DeptDto> depts) {
        // Refills in place so the list reference given to later dialogs stays the same.
        allDepts.clear();
        allDepts.addAll(depts);
        if (progressDialog != null) {
            progressDialog.dismiss();
        }
    }

    @Override
    public void showMessage(String message) {
        if (progressDialog != null) {
            progressDialog.dismiss();
        }
        // Any message from the presenter closes the progress dialog and is shown in a dialog with
        // no click listener.
        DialogUtils.showClickListenerDialogOnBackPressed(WarningActivity.this, message, null);
    }
}
