/*
 * Lets the user pick a departure city, an arrival city and a date, then opens the flight result
 * screen for that city search. One side of the route starts preset to a fixed city in addBusiness.
 * The direction field decides which side the city picker result fills. The swap button flips
 * direction and exchanges the two texts together, so the preset stays on the side whose tap is
 * ignored. onActivityResult writes the picked city and stores its code in cityCode, the date
 * picker updates selectedDate and its two labels, and onConfirmClick formats the date and passes
 * all of this on.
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
 * Describe:按城市搜索航班的Fragment
 */

public class CitySearchFragment extends BaseFragment {


    private LinearLayout timeLayout;
    private TextView dateText;
    private TextView weekText;
    private Button confirmButton;
    /**
     * Null until addBusiness sets it to now; the date picker opens on it and falls back to now
     * while it is null.
     */
    private Date selectedDate;
    private TextView takeoffText;
    private TextView arriveText;
    private ImageView swapImage;
    /**
     * Holds only the code of the most recently picked city; a swap does not touch it, so after
     * swapping it still names that same city.
     */
    private String cityCode;

    //来港或离港航班的方向标识(0或1)，决定城市选择结果写入出发或目标控件
    private int direction = 1;

    @Override
    public View bindLayout(LayoutInflater inflater) {
        return inflater.inflate(R.layout.flight_fragment_search_city,null);
    }



    @Override
    protected void initView(View view){
        timeLayout = view.findViewById(R.id.ll_time);
        dateText = view.findViewById(R.id.tv_time_date);
        weekText = view.findViewById(R.id.tv_time_week);
        confirmButton = view.findViewById(R.id.btn_confirm);
        takeoffText = view.findViewById(R.id.tv_takeoff);
        arriveText = view.findViewById(R.id.tv_arrive);
        swapImage = view.findViewById(R.id.img_change);
    }

    @Override
    public void initData() {

    }

    @Override
    public void initListener() {
        takeoffText.setOnClickListener(v->onTakeoffClick(v));
        arriveText.setOnClickListener(v->onArriveClick(v));
        swapImage.setOnClickListener(v->onSwapClick(v));
        timeLayout.setOnClickListener(v->onTimeClick(v));
        confirmButton.setOnClickListener(v->onConfirmClick(v));
    }

    /**
     * 出发
     */
    private void onTakeoffClick(View view){
        // Ignores the tap while departure still shows the preset city and direction is 0, because
        // in that direction a picker result would be written to the arrival side, not here.
        if(takeoffText.getText().toString().equals("青岛(TAO)") && direction == 0) return;

        Intent intent = new Intent(getActivity(), FlightCityActivity.class);
        // The result comes back to onActivityResult under this request code, where direction
        // decides which text it fills.
        startActivityForResult(intent, FlightSearchCityFragment.CITY_RESULT_CODE);
    }

    /**
     * 抵达
     */
    private void onArriveClick(View view){
        // Mirrors the departure guard: with direction 1 the preset arrival city cannot be replaced
        // from here.
        if(arriveText.getText().toString().equals("青岛(TAO)") && direction == 1) return;

        Intent intent = new Intent(getActivity(), FlightCityActivity.class);
        startActivityForResult(intent, FlightSearchCityFragment.CITY_RESULT_CODE);
    }

    /**
     * 出发地和目地地交换的按钮，切换方向并交换出发地和目的地文本
     * **/
    private void onSwapClick(View view){
        //方向改变
        if (direction == 0) {
            direction = 1;
        } else {
            direction = 0;
        }

        //出发地和目的地的文字内容交换修改
        swapCities();
    }

    /**
     * 时间
     */
    private void onTimeClick(View view){
        Calendar calendar = Calendar.getInstance();
        // Starts the picker on the last chosen date, or on now when none has been set yet.
        calendar.setTime(selectedDate == null ? new Date() : selectedDate);
        DateTimePickerDialog dialog = new DateTimePickerDialog(getActivity(),"请选择时间", true, false, calendar);
        // The chosen date goes to setDate, which replaces selectedDate and refreshes both labels.
        dialog.setOnDateTimeSelectedListener(date -> setDate(date));
        dialog.show();
    }
    private void setDate(Date date){
        selectedDate = date;
        dateText.setText(DateTimeUtils.getStringDateTime("MM月dd日",selectedDate));
        weekText.setText(DateTimeUtils.getStringDateTime("EEEE",selectedDate));
    }

    /**
     * 确定
     */
    private void onConfirmClick(View view){
        // Both city texts must be non-empty; with the preset on one side, this in effect requires
        // that a city was picked for the other side.
        if(StringUtils.isEmpty(arriveText.getText().toString()) || StringUtils.isEmpty(takeoffText.getText().toString())){
            ToastUtils.showShortToast("请选择进出港城市");
            return;
        }

        //航班方向
        if (direction == 1) {
            // Passes true, the current direction, the last picked city code and the date formatted
            // as year-month-day.
            FlghtCitySearchActivity.startByCity(getActivity(), true, direction, cityCode, DateTimeUtils.getStringDateTime("yyyy-MM-dd", selectedDate));
        } else {
            FlghtCitySearchActivity.startByCity(getActivity(), true, direction, cityCode, DateTimeUtils.getStringDateTime("yyyy-MM-dd", selectedDate));
        }
    }


    /**
     * 修改文字
     **/
    private void swapCities(){
        // Keeps the departure text before it is overwritten so the two values trade places.
        String temp = takeoffText.getText().toString();
        takeoffText.setText(arriveText.getText().toString());
        arriveText.setText(temp);
    }
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        if(requestCode == FlightSearchCityFragment.CITY_RESULT_CODE && data !=null){
            // The code is taken from the result alone, whichever side it ends up on.
            cityCode = data.getStringExtra("citycode");
            // With direction 1 the city goes to departure, otherwise to arrival, written as name
            // then code in brackets, e.g. name X with code ABC becomes X(ABC).
            if(direction == 1){
                takeoffText.setText(data.getStringExtra("cityname") + "(" + data.getStringExtra("citycode") + ")");

            }else{
                arriveText.setText(data.getStringExtra("cityname") + "(" + data.getStringExtra("citycode") + ")");

            }
        }
    }

    @Override
    public void addBusiness() {
        selectedDate = new Date();
        dateText.setText(DateTimeUtils.getStringDateTime("MM月dd日",selectedDate));
        weekText.setText(DateTimeUtils.getStringDateTime("EEEE",selectedDate));

        // Presets arrival to the fixed city; with the starting direction of 1, this makes the
        // arrival tap ignored and sends picker results to departure.
        arriveText.setText("青岛(TAO)");
    }

    public static CitySearchFragment newInstance(){
        return new CitySearchFragment();
    }

}
