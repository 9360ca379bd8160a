/*
 * Lets a user report a pick-up abnormality for a dispatch and then move it through start, end,
 * cancel and cancel-end, driving AbnormalReportPresenter and reacting to its
 * AbnormalContract.View2 callbacks. The launch extras choose the mode: in create mode the reason
 * spinner is filled from the presenter's list, and otherwise the existing record's reason is shown
 * as text. refreshButtons writes the button labels, and the click handlers branch on those labels,
 * so the label text holds the screen's state. Each submit shows the progress dialog, and the
 * presenter's callbacks dismiss it and either finish the screen or leave it open.
 */
package com.galvera.module_service_quality.ui.activity;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.text.InputFilter;
import android.view.MotionEvent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.Spinner;
import android.widget.TextView;

import com.galvera.libbase.base.BaseActivity;
import com.galvera.libbase.base.view.MyToolbar;
import com.galvera.libutils.common.DateTimeUtils;
import com.galvera.libutils.common.DialogUtils;
import com.galvera.libutils.common.ServiceUserCache;
import com.galvera.libutils.common.StringUtils;
import com.galvera.libutils.common.ToastUtils;
import com.galvera.libutils.view.InputFilterENC;
import com.galvera.module_service_quality.R;
import com.galvera.module_service_quality.bean.dto.AbnormalDto;
import com.galvera.module_service_quality.bean.dto.AbnormalListDto;
import com.galvera.module_service_quality.bean.dto.AbnormalPickReportDto;
import com.galvera.module_service_quality.contract.AbnormalContract;
import com.galvera.module_service_quality.presenter2.AbnormalReportPresenter;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

public class PickAbnomalActivity extends BaseActivity implements AbnormalContract.View2 {

    /**
     * Read from the "disId" extra, defaulting to 0 when absent, and put on every report request.
     */
    private Integer dispatchId;
    private String dispatchCode;
    /**
     * Chooses create mode (spinner and a start button) or edit mode (reason shown as text, buttons
     * driven by abnormalListDto's times); defaults to true when the extra is missing.
     */
    private boolean isCreate;
    private Spinner reasonSpinner;
    private EditText remarkEdit;
    private Button startButton;
    private Button endButton;
    /**
     * Existing record, set only in edit mode; the cancel, end and cancel-end submits read its
     * code, id, reason and memo.
     */
    private AbnormalListDto abnormalListDto;
    private TextView contentText;
    private MyToolbar myToolbar;
    private ProgressDialog progressDialog;
    private AbnormalReportPresenter presenter;
    /**
     * Shared start and cancel request: the spinner listener fills its code and reason as the user
     * picks, then submitStart or submitCancel adds the remaining fields.
     */
    private AbnormalPickReportDto reportDto = new AbnormalPickReportDto();
    /**
     * Spinner labels, always one longer than abnormalList because index 0 is the placeholder;
     * showAbnormals rebuilds both together to keep that offset.
     */
    private List<String> reasonNames = new ArrayList<>();
    private List<AbnormalDto> abnormalList = new ArrayList<>();
    private ArrayAdapter<String> reasonAdapter;

    @Override
    public int bindLayout() {
        return R.layout.quality_activity_abnormal;
    }

    @Override
    public void initView(View view) {
        reasonSpinner = (Spinner)findViewById(R.id.spn_content);
        remarkEdit = (EditText)findViewById(R.id.et_remark);
        startButton = (Button)findViewById(R.id.btn_start);
        endButton = (Button)findViewById(R.id.btn_end);
        contentText = (TextView)findViewById(R.id.tv_content);

        myToolbar = (MyToolbar) findViewById(R.id.simple_toolbar);
        myToolbar.setMainTitle("异常上报");
        myToolbar.setLeftTitleDrawable(R.drawable.selector_top_icon_back);
        myToolbar.setLeftTitleClickListener(v ->onBackClicked(v));

        progressDialog = DialogUtils.newProgressDialog(this, "正在上报", false);

        // Remarks are capped at 128 characters.
        remarkEdit.setFilters( new InputFilter[]{new InputFilterENC(), new InputFilter.LengthFilter(128)});
    }

    private void onBackClicked(View v){
        finish();
    }

