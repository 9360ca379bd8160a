/*
 * Screen for reporting the start or end of an abnormal event on one dispatch, or for cancelling a
 * start or end already reported. Intent extras read in addBusiness choose create mode, where the
 * reasons are loaded into a spinner through the presenter, or edit mode, where an existing
 * AbnormalListDto fixes the reason and the remark. The labels that updateButtons writes on the two
 * buttons are what onStartClick and onEndClick compare against to choose an action. Each action
 * ends in a confirm dialog that fills an AbnormalReportDto and passes it to
 * presenter.submitReport. The presenter's callbacks then fill the reason list, or show the result
 * as a dialog or a toast, and the screen closes after a success or when the reason list is empty.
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
import com.galvera.module_service_quality.bean.dto.AbnormalReportDto;
import com.galvera.module_service_quality.contract.AbnormalContract;
import com.galvera.module_service_quality.presenter2.AbnormalReportPresenter;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

public class AbnormalActivity extends BaseActivity implements AbnormalContract.View2 {

    private Spinner reasonSpinner;
    private TextView tvContent;
    private EditText etRemark;
    private Button btnStart;
    private Button btnEnd;

    //是否是创建
    private boolean isCreate;
    /**
     * Read from the intent extras and copied into every report this screen submits.
     */
    private String bizKey;
    private String dispatchCode;
    private Integer dispatchOrder;
    /**
     * Set only when isCreate is false and null in create mode; confirmCancelStart,
     * confirmEndReport, confirmCancelEnd and the edit branches of updateButtons all read it.
     */
    private AbnormalListDto abnormalListDto;

    /**
     * One instance shared by start and cancel-start: the spinner listener writes abnCode and
     * abnReason into it, and the confirm methods fill in the rest just before submitting.
     */
    private AbnormalReportDto reportDto = new AbnormalReportDto();
    private AbnormalReportPresenter presenter;

    /**
     * Index 0 always holds the "please select" placeholder, so the label at spinner position p
     * belongs to abnormalDtos.get(p - 1).
     */
    private List<String> reasonLabels = new ArrayList<String>();
    private ArrayAdapter<String> reasonAdapter;
    private List<AbnormalDto> abnormalDtos = new ArrayList<AbnormalDto>();
    private ProgressDialog progressDialog;
    private MyToolbar toolbar;

    @Override
    public int bindLayout() {
        return R.layout.quality_activity_abnormal;
    }

    @Override
    public void initView(View view) {
        reasonSpinner = (Spinner) findViewById(R.id.spn_content);
        tvContent = (TextView) findViewById(R.id.tv_content);
        etRemark = (EditText) findViewById(R.id.et_remark);
        btnStart = (Button) findViewById(R.id.btn_start);
        btnEnd = (Button) findViewById(R.id.btn_end);
        toolbar = (MyToolbar) findViewById(R.id.simple_toolbar);
        toolbar.setMainTitle("异常上报");
        toolbar.setBackgroundColor(getResources().getColor(R.color.colorWhite));
        toolbar.setLeftTitleDrawable(com.galvera.libbase.R.drawable.selector_top_icon_back);
        toolbar.setLeftTitleClickListener(v -> {
            onBackClick(v);
        });
        progressDialog = DialogUtils.newProgressDialog(this, "正在上报", false);
        // The remark passes through InputFilterENC and is cut off at 128 characters.
        etRemark.setFilters(new InputFilter[]{new InputFilterENC(), new InputFilter.LengthFilter(128)});
    }

    private void onBackClick(View v) {
        finish();
    }

    @Override
    public void addListener() {
        reasonLabels.add("请选择");
        reasonAdapter = new ArrayAdapter<String>(this, R.layout.quality_adapter_spinner_supervise, R.id.tv_spinner, reasonLabels);
        // The listener returns false so that the spinner still handles the touch and opens its
        // dropdown.
        reasonSpinner.setOnTouchListener((v, event) -> {
            onSpinnerTouch(v, event);
            return false;
        });
        reasonSpinner.setAdapter(reasonAdapter);
        reasonSpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                // Position 0 is the placeholder and clears the code; position 2, for example,
                // takes abnormalDtos.get(1).
                reportDto.setAbnCode(position == 0 ? null : abnormalDtos.get(position - 1).getCode());
                reportDto.setAbnReason(position == 0 ? null : abnormalDtos.get(position - 1).getName());
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });
        btnStart.setOnClickListener(v -> {
            onStartClick(v);
        });
        btnEnd.setOnClickListener(v -> {
            onEndClick(v);
        });
    }

    /**
     * Reloads the reasons when the list still holds only the placeholder, as it does when the
     * first load has not returned or has failed; the lambda ignores the return value.
     */
    private boolean onSpinnerTouch(View v, MotionEvent event) {
        if (reasonLabels.size() == 1 && reasonLabels.get(0).equals("请选择")) {
            presenter.loadDetail(dispatchCode);
        }
        return false;
    }

    private void onStartClick(View v) {
        // The action is chosen by the current button text, so these strings must match the ones
        // updateButtons sets.
        if (btnStart.getText().toString().equals("上报开始")) {
            // A start can only be reported after a reason other than the placeholder is picked in
            // the spinner.
            if (reportDto.getAbnCode() == null) {
                ToastUtils.showShortToast("请选择异常原因");
            } else {
                DialogUtils.showClickListenerDialog(this, "确定上报开始异常吗？", (dialog, which) -> {
                    confirmStartReport(dialog, which);
                });
            }
        } else if (btnStart.getText().toString().equals("取消开始")) {
            DialogUtils.showClickListenerDialog(this, "确定取消异常开始吗？", (dialog, which) -> {
                confirmCancelStart(dialog, which);
            });
        }

    }

    /**
     * Stamps the current time as "yyyy-MM-dd HH:mm:ss"; type 0 marks a start record.
     */
    private void confirmStartReport(DialogInterface dialog, int which) {
        progressDialog.show();
        reportDto.setBizKey(bizKey);
        reportDto.setDispatchCode(dispatchCode);
        reportDto.setDispatchOrder(dispatchOrder);
        reportDto.setMemo(etRemark.getText().toString());
        reportDto.setStartTime(DateTimeUtils.getStringDateTime("yyyy-MM-dd HH:mm:ss", new Date()));
        reportDto.setType(0);
        reportDto.setReporter(ServiceUserCache.getServiceUserCode());
        presenter.submitReport(reportDto);
    }

    /**
     * Same fields as a start report, except that the start time is empty and the existing record
     * id is attached; abnCode and abnReason are whatever the spinner listener last stored in
     * reportDto.
     */
    private void confirmCancelStart(DialogInterface dialog, int which) {
        progressDialog.show();
        reportDto.setBizKey(bizKey);
        reportDto.setDispatchCode(dispatchCode);
        reportDto.setDispatchOrder(dispatchOrder);
        reportDto.setMemo(etRemark.getText().toString());
        reportDto.setStartTime("");
        reportDto.setType(0);
        reportDto.setReporter(ServiceUserCache.getServiceUserCode());
        reportDto.setGosAbnId(abnormalListDto.getGosAbnId());
        presenter.submitReport(reportDto);
    }

    private void onEndClick(View v) {
        if (btnEnd.getText().toString().equals("上报结束")) {
            DialogUtils.showClickListenerDialog(this, "确定上报结束异常吗？", (dialog, which) -> {
                confirmEndReport(dialog, which);
            });
        } else if (btnEnd.getText().toString().equals("取消结束")) {
            DialogUtils.showClickListenerDialog(this, "确定取消异常结束吗？", (dialog, which) -> {
                confirmCancelEnd(dialog, which);
            });
        }

    }

    /**
     * Builds a fresh dto from the existing record's reason and memo, so the remark field is not
     * used here; type 1 marks an end record, stamped with the current time.
     */
    private void confirmEndReport(DialogInterface dialog, int which) {
        progressDialog.show();
        AbnormalReportDto dto = new AbnormalReportDto();
        dto.setAbnCode(abnormalListDto.getAbnCode());
        dto.setAbnReason(abnormalListDto.getAbnReason());
        dto.setBizKey(bizKey);
        dto.setDispatchCode(dispatchCode);
        dto.setDispatchOrder(dispatchOrder);
        dto.setMemo(abnormalListDto.getMemo());
        dto.setReporter(ServiceUserCache.getServiceUserCode());
        dto.setEndTime(DateTimeUtils.getStringDateTime("yyyy-MM-dd HH:mm:ss", new Date()));
        dto.setType(1);
        dto.setGosAbnId(abnormalListDto.getGosAbnId());
        presenter.submitReport(dto);
    }

    /**
     * Same as the end report but with an empty end time; unlike the other three actions, it does
     * not show the progress dialog.
     */
    private void confirmCancelEnd(DialogInterface dialog, int which) {
        AbnormalReportDto dto = new AbnormalReportDto();
        dto.setAbnCode(abnormalListDto.getAbnCode());
        dto.setAbnReason(abnormalListDto.getAbnReason());
        dto.setBizKey(bizKey);
        dto.setDispatchCode(dispatchCode);
        dto.setDispatchOrder(dispatchOrder);
        dto.setMemo(abnormalListDto.getMemo());
        dto.setEndTime("");
        dto.setReporter(ServiceUserCache.getServiceUserCode());
        dto.setType(1);
        dto.setGosAbnId(abnormalListDto.getGosAbnId());
        presenter.submitReport(dto);
    }

    @Override
    public void addBusiness(Context context) {
        // A missing "isCreate" extra means create mode, and a missing dispatchOrder means 0.
        isCreate = getIntent().getBooleanExtra("isCreate", true);
        bizKey = getIntent().getStringExtra("bizKey");
        dispatchCode = getIntent().getStringExtra("dispatchCode");
        dispatchOrder = getIntent().getIntExtra("dispatchOrder", 0);
        if (!isCreate) abnormalListDto = (AbnormalListDto) getIntent().getSerializableExtra("abnormalListDto");
        presenter = new AbnormalReportPresenter(this);
        if (isCreate) {
            tvContent.setVisibility(View.GONE);
            reasonSpinner.setVisibility(View.VISIBLE);
            // In create mode the reasons are fetched at once; touching the spinner retries if the
            // list is still empty.
            presenter.loadDetail(dispatchCode);
        } else {
            tvContent.setVisibility(View.VISIBLE);
            reasonSpinner.setVisibility(View.GONE);
            tvContent.setText(abnormalListDto.getAbnReason());
            etRemark.setText(abnormalListDto.getMemo());
        }
        updateButtons();
    }

    /**
     * Maps the mode to button states: create mode offers only "report start"; a record with an end
     * time offers "cancel end"; a record with only a start time offers "cancel start" and "report
     * end". If an existing record has neither time, no branch runs and the buttons keep their
     * layout defaults.
     */
    private void updateButtons() {
        if (isCreate) {
            this.btnStart.setClickable(true);
            this.btnStart.setBackground(getResources().getDrawable(R.drawable.shape_bg_5e9ffa));
            this.btnStart.setText("上报开始");
            this.btnEnd.setClickable(false);
            this.btnEnd.setBackground(getResources().getDrawable(R.drawable.shape_bg_9f9f9f));
            this.btnEnd.setText("上报结束");
        } else if (!StringUtils.isEmpty(abnormalListDto.getAbnEndTime())) {//已结束
            this.btnStart.setClickable(false);
            this.btnStart.setBackground(getResources().getDrawable(R.drawable.shape_bg_9f9f9f));
            this.btnStart.setText("取消开始");
            this.btnEnd.setClickable(true);
            this.btnEnd.setBackground(getResources().getDrawable(R.drawable.shape_bg_5e9ffa));
            this.btnEnd.setText("取消结束");
        } else if (!StringUtils.isEmpty(abnormalListDto.getAbnStartTime())) {//已开始，未结束
            this.btnStart.setClickable(true);
            this.btnStart.setBackground(getResources().getDrawable(R.drawable.shape_bg_5e9ffa));
            this.btnStart.setText("取消开始");
            this.btnEnd.setClickable(true);
            this.btnEnd.setBackground(getResources().getDrawable(R.drawable.shape_bg_5e9ffa));
            this.btnEnd.setText("上报结束");
        }
    }

    /**
     * The extra keys must match the ones read in addBusiness; pass null for abnormalListDto when
     * isCreate is true.
     */
    public static void start(Context context, boolean isCreate, String bizKey, String dispatchCode, Integer dispatchOrder, AbnormalListDto abnormalListDto) {
        Intent intent = new Intent(context, AbnormalActivity.class);
        intent.putExtra("isCreate", isCreate);
        intent.putExtra("bizKey", bizKey);
        intent.putExtra("dispatchCode", dispatchCode);
        intent.putExtra("dispatchOrder", dispatchOrder);
        intent.putExtra("abnormalListDto", abnormalListDto);
        context.startActivity(intent);
    }

    /**
     * Rebuilds both lists together so that the placeholder offset stays aligned; for example, two
     * reasons give the labels [placeholder, r1, r2].
     */
    @Override
    public void showAbnormals(List<AbnormalDto> dtos) {
        reasonLabels.clear();
        reasonLabels.add("请选择");
        abnormalDtos.clear();
        abnormalDtos.addAll(dtos);
        for (AbnormalDto dto : dtos) {
            reasonLabels.add(dto.getName());
        }
        reasonAdapter.notifyDataSetChanged();
        // With no reasons nothing can be reported, so the dialog's button closes the screen.
        if (abnormalDtos.size() == 0) {
            DialogUtils.showClickListenerPositiveButtonDialog(this, "异常原因列表为空，请在生产运营系统维护该保障环节异常原因", (dialog, which) -> {
                closeOnEmptyReasons(dialog, which);
            });
        }
    }

    private void closeOnEmptyReasons(DialogInterface dialog, int which) {
        finish();
    }

    /**
     * Hides the progress dialog and shows a success dialog whose button closes the screen.
     */
    @Override
    public void onRequestStart() {
        if (progressDialog != null) progressDialog.dismiss();
        DialogUtils.showClickListenerPositiveButtonDialog(this, "上报成功", (dialog, which) -> {
            closeOnSuccess(dialog, which);
        });
    }

    private void closeOnSuccess(DialogInterface dialog, int which) {
        finish();
    }

    /**
     * Hides the progress dialog and shows a failure toast; the screen stays open so the user can
     * retry.
     */
    @Override
    public void onRequestFinish() {
        if (progressDialog != null) progressDialog.dismiss();
        ToastUtils.showShortToast("上报失败");
    }

    /**
     * The dialog has no listener, so the screen stays open, and the placeholder-only list makes
     * the next spinner touch reload the reasons.
     */
    @Override
    public void onRequestError() {
        DialogUtils.showClickListenerPositiveButtonDialog(this, "获取异常原因失败，请稍后重试", null);
    }

    /**
     * Dismissing here keeps the progress dialog from outliving the activity's window.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (progressDialog != null) progressDialog.dismiss();
    }
}
