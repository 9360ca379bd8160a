/*
 * Collects the planned start and end times for a meal, hotel or bus task application, plus
 * optional shuttle-bus times for hotel tasks, and submits them through the presenter. addBusiness
 * reads the launching intent and creates the calendars, progress dialog and presenter that every
 * click handler in addListener dereferences, so it must have run before any handler fires. Each
 * picker writes both the on-screen text and a formatted string into applyTaskDto or
 * applyTaskBusDto. The commit button validates those DTO fields in order, then calls
 * presenter.applyTask, which reports back through applyTaskSuccess or applyTaskError; both dismiss
 * the progress dialog.
 */
package com.galvera.module_service_flight.ui.activity;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.Switch;
import android.widget.TextView;

import com.galvera.dialog.DateTimePickerDialog;
import com.galvera.libbase.base.BaseActivity;
import com.galvera.libbase.base.view.MyToolbar;
import com.galvera.libutils.common.DateTimeUtils;
import com.galvera.libutils.common.DialogUtils;
import com.galvera.module_service_flight.R;
import com.galvera.module_service_flight.bean.ApplyTaskBusDto;
import com.galvera.module_service_flight.bean.ApplyTaskDto;
import com.galvera.module_service_flight.contract.ApplyDealyTaskContract;
import com.galvera.module_service_flight.presenter.ApplyDealyTaskPresenter;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

public class ApplyDelayTaskActivity extends BaseActivity implements ApplyDealyTaskContract.View{

    /**
     * Set once to the time addBusiness ran and passed as the same argument to all four pickers; it
     * is never moved afterwards.
     */
    private Calendar minCalendar;
    private Calendar startCalendar;
    private Calendar endCalendar;
    private ProgressDialog progressDialog;
    private String bizKey;
    private String type;
    private Calendar startBusCalendar;
    private Calendar endBusCalendar;
    /**
     * Copied from the launching intent in addBusiness; success is reported with RESULT_OK, not
     * with this value.
     */
    private int REQUESTCODE;

