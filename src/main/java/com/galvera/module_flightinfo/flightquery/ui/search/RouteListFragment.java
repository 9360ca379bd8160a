/*
 * Shows the legs of a multi-leg flight as a vertical list of departure, stopover and arrival rows.
 * The route list travels in the fragment arguments from newInstance to initData. addBusiness then
 * turns each route into a FlightInfoShowDto through buildShowDto and hands the rows to the
 * adapter. For each route, the takeOff and landing helpers pick the real time first, then the
 * changed time, then the planned time. calcDuration turns two of those timestamps into a leg
 * duration. addBusiness needs initView to have found the recycler view, and it shows nothing if
 * initData found no routes.
 */
package com.galvera.module_flightinfo.flightquery.ui.search;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;

import com.galvera.libbase.base.BaseFragment;
import com.galvera.libutils.common.DateTool;
import com.galvera.libutils.common.StringUtils;
import com.galvera.module_flightinfo.R;
import com.galvera.module_flightinfo.flightquery.adapter.FlightInfoMultiAdapter;
import com.galvera.module_flightinfo.flightquery.bean.dto.FlightInfoRoutesDto;
import com.galvera.module_flightinfo.flightquery.bean.dto.FlightInfoShowDto;
import com.galvera.module_flightinfo.flightquery.bean.dto.WeatherDto;

import java.io.Serializable;
import java.text.ParseException;
import java.util.ArrayList;
import java.util.List;

/**
 * 多航段航班详情列表界面
 */
public class RouteListFragment extends BaseFragment {

    private RecyclerView recyclerView;
    private FlightInfoMultiAdapter adapter;
    private ArrayList<FlightInfoRoutesDto> routes;

    private String planTakeOffText = "预计起飞";
    private String takeOffLabel = null;
    private String defaultTakeOffTime = "--:--";

    private String planLandingText = "预计达到";
    private String defaultLandingTime = "--:--";
    private String landingLabel = null;

    private List<FlightInfoShowDto> showList = new ArrayList<>();

    /**
     * The list is stored under "FlightInfoList", the key initData reads back, so both must change
     * together.
     */
    public static RouteListFragment newInstance(int position, ArrayList<FlightInfoRoutesDto> list) {
        RouteListFragment fragment = new RouteListFragment();
        Bundle args = new Bundle();
        args.putInt("pageId", position);
        Serializable seriaList = list;
        args.putSerializable("FlightInfoList",seriaList);
        fragment.setArguments(args);
        return fragment;
    }


    @Override
    public View bindLayout(LayoutInflater inflater) {
        // Inflates with a null root, so layout params on the layout's root element are not applied
        // against a parent.
        return inflater.inflate(R.layout.flightinfo_include_flight_info_new, null);
    }

    @Override
    protected void initView(View view) {
        recyclerView = view.findViewById(R.id.recycler_view);
    }

    @Override
    public void initData() {
        Bundle args = getArguments();
        // With no arguments, routes stays null and addBusiness shows nothing.
        if (args != null){
            Serializable seriaList = args.getSerializable("FlightInfoList");
            routes = (ArrayList) seriaList;
        }
    }

    @Override
    public void addBusiness() {
        // Runs before the route check, so the adapter is attached, with an empty list, even when
        // there are no routes.
        setupRecyclerView();
        if (routes != null && routes.size() > 0) {
            // With exactly two routes, one row is the departure and one is the arrival. Both get
            // the same duration, from the first route's takeoff to the second route's landing. The
            // departure row ignores it, because buildShowDto sets the flight time only for types 1
            // and 2.
            if (routes.size() == 2) {
                showList.clear();
                FlightInfoRoutesDto flightInfoDto1 = routes.get(0);
                FlightInfoRoutesDto flightInfoDto2 = routes.get(1);
                //计算时差
                String duration = calcDuration(takeOffTime(flightInfoDto1), landingTime(flightInfoDto2));
                FlightInfoShowDto showDto1 = buildShowDto(flightInfoDto1, 0, "", duration, "");
                FlightInfoShowDto showDto2 = buildShowDto(flightInfoDto2, 2, "", duration, "");
                showList.add(showDto1);
                showList.add(showDto2);
                adapter.setNewData(showList);
            }else{
                showList.clear();
                // This branch also covers a single route, which gives only a departure row. For
                // three routes, the rows are 0, 1 and 2. Row 1 gets the time from route 0 takeoff
                // to route 1 landing, and row 2 gets the time from route 1 takeoff to route 2
                // landing.
                for(int i = 0;i<routes.size();i++){
                    FlightInfoRoutesDto fidto = routes.get(i);
                    if(i==0){
                        FlightInfoShowDto showDto = buildShowDto(fidto, 0, "", "", "");
                        showList.add(showDto);
                    }else if(routes.size()-1 == i){
                        FlightInfoShowDto showDto = buildShowDto(fidto, 2, "", calcDuration(takeOffTime(routes.get(i-1)), landingTime(fidto)), "");
                        showList.add(showDto);
                    }else {
                        FlightInfoShowDto showDto = buildShowDto(fidto, 1, "", calcDuration(takeOffTime(routes.get(i-1)), landingTime(fidto)), "");
                        showList.add(showDto);
                    }
                }
                adapter.setNewData(showList);
            }
        }
    }

