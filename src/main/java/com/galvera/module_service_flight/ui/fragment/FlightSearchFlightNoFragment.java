/*
 * Lets the user type a flight number and pick a day, then opens the flight search by flight
 * number. The date field is set to the current time in addBusiness and can be changed through the
 * picker dialog. The confirm button sends it formatted as yyyy-MM-dd together with the flight
 * number.
 */
package com.galvera.module_service_flight.ui.fragment;

import android.text.InputFilter;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.galvera.dialog.DateTimePickerDialog;
import com.galvera.libbase.base.BaseFragment;
import com.galvera.libutils.common.DateTimeUtils;
import com.galvera.libutils.common.StringUtils;
import com.galvera.libutils.common.ToastUtils;
import com.galvera.libutils.view.InputFilterEN;
import com.galvera.module_service_flight.R;
import com.galvera.module_service_flight.ui.activity.FlghtCitySearchActivity;

import java.util.Calendar;
import java.util.Date;

public class FlightSearchFlightNoFragment extends BaseFragment {
    private LinearLayout llTime;
    private TextView tvTimeDate;
    private TextView tvTimeWeek;
    private EditText etFlightno;
    private Button btnConfirm;
    private Date date;

    @Override
    public View bindLayout(LayoutInflater inflater) {
        return inflater.inflate(R.layout.flight_fragment_search_no, null);
    }

    @Override
    protected void initView(View view) {
        llTime = (LinearLayout) view.findViewById(R.id.ll_time);
        tvTimeDate = (TextView) view.findViewById(R.id.tv_time_date);
        tvTimeWeek = (TextView) view.findViewById(R.id.tv_time_week);
        btnConfirm = (Button) view.findViewById(R.id.btn_confirm);
        etFlightno = (EditText) view.findViewById(R.id.et_flightno);
        // Input must pass InputFilterEN and is capped at 32 characters by LengthFilter, which cuts
        // off longer typed or pasted text.
        etFlightno.setFilters(new InputFilter[]{new InputFilterEN(), new InputFilter.LengthFilter(32)});
    }

    @Override
    public void initData() {


    }

    @Override
    public void initListener() {
        llTime.setOnClickListener(view -> {
            Calendar mCalendar = Calendar.getInstance();
            // The dialog opens on the last chosen day, or on the current time if none was set yet.
            mCalendar.setTime(date == null ? new Date() : date);
            DateTimePickerDialog dialog = new DateTimePickerDialog(getActivity(), "请选择时间", true, false, mCalendar);
            dialog.setOnDateTimeSelectedListener(time -> {
                date = time;
                // The labels show the month and day and the full weekday name of the picked value,
                // while date keeps the full value for the search.
                tvTimeDate.setText(DateTimeUtils.getStringDateTime("MM月dd日", date));
                tvTimeWeek.setText(DateTimeUtils.getStringDateTime("EEEE", date));
            });
            dialog.show();
        });

        btnConfirm.setOnClickListener(view -> {
            if (StringUtils.isEmpty(etFlightno.getText().toString())) {
                ToastUtils.showShortToast("请输入要搜索的航班号");
            } else {
                // The field is rewritten in upper case before the search, so input such as ab12 is
                // both shown and sent as AB12; the next line reads the text back from the field.
                etFlightno.setText(etFlightno.getText().toString().toUpperCase());
                FlghtCitySearchActivity.startByFlight(getActivity(), false, etFlightno.getText().toString(), DateTimeUtils.getStringDateTime("yyyy-MM-dd", date));
            }
        });
    }

    @Override
    public void addBusiness() {
        // Sets date before any tap, so the confirm handler has a value to format even if the
        // picker is never opened.
        date = new Date();
        tvTimeDate.setText(DateTimeUtils.getStringDateTime("MM月dd日", date));
        tvTimeWeek.setText(DateTimeUtils.getStringDateTime("EEEE", date));

    }

    public static FlightSearchFlightNoFragment newInstance() {
        return new FlightSearchFlightNoFragment();
    }

}
