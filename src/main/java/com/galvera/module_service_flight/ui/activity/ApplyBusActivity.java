/*
 * Collects one bus dispatch entry and submits it through ApplyRequestPresenter: driver name, job
 * number, phone, gender, destination, passenger count, meeting place, serial number, plate and
 * planned time. The start helper builds the launch intent. addBusiness copies its flightId and
 * dispatchTypeCode onto the request, and the dispatchId extra goes on the bus item. The commit
 * button checks the required fields in a fixed order and asks for confirmation. submit then copies
 * the form into the single reused busDto, wraps it in a one-item list and hands the request to the
 * presenter. showSubmitSuccess closes the progress dialog and the screen.
 */
package com.galvera.module_service_flight.ui.activity;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.text.InputFilter;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.RadioButton;
import android.widget.TextView;

import com.galvera.dialog.DateTimePickerDialog;
import com.galvera.libbase.base.BaseActivity;
import com.galvera.libbase.base.view.MyToolbar;
import com.galvera.libutils.common.DateTimeUtils;
import com.galvera.libutils.common.DialogUtils;
import com.galvera.libutils.common.StringUtils;
import com.galvera.libutils.common.ToastUtils;
import com.galvera.libutils.view.InputFilterC;
import com.galvera.libutils.view.InputFilterEN;
import com.galvera.libutils.view.InputFilterENC;
import com.galvera.module_service_flight.R;
import com.galvera.module_service_flight.contract.ApplyRequestContract;
import com.galvera.module_service_flight.bean.ApplyRequestDto;
import com.galvera.module_service_flight.presenter.ApplyRequestPresenter;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.Locale;

/**
 * 巴士录入页面
 */
public class ApplyBusActivity extends BaseActivity implements ApplyRequestContract.ApplyRequestView {

    /**
     * Formatted as yyyy-MM-dd HH:mm:ss. It starts as the time initView runs, each picker choice
     * replaces it, and submit copies it onto the bus item.
     */
    private String planTime;
    private EditText driverNameEdit;
    private EditText jobNoEdit;
    private EditText phoneEdit;
    private EditText destinationEdit;
    private EditText passengerNumEdit;
    private EditText venueEdit;
    private EditText serialNoEdit;
    private EditText busPlateNoEdit;
    private TextView timeView;
    private RadioButton manRadio;
    private RadioButton womanRadio;
    private ApplyRequestPresenter presenter;
    private MyToolbar toolbar;
    private Button commitButton;
    private ProgressDialog progressDialog;

    /**
     * request, busList and busDto are created once and refilled on every submit, so a repeated
     * submit sends the same objects with new values.
     */
    private ApplyRequestDto request = new ApplyRequestDto();
    private List<ApplyRequestDto.ApplyRequestBusDto> busList = new ArrayList<>();
    private ApplyRequestDto.ApplyRequestBusDto busDto = new ApplyRequestDto.ApplyRequestBusDto();
    /**
     * Read from the intent in addBusiness; it is 0 when the extra is absent.
     */
    private Long dispatchId;


    @Override
    public int bindLayout() {
        return R.layout.flight_activity_apply_bus;
    }

    @Override
    public void initView(View view) {
        driverNameEdit = findViewById(R.id.et_name);
        jobNoEdit = findViewById(R.id.et_jobno);
        phoneEdit = findViewById(R.id.et_phone);
        destinationEdit = findViewById(R.id.et_destination);
        passengerNumEdit = findViewById(R.id.et_person_num);
        venueEdit = findViewById(R.id.et_localtion);
        serialNoEdit = findViewById(R.id.et_bus_num);
        busPlateNoEdit = findViewById(R.id.et_busno);
        manRadio = findViewById(R.id.rb_man);
        womanRadio = findViewById(R.id.rb_women);
        commitButton = findViewById(R.id.btn_commit);
        timeView = findViewById(R.id.tv_time);
        initToolbar();
        planTime = DateTimeUtils.getStringDateTime("yyyy-MM-dd HH:mm:ss", new Date());
        timeView.setText(planTime);
        progressDialog = DialogUtils.newProgressDialog(this, "请稍后", false);
        // Driver name goes through InputFilterC, destination and venue through InputFilterENC, and
        // plate through InputFilterEN, each capped at 32 chars. Job number, phone, passenger count
        // and serial number get no filter from this method.
        driverNameEdit.setFilters(new InputFilter[]{new InputFilterC(), new InputFilter.LengthFilter(32)});
        destinationEdit.setFilters(new InputFilter[]{new InputFilterENC(), new InputFilter.LengthFilter(32)});
        venueEdit.setFilters(new InputFilter[]{new InputFilterENC(), new InputFilter.LengthFilter(32)});
        busPlateNoEdit.setFilters(new InputFilter[]{new InputFilterEN(), new InputFilter.LengthFilter(32)});
    }

    private void initToolbar() {
        toolbar = findViewById(R.id.simple_toolbar);
        toolbar.setMainTitle("巴士录入");
        toolbar.setLeftTitleDrawable(R.drawable.selector_top_icon_back);
        toolbar.setLeftTitleClickListener((view) -> onToolbarBack(view));
    }

