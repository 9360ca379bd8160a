/*
 * Lets the user report when an exception on a dispatch task starts or ends, or cancel either
 * report. Launch extras pick the mode. In create mode the screen shows a reason spinner that the
 * presenter fills. In edit mode it shows the reason of an existing record. Each confirmation
 * dialog copies the launch values and the memo into one shared report object and passes it to the
 * presenter, which calls back with the reason list, a failure or success. The text on each button
 * decides what a click on it does, so updateButtons sets both the look and the behaviour.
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
import com.galvera.libutils.common.StringUtils;
import com.galvera.libutils.common.ToastUtils;
import com.galvera.libutils.view.InputFilterENC;
import com.galvera.module_service_quality.R;
import com.galvera.module_service_quality.bean.dto.AbnormalDto;
import com.galvera.module_service_quality.bean.dto.AbnormalListDto;
import com.galvera.module_service_quality.bean.dto.AbnormalSpecialReportDto;
import com.galvera.module_service_quality.contract.AbnormalSpecialContract;
import com.galvera.module_service_quality.presenter2.AbnormalSpecialPresenter;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

/**
 * The reportDto field is one object reused for every submission, so values set earlier, such as
 * the spinner's code and reason, stay on it for later requests.
 */
public class SpecialAbnormalActivity extends BaseActivity implements AbnormalSpecialContract.View2{
    /** 标题栏 */
    private MyToolbar toolbar;
    /** 异常原因下拉框 */
    private Spinner reasonSpinner;
    /** 异常原因文本 */
    private TextView contentText;
    /** 备注编辑框 */
    private EditText remarkEdit;
    /** 开始按钮 */
    private Button startButton;
    /** 结束按钮 */
    private Button endButton;
    /** 是否为第一次上报 */
    private boolean isCreate;
    /** 业务关键字 */
    private String bizKey;
    /** 派遣任务KEY值 */
    private String dispatchCode;
    /** 派遣顺序号  */
    private Integer dispatchOrder;
    /** 异常实体 */
    private AbnormalListDto abnormalListDto;
    /** 上报实体 */
    private AbnormalSpecialReportDto reportDto = new AbnormalSpecialReportDto();
    /** 上报菊花 */
    private ProgressDialog progressDialog;
    /** 异常下拉框适配器 */
    private ArrayAdapter<String> reasonAdapter;
    /** 原因名称列表 */
    private List<String> reasonNames = new ArrayList<>();
    /** 异常列表 */
    private List<AbnormalDto> abnormalList = new ArrayList<>();
    /** Presenter */
    private AbnormalSpecialPresenter presenter;

    @Override
    public int bindLayout() {
        return R.layout.quality_activity_special_abnormal;
    }

    @Override
    public void initView(View target) {
        reasonSpinner = (Spinner)findViewById(R.id.spn_content);
        contentText = (TextView)findViewById(R.id.tv_content);
        remarkEdit = (EditText)findViewById(R.id.et_remark);
        startButton = (Button)findViewById(R.id.btn_start);
        endButton = (Button)findViewById(R.id.btn_end);
        toolbar = (MyToolbar)findViewById(R.id.simple_toolbar);
        toolbar.setMainTitle("异常上报");
        toolbar.setLeftTitleDrawable(R.drawable.selector_top_icon_back);
        toolbar.setLeftTitleClickListener(v -> onBackClick(v));
        progressDialog = DialogUtils.newProgressDialog(SpecialAbnormalActivity.this, "正在上报", false);
        // Filters run in array order, and LengthFilter caps the memo at 128 characters.
        remarkEdit.setFilters(new InputFilter[]{new InputFilterENC(), new InputFilter.LengthFilter(128)});
    }

    /**
     * 返回按钮点击事件
     */
    private void onBackClick(View v){
        finish();
    }

