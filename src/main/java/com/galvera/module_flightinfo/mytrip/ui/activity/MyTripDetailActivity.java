/*
 * Shows the details of one trip. The journey passed in through the launching intent is read once,
 * and its flight fields are copied into the text views found in initView. The trip-manager area is
 * shown only while the journey is still executing. initView must run before addBusiness, because
 * fillData writes to those view fields. addListener wires the toolbar back arrow to close the
 * screen, and the journey is kept in a field but never reloaded, so the screen reflects the data
 * as it was when the activity started.
 */
package com.galvera.module_flightinfo.mytrip.ui.activity;

import android.content.Context;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.galvera.libbase.base.BaseMvpActivity;
import com.galvera.libbase.base.view.SimpleToolbar;
import com.galvera.libutils.common.DateTool;
import com.galvera.libutils.common.StringUtils;
import com.galvera.module_flightinfo.R;
import com.galvera.module_flightinfo.flightquery.bean.dto.FlightDto;
import com.galvera.module_flightinfo.flightquery.bean.dto.JourneyDto;
import com.galvera.module_flightinfo.flightquery.bean.dto.WeatherDto;
import com.galvera.module_flightinfo.mytrip.contract.MyTripView;

/**
 * 功能：行程详情界面
 */
public class MyTripDetailActivity extends BaseMvpActivity<Object> implements MyTripView {


    /**
     * Toolbar from the layout; its left icon acts as the back button and closes the activity.
     */
    private SimpleToolbar toolbar;
    //关注航班按钮
    private Button bottomButton;
    //公司中文名
    private TextView companyNameCnText;
    //公司英文名
    private TextView companyNameEnText;
    //出行管家、出行页面按钮
    private FrameLayout journeyManageLayout;
    //飞行详情
    private TextView msgCountText;
    private TextView modelText;
    private TextView flightNumText;
    private TextView takeOffTimeRealText;
    private TextView takeOffCityText;
    private TextView takeOffCityWeatherText;
    private TextView takeOffTimePlanText;
    private TextView arriveTimeRealText;
    private TextView arriveCityText;
    private TextView arriveCityWeatherText;
    private TextView arriveTimePlanText;
    private TextView airportWarningText;
    private TextView counterText;
    private TextView gateText;
    private TextView arrivePortText;
    private TextView baggageText;
    private TextView boardTimeText;
    private LinearLayout seatLayout;//座位图
    private LinearLayout loungeLayout;//贵宾厅
    private LinearLayout transferLayout;//接送机
    private LinearLayout hotelLayout;//机场酒店
    private LinearLayout currencyExchangeLayout;//外币兑换

    //传递过来的journeyDto
    private JourneyDto journeyDto;


    @Override
    public int bindLayout() {
        return R.layout.flightinfo_activity_my_trip_detail;
    }


    @Override
    public void initView(View view) {
        toolbar = view.findViewById(R.id.toolbar);
        toolbar.setLeftTitleDrawable(R.drawable.selector_top_icon_back_triper);
        toolbar.setMainTitle("行程详情");
        bottomButton = view.findViewById(R.id.btn_bottom);
        bottomButton.setVisibility(View.GONE);
        bottomButton.setText("关注航班");
        companyNameCnText = view.findViewById(R.id.tv_f_companey_name_cn);
        companyNameEnText = view.findViewById(R.id.tv_f_companey_name_en);
        modelText = view.findViewById(R.id.tv_f_model);
        flightNumText = view.findViewById(R.id.tv_f_num);
        journeyManageLayout = view.findViewById(R.id.fl_journey_manage);
        msgCountText = view.findViewById(R.id.tv_msgcount);
        takeOffTimeRealText = view.findViewById(R.id.tv_above_take_off_time_real);
        takeOffCityText = view.findViewById(R.id.tv_above_take_off_city);
        takeOffCityWeatherText = view.findViewById(R.id.tv_above_take_off_city_weather);
        takeOffTimePlanText = view.findViewById(R.id.tv_above_take_off_time_plan);
        arriveTimeRealText = view.findViewById(R.id.tv_arrive_time_real);
        arriveCityText = view.findViewById(R.id.tv_arrive_city);
        arriveCityWeatherText = view.findViewById(R.id.tv_arrive_city_weather);
        arriveTimePlanText = view.findViewById(R.id.tv_arrive_time_plan);
        counterText = view.findViewById(R.id.tv_counter);
        gateText = view.findViewById(R.id.tv_gate);
        arrivePortText = view.findViewById(R.id.tv_arrive_port);
        baggageText = view.findViewById(R.id.tv_baggage);
        boardTimeText = view.findViewById(R.id.tv_fboardtime);
        airportWarningText = view.findViewById(R.id.tv_airport_warning);
        seatLayout = view.findViewById(R.id.ll_seat);
        loungeLayout = view.findViewById(R.id.ll_lounge);
        transferLayout = view.findViewById(R.id.ll_transfer);
        hotelLayout = view.findViewById(R.id.ll_hotel);
        currencyExchangeLayout = view.findViewById(R.id.ll_currency_exchange);
    }

