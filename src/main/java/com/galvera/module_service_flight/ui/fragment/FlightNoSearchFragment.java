/*
 * Collects a flight number and a date, then opens the flight result screen for that flight.
 * addBusiness sets the date to today and fills the date and weekday labels, and the picker
 * replaces the date through setDate. onSearchClick checks the number, upper-cases it and passes it
 * on with the date as a year-month-day string.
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

/**
 * Describe:根据航班号和时间搜索的Fragment
 */

public class FlightNoSearchFragment extends BaseFragment {


    private LinearLayout timeLayout;
    private TextView dateText;
    private TextView weekText;
    private Button searchButton;
    private EditText flightNoEdit;
    /**
     * Set to now in addBusiness; onSearchClick formats it, so addBusiness must have run before a
     * search.
     */
    private Date selectedDate;



    @Override
    public View bindLayout(LayoutInflater inflater) {
        return inflater.inflate(R.layout.flight_fragment_search_no, null);
    }


    @Override
    protected void initView(View view) {
        timeLayout = view.findViewById(R.id.ll_time);
        dateText = view.findViewById(R.id.tv_time_date);
        weekText = view.findViewById(R.id.tv_time_week);
        searchButton = view.findViewById(R.id.btn_confirm);
        flightNoEdit = view.findViewById(R.id.et_flightno);

        //对flightNoEdit设置输入过滤器
        flightNoEdit.setFilters(new InputFilter[]{new InputFilterEN(), new InputFilter.LengthFilter(32)});
    }

    @Override
    public void initData() {

    }

    @Override
    public void addBusiness() {
        selectedDate = new Date();
        dateText.setText(DateTimeUtils.getStringDateTime("MM月dd日", selectedDate));
        weekText.setText(DateTimeUtils.getStringDateTime("EEEE", selectedDate));
    }

    @Override
    public void initListener() {
        timeLayout.setOnClickListener(v -> onTimeClick(v));
        searchButton.setOnClickListener(v -> onSearchClick(v));

    }

    /**
     * 时间
     */
    private void onTimeClick(View view) {
        Calendar calendar = Calendar.getInstance();
        // Opens on the chosen date, or on now if none has been set.
        calendar.setTime(selectedDate == null ? new Date() : selectedDate);
        DateTimePickerDialog dialog = new DateTimePickerDialog(getActivity(),"请选择时间", true, false, calendar);
        dialog.setOnDateTimeSelectedListener(date -> setDate(date));
        dialog.show();
    }

    private void setDate(Date date) {
        selectedDate = date;
        dateText.setText(DateTimeUtils.getStringDateTime("MM月dd日", selectedDate));
        weekText.setText(DateTimeUtils.getStringDateTime("EEEE", selectedDate));
    }

    /**
     * 搜索
     */
    private void onSearchClick(View view) {
        // An empty field stops the search and only shows a toast.
        if (StringUtils.isEmpty(flightNoEdit.getText().toString())) {
            ToastUtils.showShortToast("请输入要搜索的航班号");
            return;
        }

        //航班号中的字母统一大写
        flightNoEdit.setText(flightNoEdit.getText().toString().toUpperCase());

        // Unlike the city search, which passes true to startByCity, this passes false with the
        // flight number and the date as yyyy-MM-dd.
        FlghtCitySearchActivity.startByFlight(getActivity(), false, flightNoEdit.getText().toString(), DateTimeUtils.getStringDateTime("yyyy-MM-dd", selectedDate));

    }

    public static FlightNoSearchFragment newInstance() {
        return new FlightNoSearchFragment();
    }

}