    @Override
    public void addListener() {
        // Position 0 is a placeholder, so spinner position n maps to abnormalList index n-1. The
        // adapter wraps this same list, which showAbnormals refills in place.
        reasonNames.add("请选择");
        reasonAdapter = new ArrayAdapter<String>(SpecialAbnormalActivity.this,R.layout.quality_adapter_spinner_supervise,R.id.tv_spinner, reasonNames);
        reasonSpinner.setOnTouchListener((v,event)->onSpinnerTouch(v,event));
        reasonSpinner.setAdapter(reasonAdapter);
        reasonSpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                // Picking the placeholder clears code and reason, so a later start click stops
                // with a prompt. Picking position 3 reads abnormalList.get(2).
                reportDto.setAbnCode(position == 0 ? null : abnormalList.get(position - 1).getCode());
                reportDto.setAbnReason(position == 0 ? null : abnormalList.get(position - 1).getName());
            }
            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });
        startButton.setOnClickListener(v -> onStartClick(v));
        endButton.setOnClickListener(v -> onEndClick(v));
    }

    /**
     * 下拉框点击事件
     */
    private boolean onSpinnerTouch(View v, MotionEvent event){
        // Reloads only while the placeholder is the sole entry, so every touch requests the list
        // again until a non-empty result arrives. Returning false leaves the touch unconsumed, so
        // the spinner still opens its dropdown.
        if(reasonNames.size() == 1 && reasonNames.get(0).equals("请选择")){
            // 加载异常类型列表
            presenter.loadSpecial(dispatchCode);
        }
        return false;
    }

    /**
     * 开始按钮点击事件
     */
    private void onStartClick(View v){
        // The labels come from updateButtons: "上报开始" in create mode and "取消开始" in edit mode when a
        // start time exists. Any other text makes the click do nothing.
        if(startButton.getText().toString().equals("上报开始")){
            // Only the spinner listener sets abnCode, so this check applies to create mode.
            if(reportDto.getAbnCode() == null){
                ToastUtils.showShortToast("请选择异常原因");
                return;
            }
            DialogUtils.showClickListenerDialog(SpecialAbnormalActivity.this, "确定上报开始异常吗？", (dialog, which) -> confirmStartReport(dialog,which));
        }else if(startButton.getText().toString().equals("取消开始")){
            DialogUtils.showClickListenerDialog(SpecialAbnormalActivity.this, "确定取消异常开始吗？", (dialog, which) -> confirmCancelStart(dialog,which));
        }
    }

    /**
     * 确认上报开始
     */
    private void confirmStartReport(DialogInterface dialog, int which){
        // 设置参数
        progressDialog.show();
        // Values are copied when the user confirms, not at launch, so the memo includes whatever
        // text was typed last.
        reportDto.setBizKey(bizKey);
        reportDto.setDispatchCode(dispatchCode);
        reportDto.setDispatchOrder(dispatchOrder);
        reportDto.setMemo(remarkEdit.getText().toString());
        // Start time is the current local time formatted as year-month-day hour:minute:second.
        reportDto.setStartTime(DateTimeUtils.getStringDateTime("yyyy-MM-dd HH:mm:ss", new Date()));
        // 请求上报
        presenter.submitSpecialReport(reportDto);
    }

    /**
     * 确认取消开始
     */
    private void confirmCancelStart(DialogInterface dialog, int which){
        // 设置参数
        progressDialog.show();
        reportDto.setBizKey(bizKey);
        reportDto.setDispatchCode(dispatchCode);
        reportDto.setDispatchOrder(dispatchOrder);
        reportDto.setMemo(remarkEdit.getText().toString());
        // A cancel is sent as an empty start time plus the existing record id. abnormalListDto is
        // only loaded in edit mode, which is the only mode that shows "取消开始".
        reportDto.setStartTime("");
        reportDto.setGosAbnId(abnormalListDto.getGosAbnId());
        // 请求上报
        presenter.submitSpecialReport(reportDto);
    }

    /**
     * 结束按钮点击事件
     */
    private void onEndClick(View v){
        // Create mode shows "上报结束" on an unclickable button, so this branch is reached in edit
        // mode.
        if(endButton.getText().toString().equals("上报结束")){
            DialogUtils.showClickListenerDialog(SpecialAbnormalActivity.this, "确定上报结束异常吗？", (dialog, which) -> confirmEndReport(dialog,which));
        }else if(endButton.getText().toString().equals("取消结束")){
            DialogUtils.showClickListenerDialog(SpecialAbnormalActivity.this, "确定取消异常结束吗？", (dialog, which) -> confirmCancelEnd(dialog,which));
        }
    }

    /**
     * 确认上报结束
     */
    private void confirmEndReport(DialogInterface dialog, int which){
        // 设置参数
        progressDialog.show();
        // The end paths take code and reason from the stored record rather than the spinner,
        // because the spinner is hidden in edit mode. These paths go through update rather than
        // submit.
        reportDto.setAbnCode(abnormalListDto.getAbnCode());
        reportDto.setAbnReason(abnormalListDto.getAbnReason());
        reportDto.setBizKey(bizKey);
        reportDto.setDispatchCode(dispatchCode);
        reportDto.setDispatchOrder(dispatchOrder);
        reportDto.setMemo(remarkEdit.getText().toString());
        // Same timestamp format as the start time.
        reportDto.setEndTime(DateTimeUtils.getStringDateTime("yyyy-MM-dd HH:mm:ss", new Date()));
        reportDto.setGosAbnId(abnormalListDto.getGosAbnId());
        // 请求上报
        presenter.updateSpecialReport(reportDto);
    }

    /**
     * 确认取消结束
     */
    private void confirmCancelEnd(DialogInterface dialog, int which){
        // 设置参数
        progressDialog.show();
        reportDto.setAbnCode(abnormalListDto.getAbnCode());
        reportDto.setAbnReason(abnormalListDto.getAbnReason());
        reportDto.setBizKey(bizKey);
        reportDto.setDispatchCode(dispatchCode);
        reportDto.setDispatchOrder(dispatchOrder);
        reportDto.setMemo(remarkEdit.getText().toString());
        // An empty end time together with the record id is what this cancel sends.
        reportDto.setEndTime("");
        reportDto.setGosAbnId(abnormalListDto.getGosAbnId());
        // 请求上报
        presenter.updateSpecialReport(reportDto);
    }

    @Override
    public void addBusiness(Context context) {
        // 获取传递数据
        isCreate = getIntent().getBooleanExtra("isCreate", true);
        bizKey = getIntent().getStringExtra("bizKey");
        // A missing isCreate extra means create mode. In create mode abnormalListDto stays null,
        // and in edit mode dispatchCode and dispatchOrder stay unset. So each confirm path reads
        // fields that only its own mode loads.
        if(isCreate){
            dispatchCode = getIntent().getStringExtra("dispatchCode");
            // dispatchOrder becomes 0 when the extra is absent.
            dispatchOrder = getIntent().getIntExtra("dispatchOrder", 0);
        }else {
            abnormalListDto = (AbnormalListDto) getIntent().getSerializableExtra("abnormalListDto");
        }

        // The presenter must exist before the loadSpecial call below and before any spinner touch,
        // since both use it.
        presenter = new AbnormalSpecialPresenter(SpecialAbnormalActivity.this);

        // 若为第一次上报
        if(isCreate){
            contentText.setVisibility(View.GONE);
            reasonSpinner.setVisibility(View.VISIBLE);
            // 加载异常类型列表
            presenter.loadSpecial(dispatchCode);
        }else {
            contentText.setVisibility(View.VISIBLE);
            reasonSpinner.setVisibility(View.GONE);
            // Edit mode shows the stored reason as fixed text instead of a choice.
            contentText.setText(abnormalListDto.getAbnReason());
        }

        // Must run after the extras are read, because the edit branch reads the record's start and
        // end times.
        updateButtons();
    }

    /**
     * 更新按钮状态
     */
    private void updateButtons(){
        // 若为第一次上报
        if(isCreate){
            // Create mode allows only the start action; the end button is grey and not clickable
            // until a record exists.
            startButton.setClickable(true);
            startButton.setBackground(getResources().getDrawable(R.drawable.shape_bg_5e9ffa));
            startButton.setText("上报开始");
            endButton.setClickable(false);
            endButton.setBackground(getResources().getDrawable(R.drawable.shape_bg_9f9f9f));
            endButton.setText("上报结束");
        }else {
            // 若已有结束时间
            if(!StringUtils.isEmpty(abnormalListDto.getAbnEndTime())){
                startButton.setClickable(false);
                startButton.setBackground(getResources().getDrawable(R.drawable.shape_bg_9f9f9f));
                startButton.setText("取消开始");
                endButton.setClickable(true);
                endButton.setBackground(getResources().getDrawable(R.drawable.shape_bg_5e9ffa));
                endButton.setText("取消结束");
            } else if(!StringUtils.isEmpty(abnormalListDto.getAbnStartTime())){
                // 若已有开始时间
                startButton.setClickable(true);
                // Only a start time exists, so the user can cancel that start or report the end.
                startButton.setBackground(getResources().getDrawable(R.drawable.shape_bg_5e9ffa));
                startButton.setText("取消开始");
                endButton.setClickable(true);
                endButton.setBackground(getResources().getDrawable(R.drawable.shape_bg_5e9ffa));
                endButton.setText("上报结束");
            }
        }
    }

    /**
     * 启动入口
     * @param packageContext 上下文实例
     * @param isCreate 是否为创建上报
     * @param bizKey 业务关键字
     * @param dispatchCode 派遣任务KEY值
     * @param dispatchOrder 派遣顺序号
     * @param abnormalListDto 异常对象
     */
    public static void launch(Context packageContext, boolean isCreate, String bizKey, String dispatchCode, Integer dispatchOrder, AbnormalListDto abnormalListDto) {
        // Every extra is put regardless of mode. The activity reads only the ones its isCreate
        // value needs.
        Intent intent = new Intent(packageContext, SpecialAbnormalActivity.class);
        intent.putExtra("isCreate", isCreate);
        intent.putExtra("bizKey", bizKey);
        intent.putExtra("dispatchCode", dispatchCode);
        intent.putExtra("dispatchOrder", dispatchOrder);
        intent.putExtra("abnormalListDto", abnormalListDto);
        packageContext.startActivity(intent);
    }

    @Override
    public void showAbnormals(List<AbnormalDto> abnormalDtoList) {
        // Rebuilding both lists together, with the placeholder first, keeps the one-position
        // offset the selection listener relies on.
        reasonNames.clear();
        reasonNames.add("请选择");
        abnormalList.clear();
        abnormalList.addAll(abnormalDtoList);
        for(AbnormalDto abnormalDto: abnormalDtoList){
            reasonNames.add(abnormalDto.getName());
        }
        // The adapter holds the reasonNames list itself, so it must be told the list changed in
        // place.
        reasonAdapter.notifyDataSetChanged();
    }

    @Override
    public void onRequestStart() {
        // Dismisses the progress dialog shown by the confirm step, then shows the failure toast.
        if (progressDialog != null){
            progressDialog.dismiss();
        }
        ToastUtils.showShortToast("上报失败");
    }

    @Override
    public void onRequestFinish() {
        if (progressDialog != null){
            progressDialog.dismiss();
        }
        // Dismisses the progress dialog, then shows a success dialog whose positive button closes
        // the screen.
        DialogUtils.showClickListenerPositiveButtonDialog(SpecialAbnormalActivity.this, "上报成功", (dialog, which) -> finishOnConfirm(dialog, which));
    }

    /**
     * 上报成功确认后结束
     */
    private void finishOnConfirm(DialogInterface dialog, int which){
        // Runs only from the success dialog's positive button.
        finish();
    }
}
