/*
 * Lets the user pick planned start and end times for a transit baggage or transit passenger task
 * and submits them with bizKey and type through the presenter. It follows the same
 * pick-then-commit flow as the delay-task screen and reuses its layout, but binds only the type
 * label, the two time fields and the commit button. Instead of building a DTO, it keeps the
 * accepted dates in fields and passes them straight to presenter.applyTask. applyTaskSuccess and
 * applyTaskError are the presenter's callbacks.
 */
package com.galvera.module_service_flight.ui.activity;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.galvera.dialog.DateTimePickerDialog;
import com.galvera.libbase.base.BaseActivity;
import com.galvera.libbase.base.view.MyToolbar;
import com.galvera.libutils.common.DateTimeUtils;
import com.galvera.libutils.common.DialogUtils;
import com.galvera.module_service_flight.R;
import com.galvera.module_service_flight.contract.ApplyTransitBaggageTaskContract;
import com.galvera.module_service_flight.presenter.ApplyTransitTaskPresenter;

import java.util.Calendar;
import java.util.Date;

public class ApplyTransitTaskActivity extends BaseActivity implements ApplyTransitBaggageTaskContract.View {

    private MyToolbar toolbar;
    private TextView tvType;
    private TextView tvPlanStart;
    private TextView tvPlanEnd;
    private Button btnCommit;

    //数据传递参数
    private String bizKey;
    private String type;
    private int REQUESTCODE;

    /**
     * Created in addBusiness; each click handler re-points its calendar with setTime before
     * opening a picker.
     */
    private Calendar minCalendar;
    private Calendar startCalendar;
    private Calendar endCalendar;
    private ProgressDialog progressDialog;
    //申请队形数据
    private Date startDate=null;
    private Date endDate=null;
    private ApplyTransitTaskPresenter presenter;

    @Override
    public int bindLayout() {
        return R.layout.flight_activity_apply_dealy_task;
    }

    @Override
    public void initView(View view) {
        setToolbar();
        tvType=(TextView)findViewById(R.id.tv_type);
        tvPlanStart=(TextView)findViewById(R.id.tv_plan_start);
        tvPlanEnd=(TextView)findViewById(R.id.tv_plan_end);
        btnCommit=(Button)findViewById(R.id.btn_commit);

    }

    private void setToolbar() {
        toolbar = (MyToolbar) findViewById(R.id.simple_toolbar);
        toolbar.setLeftTitleDrawable(R.drawable.selector_top_icon_back);
        toolbar.setLeftTitleClickListener(v -> finish());
    }

