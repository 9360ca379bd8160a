/*
 * Lets the user pick a departure and an arrival city plus a day, then opens the flight search by
 * city. The field arrFlight records which of the two city labels holds the fixed default label
 * written by addBusiness: 1 means tvArrive holds it, 0 means tvTakeoff. The swap icon exchanges
 * the two labels and flips arrFlight together. The click handlers refuse to edit the label that
 * holds the default, and onActivityResult writes a picked city into the other label, so all three
 * must keep the same mapping. addBusiness writes to the views, so it needs initView to have run
 * first.
 */
package com.galvera.module_service_flight.ui.fragment;

import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.galvera.dialog.DateTimePickerDialog;
import com.galvera.libbase.base.BaseFragment;
import com.galvera.libutils.common.DateTimeUtils;
import com.galvera.libutils.common.StringUtils;
import com.galvera.libutils.common.ToastUtils;
import com.galvera.module_service_flight.R;
import com.galvera.module_service_flight.ui.activity.FlghtCitySearchActivity;
import com.galvera.module_service_flight.ui.activity.FlightCityActivity;

import java.util.Calendar;
import java.util.Date;

/**
 * 功能描述:City
 */

public class FlightSearchCityFragment extends BaseFragment {

    private LinearLayout llTime;
    private ImageView imgChange;
    private TextView tvTimeDate;
    private TextView tvTimeWeek;
    private Button btnConfirm;
    private TextView tvTakeoff;
    private TextView tvArrive;
    /**
     * Direction flag: 1 while the default label sits in tvArrive, 0 while it sits in tvTakeoff;
     * only the imgChange handler toggles it.
     */
    private int arrFlight = 1;//入港
    private Date date;
    /**
     * Holds the code of the last city returned by the picker and is null until onActivityResult
     * sets it; swapping the labels does not change it.
     */
    private String code;//城市的编号

    /**
     * Request code for the city picker; both city labels use it, so onActivityResult places the
     * result according to arrFlight and not according to which label was tapped.
     */
    public static final int CITY_RESULT_CODE = 11231;
    public static final String CITY_CODE = "citycode";
    public static final String CITY_NAME = "cityname";


    @Override
    public View bindLayout(LayoutInflater inflater) {
        return inflater.inflate(R.layout.flight_fragment_search_city, null);
    }

    @Override
    protected void initView(View view) {
        llTime = (LinearLayout) view.findViewById(R.id.ll_time);
        tvTimeDate = (TextView) view.findViewById(R.id.tv_time_date);
        tvTimeWeek = (TextView) view.findViewById(R.id.tv_time_week);
        btnConfirm = (Button) view.findViewById(R.id.btn_confirm);

        tvTakeoff = (TextView) view.findViewById(R.id.tv_takeoff);
        tvArrive = (TextView) view.findViewById(R.id.tv_arrive);
        imgChange = (ImageView) view.findViewById(R.id.img_change);

    }

    @Override
    public void initData() {
    }

    @Override
    public void initListener() {
        tvTakeoff.setOnClickListener(view -> {
            if (tvTakeoff.getText().toString().equals("青岛(TAO)") && arrFlight == 0) {
                return;
            } else {
                Intent intent = new Intent(getActivity(), FlightCityActivity.class);
                startActivityForResult(intent, CITY_RESULT_CODE);
            }
        });

        tvArrive.setOnClickListener(view -> {
            if (tvArrive.getText().toString().equals("青岛(TAO)") && arrFlight == 1) {
                return;
            } else {
                Intent intent = new Intent(getActivity(), FlightCityActivity.class);
                startActivityForResult(intent, CITY_RESULT_CODE);
            }
        });

        imgChange.setOnClickListener(view -> {
            if (arrFlight == 0) {
                arrFlight = 1;
            } else {
                arrFlight = 0;
            }
            // The labels are swapped after the flag flips, so the default label moves to the side
            // that matches the new value of arrFlight.
            setText();
        });

        llTime.setOnClickListener(view -> {
            Calendar mCalendar = Calendar.getInstance();
            // The picker opens on the last chosen day, or on the current time if date was never
            // set.
            mCalendar.setTime(date == null ? new Date() : date);
            DateTimePickerDialog dialog = new DateTimePickerDialog(getActivity(), "请选择时间", true, false, mCalendar);
            dialog.setOnDateTimeSelectedListener(time -> {
                date = time;
                tvTimeDate.setText(DateTimeUtils.getStringDateTime("MM月dd日", date));
                tvTimeWeek.setText(DateTimeUtils.getStringDateTime("EEEE", date));
            });
            dialog.show();
        });

        btnConfirm.setOnClickListener(view -> {
            // Only checks that both labels have text; the search receives arrFlight, code and the
            // date formatted as yyyy-MM-dd, not the label texts themselves.
            if (StringUtils.isEmpty(tvArrive.getText().toString()) || StringUtils.isEmpty(tvTakeoff.getText().toString())) {
                ToastUtils.showShortToast("请选择进出港城市");
            } else {
                if (arrFlight == 1) {
                    FlghtCitySearchActivity.startByCity(getActivity(), true, arrFlight, code, DateTimeUtils.getStringDateTime("yyyy-MM-dd", date));
                } else {
                    FlghtCitySearchActivity.startByCity(getActivity(), true, arrFlight, code, DateTimeUtils.getStringDateTime("yyyy-MM-dd", date));
                }
            }
        });

    }

    private void setText() {
        String str = tvTakeoff.getText().toString();
        tvTakeoff.setText(tvArrive.getText().toString());
        tvArrive.setText(str);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == CITY_RESULT_CODE && data != null) {
            // A city named N with code C is shown as N(C), in tvTakeoff when arrFlight is 1 and in
            // tvArrive otherwise, which is always the label not holding the default.
            code = data.getStringExtra(CITY_CODE);
            if (arrFlight == 1) {
                tvTakeoff.setText(data.getStringExtra(CITY_NAME) + "(" + data.getStringExtra(CITY_CODE) + ")");
            } else {
                tvArrive.setText(data.getStringExtra(CITY_NAME) + "(" + data.getStringExtra(CITY_CODE) + ")");
            }
        }
    }

    @Override
    public void addBusiness() {
        // Starts from the current time and puts the default label in tvArrive, which matches the
        // initial arrFlight value of 1.
        date = new Date();
        tvTimeDate.setText(DateTimeUtils.getStringDateTime("MM月dd日", date));
        tvTimeWeek.setText(DateTimeUtils.getStringDateTime("EEEE", date));
        tvArrive.setText("青岛(TAO)");
    }

    public static FlightSearchCityFragment newInstance() {
        return new FlightSearchCityFragment();
    }

}
