/*
 * Shows a form for applying for a special passenger task on one flight: the user picks a task type
 * from a spinner, the plan start and end times are filled in from the server for that type or
 * picked by hand, and the form is submitted. The presenter loads the type list into
 * showSpecialTypes, and picking a type sends queryApply, whose answer comes back in showPlanTime
 * or hideProgress. All three steps share one applyDto, which holds the task code, the plan times
 * as "yyyy-MM-dd HH:mm:ss" strings and the bizKey. On submit, the times are turned into
 * "yyyyMMddHHmmss" before submitSpecialApply and turned back in showMessage. On success, the
 * result RESULT_OK goes back to the caller.
 */
package com.galvera.module_service_flight.ui.activity;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.view.MotionEvent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.Spinner;
import android.widget.TextView;

import com.galvera.dialog.DateTimePickerDialog;
import com.galvera.libbase.base.BaseActivity;
import com.galvera.libbase.base.view.MyToolbar;
import com.galvera.libutils.common.DateTimeUtils;
import com.galvera.libutils.common.DialogUtils;
import com.galvera.libutils.common.StringUtils;
import com.galvera.libutils.common.ToastUtils;
import com.galvera.module_service_flight.R;
import com.galvera.module_service_flight.bean.SpecialApplyDto;
import com.galvera.module_service_flight.bean.SpecialTypeDto;
import com.galvera.module_service_flight.bean.SpecialTypePlanTimeDto;
import com.galvera.module_service_flight.contract.SpecialApplyContract;
import com.galvera.module_service_flight.presenter.SpecialApplyPresenter;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

/**
 * 描    述：特殊任务申请界面
 */

public class ApplySpecialTaskActivity extends BaseActivity implements SpecialApplyContract.SpecialApplyView {
    private MyToolbar toolbar;
    private Button commitButton;//提交按钮
    private TextView startTimeView;//起始时间
    private TextView endTimeView;//结束时间
    private Spinner typeSpinner;// 类型spinner

    private ArrayAdapter<String> typeAdapter;
    private List<String> typeNames = new ArrayList<>();
    private List<SpecialTypeDto> typeList = new ArrayList<>();

    /**
     * Calendars that seed the two picker dialogs, set again from applyDto or the current time on
     * each click.
     */
    private Calendar startCalendar,endCalendar;
    /**
     * Dates the user picked by hand, used only to check that start comes before end; showPlanTime
     * sets both to null when a new type's times arrive.
     */
    private Date planStartDate = null;
    private Date planEndDate = null;

    private ProgressDialog progressDialog;
    /**
     * One request object shared by the type spinner, the time pickers and submit, and changed in
     * place through the whole flow.
     */
    private SpecialApplyDto applyDto = new SpecialApplyDto();
    private SpecialApplyPresenter presenter;

    //intent数据
    private String bizKey;
    private String flightId;
    private int requestCode;//跳转时传入的requestCode

    @Override
    public int bindLayout() {
        return R.layout.flight_activity_apply_special_task;
    }

    @Override
    public void initView(View view) {
        initToolbar();
        typeSpinner = findViewById(R.id.spn_type);
        startTimeView = findViewById(R.id.tv_plan_start);
        endTimeView = findViewById(R.id.tv_plan_end);
        commitButton = findViewById(R.id.btn_commit);
    }

    private void initToolbar() {
        toolbar = findViewById(R.id.simple_toolbar);
        toolbar.setMainTitle("特殊旅客任务申请");
        toolbar.setLeftTitleDrawable(R.drawable.selector_top_icon_back);
        toolbar.setLeftTitleClickListener(this::goBack);
    }

    private void goBack(View view) {
        finish();
    }

