/*
 * Collects the respondent's contact details for a questionnaire result passed in by the caller and
 * submits it through QuestionNaireResultPresenter. launch puts the result DTO and template type in
 * the intent and starts the screen for a result; addBusiness reads them and shows either the
 * airline field or the flight and seat fields. Name, phone and user id are prefilled from saved
 * preferences. On success the screen opens the thank-you screen, returns RESULT_OK and finishes;
 * on failure it stays open for another try.
 */
package com.galvera.module_service_quality.ui.activity;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.text.InputFilter;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;

import com.galvera.libbase.base.BaseActivity;
import com.galvera.libbase.base.view.SimpleToolbar;
import com.galvera.libutils.common.DialogUtils;
import com.galvera.libutils.common.SharedPreferencesHelper;
import com.galvera.libutils.common.ToastUtils;
import com.galvera.libutils.view.InputFilterEC;
import com.galvera.libutils.view.InputFilterEN;
import com.galvera.module_service_quality.R;
import com.galvera.module_service_quality.bean.dto.QuestionNaireResultDto;
import com.galvera.module_service_quality.contract.QuestionnaireResultContract;
import com.galvera.module_service_quality.presenter2.QuestionNaireResultPresenter;

public class QuestionnaireCommitActivity extends BaseActivity implements QuestionnaireResultContract.View2 {

    private EditText nameEdit;
    private EditText phoneEdit;
    private EditText flightNoEdit;
    private EditText seatEdit;
    private EditText companyEdit;
    private Button commitButton;
    /**
     * Partly filled answer DTO from the intent; onCommitClick adds the contact fields to this same
     * object before submitting it.
     */
    private QuestionNaireResultDto resultDto;
    private QuestionNaireResultPresenter presenter;
    private ProgressDialog progressDialog;
    /**
     * Stored as a long in preferences and turned into text, so with no saved value it becomes "0".
     */
    private String userId;

    private LinearLayout companyLayout;
    private LinearLayout flightLayout;
    private LinearLayout seatLayout;
    /**
     * Only the exact value "AIRLINE" selects the airline field; null, empty or any other value
     * selects the flight and seat fields.
     */
    private String templateType;
    private SimpleToolbar toolbar;

    @Override
    public int bindLayout() {
        return R.layout.quality_activity_questionnaire_commit;
    }

    @Override
    public void initView(View view) {
        toolbar = (SimpleToolbar)findViewById(R.id.toolbar);
        toolbar.setBackgroundColor(getResources().getColor(R.color.colorWhite));
        toolbar.setLeftTitleDrawable(com.galvera.libbase.R.drawable.selector_top_icon_back_triper);
        toolbar.setLeftTitleClickListener(v -> onBackClicked(v));
        toolbar.setMainTitle("提交问卷");
        nameEdit = (EditText)findViewById(R.id.et_name);
        phoneEdit = (EditText)findViewById(R.id.et_phone);
        flightNoEdit = (EditText)findViewById(R.id.et_flightno);
        seatEdit = (EditText)findViewById(R.id.et_seat);
        companyEdit = (EditText)findViewById(R.id.et_flight_company);
        commitButton = (Button)findViewById(R.id.btn_commit);
        companyLayout = (LinearLayout)findViewById(R.id.ll_company);
        flightLayout = (LinearLayout)findViewById(R.id.ll_flightno);
        seatLayout = (LinearLayout)findViewById(R.id.ll_seat);

        progressDialog = DialogUtils.newProgressDialog(this, "正在提交", false);

        // Flight number, seat and name are each capped at 32 characters; the phone field gets no
        // filter.
        flightNoEdit.setFilters( new InputFilter[]{new InputFilterEN(), new InputFilter.LengthFilter(32)});
        seatEdit.setFilters( new InputFilter[]{new InputFilterEN(), new InputFilter.LengthFilter(32)});
        nameEdit.setFilters( new InputFilter[]{new InputFilterEC(), new InputFilter.LengthFilter(32)});

        // Prefill from the "Apses" preferences file; a missing name or phone leaves that field
        // empty.
        SharedPreferencesHelper help = SharedPreferencesHelper.getInstance(this, "Apses");
        nameEdit.setText((String)help.getSharedPreference("realname",""));
        phoneEdit.setText((String)help.getSharedPreference("phone",""));
        userId = String.valueOf(help.getSharedPreference("userId",0L));


    }

    private void onBackClicked(View view){
        finish();
    }

    @Override
    public void addListener() {
        commitButton.setOnClickListener(view -> onCommitClick(view));
    }

    private void onCommitClick(View view){
        // Only the fields shown for the template are copied, e.g. an AIRLINE template sends the
        // airline and leaves flight and gate unset by this screen.
        resultDto.setName(nameEdit.getText().toString());
        resultDto.setMobile(phoneEdit.getText().toString());
        resultDto.setUserId(userId);
        if (!TextUtils.isEmpty(templateType)&&templateType.equals("AIRLINE")){
            resultDto.setAirline(companyEdit.getText().toString());
        }else {
            resultDto.setFlight(flightNoEdit.getText().toString());
            resultDto.setGate(seatEdit.getText().toString());
        }
        presenter.submitResult(resultDto);
        // The progress dialog is shown after the submit call, and both presenter callbacks dismiss
        // it.
        progressDialog.show();
    }

    @Override
    public void addBusiness(Context context) {
        // Reads the DTO and template type that onCommitClick depends on, then switches the visible
        // fields to match the template.
        presenter = new QuestionNaireResultPresenter(this);
        templateType = getIntent().getStringExtra("quesTemplateType");
        resultDto = (QuestionNaireResultDto)getIntent().getSerializableExtra("QuestionNaireResultDto");
        // AIRLINE 类型只显示航空公司输入，其余类型显示航班号和座位输入
        if (!TextUtils.isEmpty(templateType)&&templateType.equals("AIRLINE")){
            companyLayout.setVisibility(View.VISIBLE);
            seatLayout.setVisibility(View.GONE);
            flightLayout.setVisibility(View.GONE);
        }else {
            companyLayout.setVisibility(View.GONE);
            seatLayout.setVisibility(View.VISIBLE);
            flightLayout.setVisibility(View.VISIBLE);
        }
    }

    public static void launch(Context context, QuestionNaireResultDto resultDto, int requestCode,String templateType){
        // context has to be a BaseActivity because it is cast in order to start for a result, so
        // the caller's onActivityResult receives requestCode.
        Intent intent = new Intent(context, QuestionnaireCommitActivity.class);
        intent.putExtra("QuestionNaireResultDto", resultDto);
        intent.putExtra("quesTemplateType", templateType);
        ((BaseActivity)context).startActivityForResult(intent, requestCode);
    }

    @Override
    public void onRequestStart() {
        // Opens the thank-you screen before finishing; RESULT_OK lets the launching activity react
        // under its request code.
        SuccessTravelActivity.start(this, "调查问卷", "感谢您的反馈与支持，我们会认真处理您的反馈，尽快完善好相关服务。");
        if(progressDialog != null){
            progressDialog.dismiss();
        }
        setResult(Activity.RESULT_OK, new Intent());
        finish();
    }

    @Override
    public void onRequestFinish() {
        if(progressDialog != null){
            progressDialog.dismiss();
        }
        // The DTO and fields keep what was entered, so tapping commit again resends them.
        ToastUtils.showShortToast("网络错误请重试");
    }
}