    @Override
    public void addListener() {
        // Placeholder at index 0 so the spinner has a row before the reason list arrives, and so
        // that position 0 means no reason chosen.
        reasonNames.add("请选择");
        reasonAdapter = new ArrayAdapter<String>(this,
                R.layout.quality_adapter_spinner_supervise,R.id.tv_spinner,reasonNames);
        reasonSpinner.setOnTouchListener((v, event) -> onSpinnerTouch(v, event));
        reasonSpinner.setAdapter(reasonAdapter);
        reasonSpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                // Position 0 clears the code and reason, so the start check in onStartButtonClick
                // rejects it; any other position is shifted by one, e.g. position 2 reads
                // abnormalList.get(1).
                reportDto.setAbnCode(position == 0 ? null : abnormalList.get(position -1).getCode());
                reportDto.setAbnReason(position == 0 ? null : abnormalList.get(position -1).getName());
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });

        startButton.setOnClickListener(view -> onStartButtonClick(view));
        endButton.setOnClickListener(view -> onEndButtonClick(view));
    }

    private boolean onSpinnerTouch(View view, MotionEvent event){
        // Only the placeholder is present, so no reasons have been shown yet, and touching the
        // spinner asks the presenter for the list again.
        if(reasonNames.size() == 1 && reasonNames.get(0).equals("请选择")){
            presenter.loadDetail(dispatchCode);
        }
        // Returning false leaves the touch unconsumed so the spinner still opens its dropdown.
        return false;
    }

    /**
     * 上报开始或取消异常
     */
    private void onStartButtonClick(View view){
        // The label set by refreshButtons decides the action; starting also requires a reason
        // chosen in the spinner.
        if(startButton.getText().toString().equals("上报开始")){
            if(reportDto.getAbnCode() == null){
                ToastUtils.showShortToast("请选择异常原因");
                return;
            }
            DialogUtils.showClickListenerDialog(this, "确定上报开始异常吗？",
                    (dialog, which) -> submitStart(dialog, which));
        }else if(startButton.getText().toString().equals("取消异常")){
            DialogUtils.showClickListenerDialog(this, "确定取消异常吗？",
                    (dialog, which) -> submitCancel(dialog, which));
        }
    }

    private void submitStart(DialogInterface dialog, int which){
        progressDialog.show();
        // Fills the remaining fields just before sending; the start time is the current moment
        // formatted as 14 digits, year through second.
        reportDto.setDispatchId(dispatchId);
        reportDto.setReporter(ServiceUserCache.getServiceUserCode());
        reportDto.setMemo(remarkEdit.getText().toString());
        reportDto.setStartTime(DateTimeUtils.getStringDateTime("yyyyMMddHHmmss", new Date()));
        presenter.submitPickReport(reportDto);
    }

    private void submitCancel(DialogInterface dialog, int which){
        progressDialog.show();
        reportDto.setDispatchId(dispatchId);
        // Code and id come from the existing record, overwriting whatever the spinner stored in
        // the shared DTO.
        reportDto.setAbnCode(abnormalListDto.getAbnCode());
        reportDto.setGosAbnId(abnormalListDto.getGosAbnId());
        presenter.deletePickReport(reportDto);
    }

    /**
     * 上报结束或取消结束
     */
    private void onEndButtonClick(View view){
        if(endButton.getText().toString().equals("上报结束")){
            DialogUtils.showClickListenerDialog(this, "确定上报结束异常吗？",
                    (dialog, which) -> submitEnd(dialog, which));
        }else if(endButton.getText().toString().equals("取消结束")){
            DialogUtils.showClickListenerDialog(this, "确定取消异常结束吗？",
                    (dialog, which) -> submitCancelEnd(dialog, which));
        }

    }

    private void submitEnd(DialogInterface dialog, int which){
        progressDialog.show();
        // Builds a fresh DTO from the existing record, so spinner selections held in the shared
        // reportDto are not sent.
        AbnormalPickReportDto reportDto = new AbnormalPickReportDto();
        reportDto.setDispatchId(dispatchId);
        reportDto.setReporter(ServiceUserCache.getServiceUserCode());
        reportDto.setMemo(abnormalListDto.getMemo());
        reportDto.setAbnCode(abnormalListDto.getAbnCode());
        reportDto.setAbnReason(abnormalListDto.getAbnReason());
        reportDto.setGosAbnId(abnormalListDto.getGosAbnId());
        reportDto.setEndTime(DateTimeUtils.getStringDateTime("yyyyMMddHHmmss", new Date()));
        presenter.updatePickReport(reportDto);
    }

    private void submitCancelEnd(DialogInterface dialog, int which){
        progressDialog.show();
        AbnormalPickReportDto reportDto = new AbnormalPickReportDto();
        reportDto.setDispatchId(dispatchId);
        reportDto.setReporter(ServiceUserCache.getServiceUserCode());
        reportDto.setMemo(abnormalListDto.getMemo());
        reportDto.setAbnCode(abnormalListDto.getAbnCode());
        reportDto.setAbnReason(abnormalListDto.getAbnReason());
        reportDto.setGosAbnId(abnormalListDto.getGosAbnId());
        // Same request and presenter call as submitEnd, except that the end time is sent as an
        // empty string instead of the current time.
        reportDto.setEndTime("");
        presenter.updatePickReport(reportDto);
    }


    @Override
    public void addBusiness(Context context) {
        // Extras written by launch; both dispatchCode and abnormalListDto are put there, but only
        // the one matching the mode is read.
        isCreate = getIntent().getBooleanExtra("isCreate",true);
        dispatchId = getIntent().getIntExtra("disId",0);
        if(isCreate){
            dispatchCode = getIntent().getStringExtra("dispatchCode");
        }else {
            abnormalListDto = (AbnormalListDto)getIntent().getSerializableExtra("abnormalListDto");
        }

        // The presenter has to exist before loadDetail below and before any spinner touch, which
        // also calls it.
        presenter = new AbnormalReportPresenter(this);
        if(isCreate){
            contentText.setVisibility(View.GONE);
            reasonSpinner.setVisibility(View.VISIBLE);
            //加载异常原因列表
            presenter.loadDetail(dispatchCode);
        }else {
            contentText.setVisibility(View.VISIBLE);
            reasonSpinner.setVisibility(View.GONE);
            contentText.setText(abnormalListDto.getAbnReason());
        }

        // Runs after the mode fields are read, since edit mode inspects abnormalListDto's start
        // and end times.
        refreshButtons();
    }

    /**
     * 刷新按钮
     */
    private void refreshButtons(){
        // In create mode only the start button is set clickable, and it is labelled for reporting
        // the start.
        if(isCreate){
            startButton.setClickable(true);
            startButton.setBackground(getResources().getDrawable(R.drawable.shape_bg_5e9ffa));
            startButton.setText("上报开始");

            endButton.setClickable(false);
            endButton.setBackground(getResources().getDrawable(R.drawable.shape_bg_9f9f9f));
            endButton.setText("上报结束");
        }else if(!StringUtils.isEmpty(abnormalListDto.getAbnEndTime())){
            startButton.setClickable(false);
            startButton.setBackground(getResources().getDrawable(R.drawable.shape_bg_9f9f9f));
            startButton.setText("取消异常");

            endButton.setClickable(true);
            endButton.setBackground(getResources().getDrawable(R.drawable.shape_bg_5e9ffa));
            endButton.setText("取消结束");
        }else if(!StringUtils.isEmpty(abnormalListDto.getAbnStartTime())){
            startButton.setClickable(true);
            startButton.setBackground(getResources().getDrawable(R.drawable.shape_bg_5e9ffa));
            startButton.setText("取消异常");

            endButton.setClickable(true);
            endButton.setBackground(getResources().getDrawable(R.drawable.shape_bg_5e9ffa));
            endButton.setText("上报结束");
        }
    }

    /**
     * 启动器
     */
    public static void launch(Context context, boolean isCreate, Integer disId,String dispatchCode,AbnormalListDto abnormalListDto){
        // Every extra is put regardless of mode; addBusiness reads dispatchCode only when isCreate
        // is true and abnormalListDto only when it is false.
        Intent intent = new Intent(context, PickAbnomalActivity.class);
        intent.putExtra("isCreate",isCreate);
        intent.putExtra("disId",disId);
        intent.putExtra("dispatchCode",dispatchCode);
        intent.putExtra("abnormalListDto",abnormalListDto);
        context.startActivity(intent);
    }

    @Override
    public void showAbnormals(List<AbnormalDto> abnormalDtoList) {
        // Rebuilds labels and entries in step, placeholder first, so label index n maps to
        // abnormalList index n-1.
        reasonNames.clear();
        reasonNames.add("请选择");
        abnormalList.clear();
        abnormalList.addAll(abnormalDtoList);

        for(AbnormalDto dto : abnormalDtoList){
            reasonNames.add(dto.getName());
        }
        reasonAdapter.notifyDataSetChanged();

        // With no reasons the start check can never pass, so confirming this dialog closes the
        // screen.
        if(abnormalList.size() == 0){
            DialogUtils.showClickListenerPositiveButtonDialog(this, "异常原因列表为空，请在生产运营系统维护该保障环节异常原因",
                    (dialog, which) -> onReasonEmptyConfirm(dialog, which));
        }


    }

    private void onReasonEmptyConfirm(DialogInterface dialog, int which){
        finish();
    }

    @Override
    public void onRequestStart() {
        if(progressDialog != null){
            progressDialog.dismiss();
        }
        ToastUtils.showShortToast("上报成功");
        DialogUtils.showClickListenerPositiveButtonDialog(this, "上报成功",
                (dialog, which) -> onSuccessConfirm(dialog, which));
    }

    private void onSuccessConfirm(DialogInterface dialog, int which){
        finish();
    }

    @Override
    public void onRequestFinish() {
        // Leaves the screen open after the failure toast so the user can submit again.
        if(progressDialog != null){
            progressDialog.dismiss();
        }
        ToastUtils.showShortToast("上报失败");
    }

    @Override
    public void onRequestError() {
        // Shows a fixed message that the reason list failed to load; the null listener keeps the
        // activity open, and a later spinner touch retries while only the placeholder is present.
        DialogUtils.showClickListenerPositiveButtonDialog(this, "获取异常原因失败，请稍后重试",
                null);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Dismissing here keeps the dialog's window from outliving the activity if a request is
        // still pending.
        if(progressDialog != null){
            progressDialog.dismiss();
        }
    }
}