    /**
     * 添加监听事件
     */
    @Override
    public void addListener() {
        //任务类型Spinner
        typeNames.add("请选择");
        // typeNames always keeps the "请选择" placeholder at index 0, so spinner position p maps to
        // typeList.get(p - 1).
        typeAdapter = new ArrayAdapter<>(this, R.layout.flight_adapter_spinner_supervise, R.id.tv_spinner, typeNames);
        typeSpinner.setOnTouchListener(this::onSpinnerTouch);
        typeSpinner.setAdapter(typeAdapter);
        typeSpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                // The placeholder clears the task code and the time labels, so onCommitClick
                // rejects the form until a real type is chosen.
                if (position==0){
                    applyDto.setTaskCode("");
                    startTimeView.setText("点击设置计划开始时间");
                    endTimeView.setText("点击设置计划结束时间");
                }else {
                    //展示计算中
                    progressDialog.show();
                    // The task code is set before the query so that submit uses the type now shown
                    // even if the plan-time query fails.
                    applyDto.setTaskCode(typeList.get(position-1).getDispatchCode());
                    presenter.queryApply(flightId,typeList.get(position-1).getDispatchCode());
                }
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });

        startCalendar = Calendar.getInstance();
        endCalendar = Calendar.getInstance();

        startTimeView.setOnClickListener(this::onStartTimeClick);//开始时间
        endTimeView.setOnClickListener(this::onEndTimeClick);//结束时间
        commitButton.setOnClickListener(this::onCommitClick);
    }

    //下拉框被点击
    private boolean onSpinnerTouch(View view, MotionEvent motionEvent) {
        // Only the placeholder is present, which means the earlier type load gave no types, so
        // touching the spinner asks for them again.
        if (typeNames.size()==1&&typeNames.get(0).equals("请选择")){
            presenter.loadApply(flightId);
        }
        // Returning false lets the spinner still handle the touch and open its dropdown.
        return false;
    }

    /**
     * 选择开始时间
     */
    private void onStartTimeClick(View view) {
        // The picker opens at the stored start time if there is one, else at the current time; the
        // stored string must be in "yyyy-MM-dd HH:mm:ss".
        startCalendar.setTime(StringUtils.isEmpty(applyDto.getPlanStartTime())?new Date():DateTimeUtils.stringToDate(applyDto.getPlanStartTime(),"yyyy-MM-dd HH:mm:ss"));
        DateTimePickerDialog dateTimePickerDialog = new DateTimePickerDialog(this, "请选择计划开始时间", true, true, startCalendar, Calendar.getInstance(), null);
        dateTimePickerDialog.setOnDateTimeSelectedListener(this::setStartTime);
        dateTimePickerDialog.show();
    }

    /**
     * Seconds and milliseconds are cut off both sides before comparing, so times that fall in the
     * same minute count as equal. Example: end 10:30, picked start 10:30:45, which becomes
     * 10:30:00, so compareTo gives 0 and the pick is rejected.
     */
    private void setStartTime(Date date) {
        Calendar calendar = Calendar.getInstance();
        calendar.setTime(date);
        calendar.set(Calendar.SECOND,0);
        calendar.set(Calendar.MILLISECOND,0);
        if (planEndDate!=null){
            Calendar calendar2 = Calendar.getInstance();
            calendar2.setTime(planEndDate);
            calendar2.set(Calendar.SECOND,0);
            calendar2.set(Calendar.MILLISECOND,0);
            // A rejected pick returns early, so planStartDate, applyDto and the label keep their
            // earlier values.
            if (calendar2.compareTo(calendar)<=0){
                DialogUtils.showClickListenerPositiveButtonDialog(this, "开始时间需早于结束时间", null);
                return;
            }
        }
        planStartDate = date;
        // applyDto stores the date as picked, while the label shows the minute-truncated calendar,
        // so the seconds may differ between the two.
        applyDto.setPlanStartTime(DateTimeUtils.dateToString(date,"yyyy-MM-dd HH:mm:ss"));
        startTimeView.setText(DateTimeUtils.getStringDateTime("yyyy-MM-dd HH:mm:ss", calendar.getTime()));
    }

    /**
     * 选择结束时间
     */
    private void onEndTimeClick(View view) {
        endCalendar.setTime(StringUtils.isEmpty(applyDto.getPlanEndTime())?new Date():DateTimeUtils.stringToDate(applyDto.getPlanEndTime(),"yyyy-MM-dd HH:mm:ss"));
        DateTimePickerDialog dateTimePickerDialog = new DateTimePickerDialog(this, "请选择计划结束时间", true, true, endCalendar, Calendar.getInstance(), null);
        dateTimePickerDialog.setOnDateTimeSelectedListener(this::setEndTime);
        dateTimePickerDialog.show();
    }

    /**
     * Works like setStartTime with the roles swapped: the end must fall in a later minute than a
     * start the user picked by hand. Server-filled times are not checked, because showPlanTime
     * leaves planStartDate null.
     */
    private void setEndTime(Date date) {
        Calendar calendar = Calendar.getInstance();
        calendar.setTime(date);
        calendar.set(Calendar.SECOND,0);
        calendar.set(Calendar.MILLISECOND,0);
        if (planStartDate!=null){
            Calendar calendar2 = Calendar.getInstance();
            calendar2.setTime(planStartDate);
            calendar2.set(Calendar.SECOND,0);
            calendar2.set(Calendar.MILLISECOND,0);
            if (calendar.compareTo(calendar2)<=0){
                DialogUtils.showClickListenerPositiveButtonDialog(this, "结束时间需晚于开始时间", null);
                return;
            }
        }
        planEndDate = date;
        applyDto.setPlanEndTime(DateTimeUtils.dateToString(date,"yyyy-MM-dd HH:mm:ss"));
        endTimeView.setText(DateTimeUtils.getStringDateTime("yyyy-MM-dd HH:mm:ss", calendar.getTime()));
    }

    /**
     * 提交点击
     */
    private void onCommitClick(View view) {
        // Checks are made in order (type, then start, then end), and only the first failure is
        // shown.
        if (StringUtils.isEmpty(applyDto.getTaskCode())){
            DialogUtils.showClickListenerPositiveButtonDialog(this, "请选择任务类型", null);
        }else if (StringUtils.isEmpty(applyDto.getPlanStartTime())){
            DialogUtils.showClickListenerPositiveButtonDialog(this, "任务计划开始结束时间错误", null);
        }else if (StringUtils.isEmpty(applyDto.getPlanEndTime())){
            DialogUtils.showClickListenerPositiveButtonDialog(this, "任务计划开始结束时间错误", null);
        }else {
            applyDto.setBizKey(bizKey);
            progressDialog.show();
            //转换为p层需要的时间格式
            applyDto.setPlanStartTime(DateTimeUtils.dateToString(DateTimeUtils.getDateFromString("yyyy-MM-dd HH:mm:ss",applyDto.getPlanStartTime()),"yyyyMMddHHmmss"));
            applyDto.setPlanEndTime(DateTimeUtils.dateToString(DateTimeUtils.getDateFromString("yyyy-MM-dd HH:mm:ss",applyDto.getPlanEndTime()),"yyyyMMddHHmmss"));
            //提交数据
            presenter.submitSpecialApply(applyDto);
        }
    }

    /**
     * 加载业务
     *
     */
    @Override
    public void addBusiness(Context context) {
        // The progress dialog is created without being shown; it is shown during the type query
        // and the submit, and is dismissed by the view callbacks.
        progressDialog = DialogUtils.newProgressDialog(this,"请稍后",false);
        flightId = getIntent().getStringExtra("flightId");
        bizKey = getIntent().getStringExtra("bizKey");
        // The request code is also carried as an extra so that it can be read here.
        requestCode = getIntent().getIntExtra("REQUESTCODE",0);
        presenter = new SpecialApplyPresenter(this);
        // Starts the first load of task types; the result arrives in showSpecialTypes.
        presenter.loadApply(flightId);
    }

    /**
     * Opened for a result, so the caller gets RESULT_OK through closeAfterSuccess after a
     * successful submit.
     */
    public static void start(BaseActivity activity, String flightId, String bizKey,int requestCode){
        Intent intent = new Intent(activity,ApplySpecialTaskActivity.class);
        intent.putExtra("flightId",flightId);
        intent.putExtra("bizKey",bizKey);
        intent.putExtra("REQUESTCODE",requestCode);
        activity.startActivityForResult(intent,requestCode);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (progressDialog!=null)
            progressDialog.dismiss();
    }

    @Override
    public void showSubmitSuccess() {
        if (progressDialog!=null)
            progressDialog.dismiss();
        DialogUtils.showClickListenerPositiveButtonDialog(this, "申请成功", this::closeAfterSuccess);
    }

    //任务申请提交成功后回调
    private void closeAfterSuccess(DialogInterface dialogInterface, int i) {
        setResult(RESULT_OK);
        finish();
    }

    @Override
    public void showError(String msg) {

    }

    /**
     * Used as the reply after a submit; it turns the times back from "yyyyMMddHHmmss" into
     * "yyyy-MM-dd HH:mm:ss" so that the form can be submitted again without a parse mismatch.
     */
    @Override
    public void showMessage(String msg) {
        if (progressDialog!=null)
            progressDialog.dismiss();
        //转换为显示需要的时间格式
        applyDto.setPlanStartTime(DateTimeUtils.dateToString(DateTimeUtils.getDateFromString("yyyyMMddHHmmss",applyDto.getPlanStartTime()),"yyyy-MM-dd HH:mm:ss"));
        applyDto.setPlanEndTime(DateTimeUtils.dateToString(DateTimeUtils.getDateFromString("yyyyMMddHHmmss",applyDto.getPlanEndTime()),"yyyy-MM-dd HH:mm:ss"));
        ToastUtils.showLongToast(msg);
    }

    @Override
    public void showSpecialTypes(List<SpecialTypeDto> specialTypeDtos) {
        // Both lists are rebuilt together, so typeNames keeps the placeholder plus one name for
        // each entry in typeList, in the same order.
        typeList.clear();
        typeList.addAll(specialTypeDtos);

        typeNames.clear();
        typeNames.add("请选择");
        for (SpecialTypeDto s : specialTypeDtos){
            typeNames.add(s.getDispatchName());
        }
        typeAdapter.notifyDataSetChanged();
    }

    @Override
    public void hideProgress() {
        if (progressDialog!=null)
            progressDialog.dismiss();
        // Clears both plan times so that submit is blocked until new times are loaded or picked.
        applyDto.setPlanStartTime("");
        applyDto.setPlanEndTime("");
        startTimeView.setText("点击设置计划开始时间");
        endTimeView.setText("点击设置计划结束时间");
        ToastUtils.showLongToast("计划开始结束时间获取错误");
    }

    @Override
    public void showPlanTime(SpecialTypePlanTimeDto specialTypePlanTimeDto) {
        planStartDate = null;
        planEndDate = null;
        if (progressDialog!=null)
            progressDialog.dismiss();
        // Server strings are stored as they arrive, so submit expects them in "yyyy-MM-dd
        // HH:mm:ss"; an empty value keeps its label as the tap-to-set prompt.
        if (specialTypePlanTimeDto!=null){
            applyDto.setPlanStartTime(specialTypePlanTimeDto.getPlanStartTime());
            applyDto.setPlanEndTime(specialTypePlanTimeDto.getPlanEndTime());
            startTimeView.setText(StringUtils.isEmpty(specialTypePlanTimeDto.getPlanStartTime())?"点击设置计划开始时间":specialTypePlanTimeDto.getPlanStartTime());
            endTimeView.setText(StringUtils.isEmpty(specialTypePlanTimeDto.getPlanEndTime())?"点击设置计划结束时间":specialTypePlanTimeDto.getPlanEndTime());
        }else {
            applyDto.setPlanStartTime("");
            applyDto.setPlanEndTime("");
            startTimeView.setText("点击设置计划开始时间");
            endTimeView.setText("点击设置计划结束时间");
        }
    }
}