    @Override
    public void addListener() {
        //选择计划开始时间
        tvPlanStart.setOnClickListener(v -> {
            startCalendar.setTime(startDate!=null?startDate:new Date());
            DateTimePickerDialog dateTimePickerDialog=new DateTimePickerDialog(this,"请选择计划开始时间",true,true,startCalendar,minCalendar,null);
            dateTimePickerDialog.setOnDateTimeSelectedListener(date -> {
                Calendar calendar=Calendar.getInstance();
                calendar.setTime(date);
                calendar.set(Calendar.SECOND,0);
                calendar.set(Calendar.MILLISECOND,0);

                // Both values are truncated to the minute first, so the start must fall at least
                // one whole minute before the stored end; an equal minute is rejected.
                if(endDate!=null){
                    Calendar calendarCompare=Calendar.getInstance();
                    calendarCompare.setTime(endDate);
                    calendarCompare.set(Calendar.SECOND,0);
                    calendarCompare.set(Calendar.MILLISECOND,0);
                    if(calendarCompare.compareTo(calendar)<=0){
                        DialogUtils.showClickListenerPositiveButtonDialog(this,"开始时间需早于结束时间",null);
                        return;
                    }
                }
                startDate=date;
                // Only the label shows the truncated time; startDate above keeps the unrounded
                // value.
                tvPlanStart.setText(DateTimeUtils.getStringDateTime("yyyy-MM-dd HH:mm",calendar.getTime()));
            });
            dateTimePickerDialog.show();

        });
        //选择计划结束时间
        tvPlanEnd.setOnClickListener(v -> {
            endCalendar.setTime(endDate!=null?endDate:new Date());
            DateTimePickerDialog dateTimePickerDialog=new DateTimePickerDialog(this,"请选择计划结束时间",true,true,endCalendar,minCalendar,null);
            dateTimePickerDialog.setOnDateTimeSelectedListener(date -> {
                Calendar calendar=Calendar.getInstance();
                calendar.setTime(date);
                calendar.set(Calendar.SECOND,0);
                calendar.set(Calendar.MILLISECOND,0);

                if(startDate!=null){
                    Calendar calendarCompare=Calendar.getInstance();
                    calendarCompare.setTime(startDate);
                    calendarCompare.set(Calendar.SECOND,0);
                    calendarCompare.set(Calendar.MILLISECOND,0);
                    // The new end must be strictly later than the stored start at minute
                    // precision.
                    if(calendar.compareTo(calendarCompare)<=0){
                        DialogUtils.showClickListenerPositiveButtonDialog(this,"结束时间需晚于开始时间",null);
                        return;
                    }
                }
                endDate=date;
                tvPlanEnd.setText(DateTimeUtils.getStringDateTime("yyyy-MM-dd HH:mm",calendar.getTime()));
            });
            dateTimePickerDialog.show();
        });
        btnCommit.setOnClickListener(v -> {
            // Validation reads the date fields directly; each dialog's button reopens the missing
            // picker.
            if(startDate==null){
                DialogUtils.showClickListenerPositiveButtonDialog(this,"请选择计划开始时间",(dialog, which) -> tvPlanStart.performClick());
            }else if(endDate==null){
                DialogUtils.showClickListenerPositiveButtonDialog(this,"请选择计划结束时间",(dialog, which) -> tvPlanEnd.performClick());
            }else{
                progressDialog.show();
                // The progress dialog stays up until applyTaskSuccess or applyTaskError dismisses
                // it.
                presenter.applyTask(bizKey,startDate,endDate,type);//提交申请
            }
        });
    }

    @Override
    public void addBusiness(Context mContext) {
        minCalendar=Calendar.getInstance();
        startCalendar=Calendar.getInstance();
        endCalendar=Calendar.getInstance();
        progressDialog=DialogUtils.newProgressDialog(this,"正在提交",false);
        bizKey=getIntent().getStringExtra("bizKey");
        REQUESTCODE=getIntent().getIntExtra("REQUESTCODE",0);
        type=getIntent().getStringExtra("type");
        // Any type other than ISP_TRANSIT_BAGGAGE gets the transit passenger label and title.
        tvType.setText(TransitTaskListActivity.ISP_TRANSIT_BAGGAGE.equals(type)?"中转行李":"中转旅客");
        // The title is set here rather than in setToolbar because it depends on the intent's type;
        // this needs toolbar to have been assigned in initView first.
        toolbar.setMainTitle(TransitTaskListActivity.ISP_TRANSIT_BAGGAGE.equals(type)?"中转行李任务申请":"中转旅客任务申请");
        presenter=new ApplyTransitTaskPresenter(this);
    }

    /**
     * The parameter order differs from the delay-task actionStart: the request code comes before
     * type.
     */
    public static void actionStart(BaseActivity activity, String bizKey, int REQUESTCODE, String type) {
        Intent intent=new Intent(activity,ApplyTransitTaskActivity.class);
        intent.putExtra("bizKey",bizKey);
        intent.putExtra("REQUESTCODE",REQUESTCODE);
        intent.putExtra("type",type);
        activity.startActivityForResult(intent,REQUESTCODE);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Dismissing here prevents the dialog window from outliving the activity.
        if(progressDialog!=null) progressDialog.dismiss();
    }

    @Override
    public void applyTaskSuccess() {
        if(progressDialog!=null) progressDialog.dismiss();
        // The screen returns RESULT_OK and closes only after the user confirms the dialog.
        DialogUtils.showClickListenerPositiveButtonDialog(this,"申请成功",(dialog, which) -> {
            setResult(RESULT_OK);
            finish();
        });
    }

    @Override
    public void applyTaskError() {
        // Only the dialog is dismissed; the picked dates remain for another submit.
        if(progressDialog!=null) progressDialog.dismiss();
    }
}