    @Override
    public void addListener() {
        toolbar.setLeftTitleClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });

        seatLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

            }
        });

        loungeLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

            }
        });

        transferLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

            }
        });

        hotelLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

            }
        });

        currencyExchangeLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

            }
        });
    }

    @Override
    public void addBusiness(Context context) {
        // Requires the intent extras to hold a serializable JourneyDto under the key "journeyDto".
        // The cast, fillData and the check below all dereference it, so a launch without the
        // extras bundle or without the journey ends in an exception here or in fillData.
        journeyDto = (JourneyDto)getIntent().getExtras().getSerializable("journeyDto");
        fillData(journeyDto);

        //若行程未结束则显示出行管家按钮
        if (journeyDto.isExecuting()) {
            // Both branches set the visibility explicitly, so the area's default visibility in the
            // layout does not matter.
            journeyManageLayout.setVisibility(View.VISIBLE);
        } else {
            journeyManageLayout.setVisibility(View.GONE);
        }
    }


    /**
     * 填充界面数据
     * @param journeyDto
     */
    private void fillData(JourneyDto journeyDto){
        // Each text view is filled from either the flight or the journey. Several values are
        // written only when non-null, which leaves the layout's default text in place otherwise.
        FlightDto flight = journeyDto.getFlight();
        companyNameCnText.setText(StringUtils.checkNull("东方航空"));
        companyNameEnText.setText(StringUtils.checkNull("East Airlines"));
        modelText.setText(StringUtils.checkNull(flight.getAirModel()));
        flightNumText.setText(StringUtils.checkNull(flight.getFnum()));
        // The planned takeoff time arrives as a date-time string, and only the part after its
        // first "T" is kept below.
        String takeoffUTC = flight.getAboveTakeOffPlan();
        // The journey names its cities as text.
        if (journeyDto.getTakeOffCity()!=null){
            takeOffCityText.setText(journeyDto.getTakeOffCity());
        }
        if(takeoffUTC!=null){
            // indexOf finds the first "T", so for a value ending in T08:30 the substring starting
            // one past it gives 08:30. With no "T", indexOf returns -1, the start index becomes 0
            // and the whole string is shown.
            takeOffTimePlanText.setText(takeoffUTC.substring(takeoffUTC.indexOf("T") + 1, takeoffUTC.length()));
        }
        // The expected arrival time fills the view named for the real arrival time, while the
        // planned arrival time fills arriveTimePlanText further down.
        String arriveUTC = flight.getAfterArriveExp();
        if(arriveUTC!=null){
            arriveTimeRealText.setText(arriveUTC.substring(arriveUTC.indexOf("T") + 1, arriveUTC.length()));
        }
        if (journeyDto.getLandCity()!=null){
            arriveCityText.setText(journeyDto.getLandCity());
        }
        WeatherDto weatherDto = flight.getLandCityWeather();
        if (weatherDto!=null){
            // Shows the weather text followed directly by min~max and ℃; with minimum 12 and
            // maximum 20, the range part reads 12~20℃.
            arriveCityWeatherText.setText(StringUtils.checkNull(weatherDto.getWeather())+weatherDto.getMinTemperature()+"~"+weatherDto.getMaxTemperature()+"℃");
        }

        String arriveUTCPlan =flight.getAfterArrivePlan();
        if(arriveUTCPlan!=null){
            arriveTimePlanText.setText(arriveUTCPlan.substring(arriveUTCPlan.indexOf("T") + 1, arriveUTCPlan.length()));
        }
        airportWarningText.setText(""+StringUtils.checkNull(flight.getFltDelayReason()));
        // The getter's value is turned into a string by concatenation before checkNull sees it, so
        // any return type can be shown. Gate, arrival gate and baggage below follow the same
        // pattern.
        counterText.setText(""+StringUtils.checkNull(""+flight.getOperationBar()));
        gateText.setText(""+StringUtils.checkNull(""+flight.getGate()));
        arrivePortText.setText(""+StringUtils.checkNull(""+flight.getArriveGate()));
        baggageText.setText(""+StringUtils.checkNull(""+flight.getBagLuggage()));
        // The boarding time is formatted by DateTool.getHMFROMT instead of the substring-after-T
        // approach used for the other times.
        boardTimeText.setText(DateTool.getHMFROMT(flight.getBoardTime()));
    }

}