    @Override
    public void initListener() {

    }

    private void setupRecyclerView() {
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getActivity(), LinearLayoutManager.VERTICAL, false);
        // Stacks the rows from the bottom of the view, so a short list sits at the bottom rather
        // than the top.
        linearLayoutManager.setStackFromEnd(true);
        recyclerView.setLayoutManager(linearLayoutManager);

        // The adapter starts from showList, the same list addBusiness later clears, fills and
        // passes to setNewData.
        adapter = new FlightInfoMultiAdapter(getActivity(), showList, 0);
        recyclerView.setAdapter(adapter);
    }

    /**
     * 构建实体类
     *
     * @param flightInfoDto 航班类
     * @param displayType   显示类型（0 起始，1 经停，2 到达）
     * @param time          航班飞行时长
     */
    private FlightInfoShowDto buildShowDto(FlightInfoRoutesDto flightInfoDto, int displayType, String fromTo, String time, String weatherInfo) {
        FlightInfoShowDto showDto = new FlightInfoShowDto();
        String takeOffTitleText, landingTitleText;
        String takeOffTimeValue, landingTimeValue;
        // The titles and times are worked out once here and then used by whichever display type
        // applies.
        takeOffTitleText = takeOffTitle(flightInfoDto);
        takeOffTimeValue = takeOffTime(flightInfoDto);
        landingTitleText = landingTitle(flightInfoDto);
        landingTimeValue = landingTime(flightInfoDto);

        flightInfoDto.setAttribute(flightInfoDto.getAttribute());
        showDto.setType(displayType);
        showDto.setAttribute(flightInfoDto.getAttribute());
        //机场三字码+城市名，青岛另加航站楼
        if(flightInfoDto.getName() != null && flightInfoDto.getName().equals("青岛")){
            showDto.setCityName(StringUtils.getStringCheckNull(flightInfoDto.getAirportIata(), "--") + StringUtils.getStringCheckNull(flightInfoDto.getName(), "--") + StringUtils.getStringCheckNull(flightInfoDto.getTerminal(), "--"));
        }else{
            showDto.setCityName(StringUtils.getStringCheckNull(flightInfoDto.getAirportIata(), "--") + StringUtils.getStringCheckNull(flightInfoDto.getName(), "--"));
        }
        switch (displayType) {
            // A departure row shows only the takeoff title and time. Weather text joins the
            // description with the min~max range and ℃, or shows the no-weather text when there is
            // no description.
            case 0:
                WeatherDto weather = flightInfoDto.getWeatherDto();
                if (weather != null && !StringUtils.isEmpty(weather.getWeather())) {
                    showDto.setWeatherInfo(StringUtils.checkNull(weather.getWeather())
                            + weather.getMinTemperature() + "~" + weather.getMaxTemperature() + "℃");
                } else {
                    showDto.setWeatherInfo("暂无天气信息");
                }
                showDto.setTitle(takeOffTitleText);
                showDto.setTime(StringUtils.getStringCheckNull(DateTool.getHMFROMT(takeOffTimeValue), "--:--"));
                break;
            // A stopover row pairs the arrival and departure, written landing first: the titles as
            // "landing/takeoff" and the times as "HH:mm/HH:mm". Either time becomes "--:--" when
            // it cannot be shown.
            case 1:
                WeatherDto weatherDto = flightInfoDto.getWeatherDto();
                if (weatherDto != null && !StringUtils.isEmpty(weatherDto.getWeather())) {
                    showDto.setWeatherInfo(StringUtils.checkNull(weatherDto.getWeather())
                            + weatherDto.getMinTemperature() + "~" + weatherDto.getMaxTemperature() + "℃");
                } else {
                    showDto.setWeatherInfo("暂无天气信息");
                }
                showDto.setTitle(landingTitleText + "/" + takeOffTitleText);
                showDto.setTime(StringUtils.getStringCheckNull(DateTool.getHMFROMT(landingTimeValue), "--:--")
                        + "/" + StringUtils.getStringCheckNull(DateTool.getHMFROMT(takeOffTimeValue), "--:--"));
                showDto.setFlightTime(time);
                break;
            // An arrival row shows only the landing title and time, plus the leg duration from the
            // caller.
            case 2:
                WeatherDto bottomWeather = flightInfoDto.getWeatherDto();
                if (bottomWeather != null && !StringUtils.isEmpty(bottomWeather.getWeather())) {
                    showDto.setWeatherInfo(StringUtils.checkNull(bottomWeather.getWeather())
                            + bottomWeather.getMinTemperature() + "~" + bottomWeather.getMaxTemperature() + "℃");
                } else {
                    showDto.setWeatherInfo("暂无天气信息");
                }
                showDto.setTitle(landingTitleText);
                showDto.setFlightTime(time);
                showDto.setTime(StringUtils.getStringCheckNull(DateTool.getHMFROMT(landingTimeValue), "--:--"));
                break;
            // Any other type gets only the city and attribute and no title, time or weather.
            default:
                break;
        }
        return showDto;
    }

    /**
     * 起飞标题
     */
    private String takeOffTitle(FlightInfoRoutesDto flightInfoDto){
        String takeOffTitleText;
        // The order here must match takeOffTime, so the title names the same source as the time
        // shown with it.
        if (flightInfoDto.getRealTakeOff() != null) {
            takeOffTitleText = "实际起飞";
        } else if (flightInfoDto.getAlterTakeOff() != null) {
            takeOffTitleText = "变更起飞";
        } else {
            takeOffTitleText = "计划起飞";
        }
        return takeOffTitleText;
    }

    /**
     * 起飞时间
     */
    private String takeOffTime(FlightInfoRoutesDto flightInfoDto){
        String takeOffTimeValue;
        // Returns the first non-null value among real, changed and planned takeoff. The planned
        // value is returned as is, so it can be null. The empty string is returned only if a
        // getter throws.
        if (flightInfoDto.getRealTakeOff() != null) {
            try {
                takeOffTimeValue = flightInfoDto.getRealTakeOff();
                return takeOffTimeValue;
            } catch (Exception e) {
                e.printStackTrace();
            }

        } else if (flightInfoDto.getAlterTakeOff() != null) {
            try {
                takeOffTimeValue = flightInfoDto.getAlterTakeOff();
                return takeOffTimeValue;
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else {
            try {
                takeOffTimeValue = flightInfoDto.getPlanTakeOff();
                return takeOffTimeValue;
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return "";
    }

    /**
     * 到达标识
     */
    private String landingTitle(FlightInfoRoutesDto flightInfoDto){
        String landingTitleText;
        // The order here must match landingTime, for the same pairing of title and time.
        if (flightInfoDto.getRealLanding() != null) {
            landingTitleText = "实际到达";
        } else if (flightInfoDto.getAlterLanding() != null) {
            landingTitleText = "变更到达";
        } else {
            landingTitleText = "计划到达";
        }
        return landingTitleText;
    }

    /**
     * 到达时间
     */
    private String landingTime(FlightInfoRoutesDto flightInfoDto){
        String takeOffTimeValue;
        // Returns the first non-null value among real, changed and planned landing, the planned
        // one possibly null. The empty string is returned only if a getter throws.
        if (flightInfoDto.getRealLanding() != null) {
            try {
                takeOffTimeValue = flightInfoDto.getRealLanding();
                return takeOffTimeValue;
            } catch (Exception e) {
                e.printStackTrace();
            }

        } else if (flightInfoDto.getAlterLanding() != null) {
            try {
                takeOffTimeValue = flightInfoDto.getAlterLanding();
                return takeOffTimeValue;
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else {
            try {
                takeOffTimeValue = flightInfoDto.getPlanLanding();
                return takeOffTimeValue;
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return "";
    }

    /**
     * 计算两个日期的时间差
     */
    private String calcDuration(String startTime,String endTime){
        String timeDifference = "";
        try {
            // Both times must match this ISO-like pattern with a literal T, which is the form the
            // route times are expected to use.
            long start = DateTool.stringToLong(startTime,"yyyy-MM-dd'T'HH:mm:ss");
            long end = DateTool.stringToLong(endTime,"yyyy-MM-dd'T'HH:mm:ss");
            // A result of 0 for either time means no usable time, and it gives an empty duration
            // rather than a misleading difference.
            if(start == 0 || end == 0){
                return "";
            }
            // The difference is end minus start, so a landing earlier than the takeoff passes a
            // negative value to formatDuring.
            timeDifference = DateTool.formatDuring(end - start);
        } catch (ParseException e) {
            // A parse failure leaves the duration as the empty string, so the row simply shows no
            // flight time.
            e.printStackTrace();
        }
        return timeDifference;
    }
}