    private void onToolbarBack(View view) {
        finish();
    }

    @Override
    public void addListener() {
        timeView.setOnClickListener(view -> showTimePicker(view));
        commitButton.setOnClickListener(view -> onCommitClick(view));
    }

    private void showTimePicker(View view) {
        // The picker opens at the current time in a China-locale calendar, not at the last chosen
        // planTime.
        DateTimePickerDialog timePicker = new DateTimePickerDialog(this, "请选择时间", true, false, Calendar.getInstance(Locale.CHINA));
        timePicker.setOnDateTimeSelectedListener(date -> onTimeSelected(date));
        timePicker.show();
    }

    /**
     * 时间选择
     */
    private void onTimeSelected(Date date) {
        planTime = DateTimeUtils.getStringDateTime("yyyy-MM-dd HH:mm:ss", date);
        timeView.setText(planTime);
    }

    /**
     * 校验、确认录入
     */
    private void onCommitClick(View view) {
        // Checks stop at the first empty field and show a toast for it. Phone and gender are not
        // required, so the confirm dialog appears once all seven checked fields hold text.
        if (StringUtils.isEmpty(driverNameEdit.getText().toString())) {
            ToastUtils.showShortToast("请填写司机姓名");
        } else if (StringUtils.isEmpty(jobNoEdit.getText().toString())) {
            ToastUtils.showShortToast("请填写司机工号");
        } else if (StringUtils.isEmpty(destinationEdit.getText().toString())) {
            ToastUtils.showShortToast("请填写目的地");
        } else if (StringUtils.isEmpty(passengerNumEdit.getText().toString())) {
            ToastUtils.showShortToast("请填写旅客人数");
        } else if (StringUtils.isEmpty(venueEdit.getText().toString())) {
            ToastUtils.showShortToast("请填写集合地点");
        } else if (StringUtils.isEmpty(serialNoEdit.getText().toString())) {
            ToastUtils.showShortToast("请填写车次");
        } else if (StringUtils.isEmpty(busPlateNoEdit.getText().toString())) {
            ToastUtils.showShortToast("请填写车牌号");
        } else {
            DialogUtils.showClickListenerDialog(this, "确定录入以上信息吗？", (dialog, which) -> submit(dialog, which));
        }
    }

    private void submit(DialogInterface dialog, int which) {
        // The dialog stays up until showSubmitSuccess.
        progressDialog.show();
        busDto.setDriverName(driverNameEdit.getText().toString());
        busDto.setJobNumber(jobNoEdit.getText().toString());
        busDto.setDispatchId(dispatchId);
        // Gender code is "0" for man and "1" for woman; with neither radio checked the item
        // carries null.
        if (manRadio.isChecked()) {
            busDto.setGender("0");
        } else if (womanRadio.isChecked()) {
            busDto.setGender("1");
        } else {
            busDto.setGender(null);
        }
        busDto.setDriverMobile(phoneEdit.getText().toString());
        // Integer.valueOf needs decimal int text here, while onCommitClick only checks that the
        // field is non-empty.
        busDto.setPassengerNumber(Integer.valueOf(passengerNumEdit.getText().toString()));
        busDto.setTarget(destinationEdit.getText().toString());
        busDto.setVenue(venueEdit.getText().toString());
        busDto.setPlanTime(planTime);
        busDto.setBusPlateNo(busPlateNoEdit.getText().toString());
        busDto.setSerialNo(serialNoEdit.getText().toString());
        // Clearing first keeps the list at exactly one entry even when submit runs again on the
        // same screen.
        busList.clear();
        busList.add(busDto);
        request.setBusDto(busList);
        presenter.submitApply(request);
    }

    @Override
    public void addBusiness(Context context) {
        // Copies the launch extras onto the request. The presenter is only created here, so submit
        // depends on this method having run.
        request.setFlightId(getIntent().getStringExtra("flightId"));
        request.setDispatchTypeCode(getIntent().getStringExtra("dispatchTypeCode"));
        dispatchId = getIntent().getLongExtra("dispatchId", 0L);
        presenter = new ApplyRequestPresenter(this);
    }

    /**
     * Launch helper; its extra keys must match the ones read in addBusiness.
     */
    public static void start(Context context, Long dispatchId, String flightId, String dispatchTypeCode) {
        Intent intent = new Intent(context, ApplyBusActivity.class);
        intent.putExtra("dispatchId", dispatchId);
        intent.putExtra("flightId", flightId);
        intent.putExtra("dispatchTypeCode", dispatchTypeCode);
        context.startActivity(intent);
    }

    @Override
    public void showSubmitSuccess() {
        hideProgress();
        ToastUtils.showShortToast("信息录入成功");
        finish();
    }

    @Override
    public void hideProgress() {
        // progressDialog is only assigned in initView, hence the null check.
        if (progressDialog != null) {
            progressDialog.dismiss();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Dismissing on destroy keeps a showing progress dialog from outliving the activity
        // window.
        if (progressDialog != null) {
            progressDialog.dismiss();
        }
    }
}