    private MyToolbar toolbar;
    private TextView tvType;
    private TextView tvPlanStart;
    private TextView tvPlanEnd;
    private Button btnCommit;
    //申请Dto
    private Date startDate=null;
    private Date endDate=null;
    private Date startBusDate=null;
    private Date endBusDate=null;
    /**
     * Its plan time strings stay null until a valid pick, and the commit handler relies on that
     * null to detect a missing field.
     */
    private ApplyTaskDto applyTaskDto=new ApplyTaskDto();
    private ApplyTaskBusDto applyTaskBusDto=new ApplyTaskBusDto();//巴士Dto
    private ApplyDealyTaskPresenter presenter;//P层
    private LinearLayout llHotelBus;
    private Switch swBus;
    private LinearLayout llHotelBusPlanStart;
    private LinearLayout llHotelBusPlanEnd;
    private TextView tvBusPlanStart;
    private TextView tvBusPlanEnd;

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
        llHotelBus=findViewById(R.id.ll_hotel_bus);
        swBus=findViewById(R.id.sw_bus);
        llHotelBusPlanStart=findViewById(R.id.ll_hotel_bus_plan_start);
        llHotelBusPlanEnd=findViewById(R.id.ll_hotel_bus_plan_end);
        tvBusPlanStart=findViewById(R.id.tv_bus_plan_start);
        tvBusPlanEnd=findViewById(R.id.tv_bus_plan_end);

    }

    private void setToolbar() {
        toolbar = (MyToolbar) findViewById(R.id.simple_toolbar);
        toolbar.setMainTitle("任务申请");
        toolbar.setLeftTitleDrawable(R.drawable.selector_top_icon_back);
        toolbar.setLeftTitleClickListener(v -> finish());
    }

    @Override
    public void addListener() {
        //选择计划开始时间
        tvPlanStart.setOnClickListener(v -> {
            // The picker opens on the last accepted start time, or on the current time if none has
            // been accepted yet.
            startCalendar.setTime(startDate!=null?startDate:new Date());
            DateTimePickerDialog dateTimePickerDialog=new DateTimePickerDialog(this,"请选择计划开始时间",true,true,startCalendar,minCalendar,null);
            dateTimePickerDialog.setOnDateTimeSelectedListener(date -> {
                Calendar calendar=Calendar.getInstance();
                calendar.setTime(date);
                // Seconds and milliseconds are zeroed so the comparison works at minute precision,
                // e.g. a start of 10:30:45 against an end of 10:30:10 compares equal as 10:30 and
                // is rejected.
                calendar.set(Calendar.SECOND,0);
                calendar.set(Calendar.MILLISECOND,0);

                if(endDate!=null){
                    Calendar calendarCompare=Calendar.getInstance();
                    calendarCompare.setTime(endDate);
                    calendarCompare.set(Calendar.SECOND,0);
                    calendarCompare.set(Calendar.MILLISECOND,0);
                    // compareTo of end against start being 0 or less means the end is not strictly
                    // later, so an equal minute is rejected as well; returning early leaves
                    // startDate, the text and the DTO unchanged.
                    if(calendarCompare.compareTo(calendar)<=0){
                        DialogUtils.showClickListenerPositiveButtonDialog(this,"开始时间需早于结束时间",null);
                        return;
                    }
                }
                // startDate keeps the unrounded picked date, while the text and the DTO below use
                // the minute-truncated calendar.
                startDate=date;
                tvPlanStart.setText(DateTimeUtils.getStringDateTime("yyyy-MM-dd HH:mm",calendar.getTime()));
                // Because seconds were zeroed above, the seconds part of this string is always 00.
                applyTaskDto.setPlanStartTime(DateTimeUtils.getStringDateTime("yyyy-MM-dd HH:mm:ss",calendar.getTime()));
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
                    // Mirror of the start check: the new end must be at least one whole minute
                    // after the stored start.
                    if(calendar.compareTo(calendarCompare)<=0){
                        DialogUtils.showClickListenerPositiveButtonDialog(this,"结束时间需晚于开始时间",null);
                        return;
                    }
                }
                endDate=date;
                tvPlanEnd.setText(DateTimeUtils.getStringDateTime("yyyy-MM-dd HH:mm",calendar.getTime()));
                applyTaskDto.setPlanEndTime(DateTimeUtils.getStringDateTime("yyyy-MM-dd HH:mm:ss",calendar.getTime()));
            });
            dateTimePickerDialog.show();
        });
        //接送巴士任务计划开始时间
        tvBusPlanStart.setOnClickListener(v -> {
            // Bus pickers reuse the same minute-precision ordering rules, but only against the
            // other bus time, not against the main plan times.
            startBusCalendar.setTime(startBusDate!=null?startBusDate:new Date());
            DateTimePickerDialog dateTimePickerDialog=new DateTimePickerDialog(this,"请选择计划开始时间",true,true,startBusCalendar,minCalendar,null);
            dateTimePickerDialog.setOnDateTimeSelectedListener(date -> {
                //选中的日期
                Calendar calendar=Calendar.getInstance();
                calendar.setTime(date);
                calendar.set(Calendar.SECOND,0);
                calendar.set(Calendar.MILLISECOND,0);
                //如果结束日期不为空，开始时间需早于结束时间
                if(endBusDate!=null){
                    Calendar calendarCompare=Calendar.getInstance();
                    calendarCompare.setTime(endBusDate);
                    calendarCompare.set(Calendar.SECOND,0);
                    calendarCompare.set(Calendar.MILLISECOND,0);
                    if(calendarCompare.compareTo(calendar)<=0){
                        DialogUtils.showClickListenerPositiveButtonDialog(this,"开始时间需早于结束时间",null);
                        return;
                    }
                }
                startBusDate=date;
                // Unlike the main pickers, the text and DTO are formatted from the raw date, so
                // the stored string carries whatever seconds the picker returned.
                tvBusPlanStart.setText(DateTimeUtils.getStringDateTime("yyyy-MM-dd HH:mm",date));
                applyTaskBusDto.setPlanBusStartTime(DateTimeUtils.getStringDateTime("yyyy-MM-dd HH:mm:ss",date));
            });
            dateTimePickerDialog.show();
        });
        //接送巴士任务计划结束时间
        tvBusPlanEnd.setOnClickListener(v -> {
            endBusCalendar.setTime(endBusDate!=null?endBusDate:new Date());
            DateTimePickerDialog dateTimePickerDialog=new DateTimePickerDialog(this,"请选择计划结束时间",true,true,endBusCalendar,minCalendar,null);
            dateTimePickerDialog.setOnDateTimeSelectedListener(date -> {
                //选中的日期
                Calendar calendar=Calendar.getInstance();
                calendar.setTime(date);
                calendar.set(Calendar.SECOND,0);
                calendar.set(Calendar.MILLISECOND,0);
                //如果开始时间不为空，结束时间需晚于开始时间
                if(startBusDate!=null){
                    Calendar calendarCompare=Calendar.getInstance();
                    calendarCompare.setTime(startBusDate);
                    calendarCompare.set(Calendar.SECOND,0);
                    calendarCompare.set(Calendar.MILLISECOND,0);
                    if(calendar.compareTo(calendarCompare)<=0){
                        DialogUtils.showClickListenerPositiveButtonDialog(this,"结束时间需晚于开始时间",null);
                        return;
                    }
                }
                endBusDate=date;
                tvBusPlanEnd.setText(DateTimeUtils.getStringDateTime("yyyy-MM-dd HH:mm",date));
                applyTaskBusDto.setPlanBusEndTime(DateTimeUtils.getStringDateTime("yyyy-MM-dd HH:mm:ss",date));

            });
            dateTimePickerDialog.show();
        });
        //接送巴士switch切换
        swBus.setOnCheckedChangeListener((buttonView, isChecked) -> {
            // Turning the switch off hides the bus rows and clears arrangeBus, but leaves any bus
            // times already picked in applyTaskBusDto.
            applyTaskBusDto.setArrangeBus(isChecked);
            llHotelBusPlanEnd.setVisibility(isChecked?View.VISIBLE:View.GONE);
            llHotelBusPlanStart.setVisibility(isChecked?View.VISIBLE:View.GONE);
        });
        //提交申请
        btnCommit.setOnClickListener(v -> {
            // Checks run in order and stop at the first gap; each dialog's positive button reopens
            // the matching picker via performClick. The bus checks apply only to hotel tasks with
            // the switch on.
            if(applyTaskDto.getPlanStartTime()==null){
                DialogUtils.showClickListenerPositiveButtonDialog(this,"请选择计划开始时间",(dialog, which) -> tvPlanStart.performClick());
            }else if(applyTaskDto.getPlanEndTime()==null){
                DialogUtils.showClickListenerPositiveButtonDialog(this,"请选择计划结束时间",(dialog, which) -> tvPlanEnd.performClick());
            }else if(type.equals("ISP_PIF_HOTEL")&&swBus.isChecked()&&applyTaskBusDto.getPlanBusStartTime()==null){
                DialogUtils.showClickListenerPositiveButtonDialog(this,"请选择巴士计划开始时间",(dialog, which) -> tvBusPlanStart.performClick());
            }else if(type.equals("ISP_PIF_HOTEL")&&swBus.isChecked()&&applyTaskBusDto.getPlanBusEndTime()==null){
                DialogUtils.showClickListenerPositiveButtonDialog(this,"请选择巴士计划结束时间",(dialog, which) -> tvBusPlanEnd.performClick());
            }else {//巴士Dto
                // The bus DTO is wrapped in a one-element list and attached only when arrangeBus
                // is true; otherwise hotelDtos is left untouched.
                if(applyTaskBusDto.getArrangeBus()){
                    List<ApplyTaskBusDto> hotelDtos=new ArrayList<>();
                    hotelDtos.add(applyTaskBusDto);
                    applyTaskDto.setHotelDtos(hotelDtos);
                }
                // The progress dialog stays up until one of the presenter callbacks dismisses it.
                progressDialog.show();
                presenter.applyTask(applyTaskDto);//申请提交
            }
        });
    }

    @Override
    public void addBusiness(Context mContext) {
        // The picker calendars are created here once and re-pointed with setTime on each click
        // rather than recreated.
        minCalendar=Calendar.getInstance();
        startCalendar=Calendar.getInstance();
        endCalendar=Calendar.getInstance();
        startBusCalendar=Calendar.getInstance();
        endBusCalendar=Calendar.getInstance();
        progressDialog=DialogUtils.newProgressDialog(this,"正在提交",false);
        bizKey=getIntent().getStringExtra("bizKey");
        type=getIntent().getStringExtra("type");
        REQUESTCODE=getIntent().getIntExtra("REQUESTCODE",0);
        applyTaskDto.setBizKey(bizKey);
        applyTaskDto.setDispatchTypeCode(type);
        // The type code picks the label; only the hotel branch reveals the bus container. Each
        // known branch starts arrangeBus as false, matching the switch, and an unlisted code sets
        // neither label nor flag.
        if(type.equals("ISP_PIF_MEAL")){
            tvType.setText("餐食任务");
            applyTaskBusDto.setArrangeBus(false);
        }else if(type.equals("ISP_PIF_HOTEL")){
            tvType.setText("酒店任务");
            llHotelBus.setVisibility(View.VISIBLE);
            applyTaskBusDto.setArrangeBus(false);
        }else if(type.equals("ISP_PIF_BUS")){
            tvType.setText("大巴任务");
            applyTaskBusDto.setArrangeBus(false);
        }
        presenter=new ApplyDealyTaskPresenter(this);
    }

    /**
     * The extras written here are the keys addBusiness reads back, and the same code doubles as
     * the activity request code.
     */
    public static void actionStart(BaseActivity activity, String bizKey, String type, int REQUESTCODE) {
        Intent intent=new Intent(activity,ApplyDelayTaskActivity.class);
        intent.putExtra("bizKey",bizKey);
        intent.putExtra("type",type);
        intent.putExtra("REQUESTCODE",REQUESTCODE);
        activity.startActivityForResult(intent,REQUESTCODE);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Dismissing here prevents the dialog window from outliving the activity if it is
        // destroyed mid-submission.
        if(progressDialog!=null) progressDialog.dismiss();
    }

    @Override
    public void applyTaskSuccess() {
        if(progressDialog!=null) progressDialog.dismiss();
        // The result is set and the screen closed only after the user taps the dialog's button.
        DialogUtils.showClickListenerPositiveButtonDialog(this,"申请成功",(dialog, which) -> {
            setResult(RESULT_OK);
            finish();
        });
    }

    @Override
    public void applyTaskError() {
        // Only the dialog is dismissed, so all picked values stay in place for another submit.
        if(progressDialog!=null) progressDialog.dismiss();
    }
}
