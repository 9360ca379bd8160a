/*
 * Builds the flight-status view for a route with several stations: the route list arrives through
 * the fragment arguments and is turned into display rows shown in a RecyclerView. newInstance
 * packs the route list, initView finds the RecyclerView and initData unpacks the list. addBusiness
 * must run after both, because it builds the adapter on the RecyclerView and then fills it. Each
 * station becomes one row (origin, stopover or destination), built by getFlightShowInfo. That
 * method picks titles and times with the same real, then altered, then planned order used in the
 * getter helpers, and getFlightTime gives the duration of each leg.
 */
package com.galvera.module_flightinfo.flightquery.ui.fragment;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;

import com.galvera.libbase.base.BaseFragment;
import com.galvera.libutils.common.DateTool;
import com.galvera.libutils.common.StringUtils;
import com.galvera.module_flightinfo.R;
import com.galvera.module_flightinfo.flightquery.adapter.FlightDetailInfoListAdapter;
import com.galvera.module_flightinfo.flightquery.bean.dto.FlightInfoRoutesDto;
import com.galvera.module_flightinfo.flightquery.bean.dto.FlightInfoShowDto;
import com.galvera.module_flightinfo.flightquery.bean.dto.WeatherDto;

import java.text.ParseException;
import java.util.ArrayList;
import java.util.List;

/**
 * @desc: 这个界面只显示多航站航班的航班动态信息
 */

public class FlightInfoFragment extends BaseFragment {
    private RecyclerView recyclerView;
    private  FlightDetailInfoListAdapter flightDetailInfoListAdapter;
    private ArrayList<FlightInfoRoutesDto> list;
    private String takeOffTimeName="预计起飞";
    private String takeOffTime=null;
    private String takeOffTimeFormat="--:--";

    private String arriveTimeName="预计达到";
    private String arriveTimeFormat="--:--";
    private String arriveTime=null;

    /**
     * Backing list for the rows; the adapter gets this same instance at construction, and
     * addBusiness clears it before each rebuild so rows are not appended twice.
     */
    private List<FlightInfoShowDto> flightInfoShowDtoList= new ArrayList<>();

    /**
     * The route list is stored under "FlightInfoList" and read back in initData, so both keys must
     * stay in step; the list must be Serializable to fit in the Bundle.
     */
    public static FlightInfoFragment newInstance(int pageId, ArrayList<FlightInfoRoutesDto> flightInfoRoutesDto) {
        FlightInfoFragment fragment = new FlightInfoFragment();
        Bundle args = new Bundle();
        args.putInt("pageId", pageId);
        args.putSerializable("FlightInfoList", flightInfoRoutesDto);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public View bindLayout(LayoutInflater inflater) {
        return inflater.inflate(R.layout.flightinfo_include_flight_info_new,null);
    }

    @Override
    protected void initView(View view) {
        recyclerView = (RecyclerView) view.findViewById(R.id.recycler_view);
    }

    @Override
    public void initData() {
        // Without arguments, list stays null and addBusiness leaves the adapter empty.
        Bundle args = getArguments();
        if (args != null) {
            list = (ArrayList<FlightInfoRoutesDto>) args.getSerializable("FlightInfoList");
        }
    }

    @Override
    public void initListener() {

    }

    /**
     * Station order in list is taken as route order: index 0 is the origin and the last index is
     * the destination.
     */
    @Override
    public void addBusiness() {

        //设置适配器
        initAdapter();
        // An empty or missing list skips row building, leaving only the empty adapter set up by
        // initAdapter.
        if (null != list && list.size()>0) {
            //中间经停（如果是两站航班,如何有经停的处理）
            if(2 == list.size()){
                flightInfoShowDtoList.clear();
                //因是两站航班，所以只有起飞和降落
                FlightInfoRoutesDto takeOffCityInfo = list.get(0);
                FlightInfoRoutesDto arriveCityInfo = list.get(1);
                    String takeOffTime=getTakeOffTime(takeOffCityInfo);
                    String arriveTime=getArriveTime(arriveCityInfo);

                String flightTime=getFlightTime(takeOffTime,arriveTime);
                FlightInfoShowDto takeOffCityInfo1= getFlightShowInfo(takeOffCityInfo,0,"",flightTime,"");
                FlightInfoShowDto arriveCityInfo1= getFlightShowInfo(arriveCityInfo,2,"",flightTime,"");
                    flightInfoShowDtoList.add(takeOffCityInfo1);
                    flightInfoShowDtoList.add(arriveCityInfo1);
                flightDetailInfoListAdapter.setNewData(flightInfoShowDtoList);
            }else{
                // Covers one station (only the origin row is added) and three or more. For A, B, C
                // the rows are A as origin, B as a stop with leg A take-off to B arrival, and C as
                // destination with leg B take-off to C arrival.
                flightInfoShowDtoList.clear();
                for (int i = 0; i < list.size(); i++) {
                    FlightInfoRoutesDto info=list.get(i);
                    if(i==0){
                        //第一站虽然没有到达时间但是有计划起飞时间，所以也设置一下
                        FlightInfoShowDto takeOffCityInfo= getFlightShowInfo(info,0,"","","");
                        flightInfoShowDtoList.add(takeOffCityInfo);
                    }
                    else if(list.size()-1==i){
                        // A leg's duration uses the previous station's take-off, since this
                        // station's own take-off fields belong to the next leg.
                        FlightInfoRoutesDto lastInfo=list.get(i-1);
                        //最后一站没有起飞时间，但是可以根据上一站更新这一站
                        String takeOffTime=getTakeOffTime(lastInfo);
                        String arriveTime=getArriveTime(info);

                        //最后一站的航班时间是由上一站的起飞和这一站的降落一起算出来的
                        String flightTime=getFlightTime(takeOffTime,arriveTime);
                        FlightInfoShowDto nextCityInfo1 = getFlightShowInfo(info,2,"",flightTime,"");
                        flightInfoShowDtoList.add(nextCityInfo1);
                    }
                    else{
                        FlightInfoRoutesDto lastInfo=list.get(i-1);
                        String takeOffTime=getTakeOffTime(lastInfo);
                        String arriveTime=getArriveTime(info);
                        //中间站的航班时间是由上一站的起飞和这一站的降落一起算出来的
                        String flightTime=getFlightTime(takeOffTime,arriveTime);
                        // Type 1 makes the row show both this station's arrival and its onward
                        // take-off.
                        FlightInfoShowDto nextCityInfo1 = getFlightShowInfo(info,1,"",flightTime,"");
                        flightInfoShowDtoList.add(nextCityInfo1);
                    }
                }
                flightDetailInfoListAdapter.setNewData(flightInfoShowDtoList);
            }
        }
    }

    /**
     * 设置RecyclerView的显示样式,adapter为空
     */
    private void initAdapter() {
        LinearLayoutManager layoutManager = new  LinearLayoutManager(getActivity(), LinearLayoutManager.VERTICAL, false);
        // Stacking from the end lays out the rows from the bottom of the view, so a short route
        // sits at the bottom and a long one opens scrolled to its last station.
        layoutManager.setStackFromEnd(true);
        recyclerView.setLayoutManager(layoutManager);
        // The adapter is created over the shared flightInfoShowDtoList before any rows exist;
        // addBusiness later passes the same list to setNewData.
        flightDetailInfoListAdapter = new FlightDetailInfoListAdapter(getActivity(), flightInfoShowDtoList,0);
        recyclerView.setAdapter(flightDetailInfoListAdapter);
    }

    /**
     *设置多站航班的int type  int类型（0表示起飞，1表示经停，2表示达到）,
     * String thisflightTime 两站之间的飞行时间
     */
    private FlightInfoShowDto getFlightShowInfo(FlightInfoRoutesDto flightInfoRoutesDto,int type,String attribute,String thisflightTime,String nextFlightTime){
        // Titles and times come from the helpers so that each label names the same source (real,
        // altered or planned) as the time it sits beside.
        FlightInfoShowDto flightInfoShowDto=new FlightInfoShowDto();
        flightInfoRoutesDto.setAttribute(flightInfoRoutesDto.getAttribute());
        flightInfoShowDto.setType(type);
        flightInfoShowDto.setAttribute(flightInfoRoutesDto.getAttribute());

        String mtakeOffTimeName=getTakeOffTitle(flightInfoRoutesDto);
        String mtakeOffTime=getTakeOffTime(flightInfoRoutesDto);
        String mArriveTitle=getArriveTitle(flightInfoRoutesDto);

        String mArriveTime=getArriveTime(flightInfoRoutesDto);
        // Only this one station name gets the terminal appended to IATA code and name; any null
        // part shows as "--".
        if(null!=flightInfoRoutesDto.getName()&&flightInfoRoutesDto.getName().equals("青岛")){
            flightInfoShowDto.setCityName(StringUtils.getStringCheckNull(flightInfoRoutesDto.getAirportIata(),"--")+ StringUtils.getStringCheckNull(flightInfoRoutesDto.getName(),"--")+StringUtils.getStringCheckNull(flightInfoRoutesDto.getTerminal(),"--"));
        }
        else{
            flightInfoShowDto.setCityName(StringUtils.getStringCheckNull(flightInfoRoutesDto.getAirportIata(),"--")+ StringUtils.getStringCheckNull(flightInfoRoutesDto.getName(),"--"));
        }

        switch(type){
            case 0: //始发站
                WeatherDto takeOffCityWeather=flightInfoRoutesDto.getWeatherDto();
                // Weather text is shown only when present, as text plus min~max ℃; a missing
                // WeatherDto or empty text gives the "no weather" message. Cases 1 and 2 repeat
                // this same rule.
                if(takeOffCityWeather!=null&&!StringUtils.isEmpty(takeOffCityWeather.getWeather())) {
                    flightInfoShowDto.setWeatherInfo(StringUtils.checkNull(takeOffCityWeather.getWeather()) + takeOffCityWeather.getMinTemperature() + "~" + takeOffCityWeather.getMaxTemperature() + "℃");
                }
                else{
                    flightInfoShowDto.setWeatherInfo("暂无天气信息");
                }
                flightInfoShowDto.setTitle(mtakeOffTimeName);
                // A time that DateTool cannot turn into hours and minutes falls back to "--:--".
                flightInfoShowDto.setTime(StringUtils.getStringCheckNull(DateTool.getHMFROMT(mtakeOffTime), "--:--"));
                break;
            case 1: //中间站
                WeatherDto stopOverCityWeather=flightInfoRoutesDto.getWeatherDto();
                if(stopOverCityWeather!=null&&!StringUtils.isEmpty(stopOverCityWeather.getWeather())) {
                    flightInfoShowDto.setWeatherInfo(StringUtils.checkNull(stopOverCityWeather.getWeather())+ stopOverCityWeather.getMinTemperature()+"~" + stopOverCityWeather.getMaxTemperature() + "℃");
                }
                else{
                    flightInfoShowDto.setWeatherInfo("暂无天气信息");
                }

                // A stopover joins arrival and take-off with "/" in both the title and the time,
                // in the same order, so the parts line up.
                flightInfoShowDto.setTitle(mArriveTitle+"/"+mtakeOffTimeName);
                flightInfoShowDto.setTime(StringUtils.getStringCheckNull(DateTool.getHMFROMT(mArriveTime), "--:--") + "/" + StringUtils.getStringCheckNull(DateTool.getHMFROMT(mtakeOffTime), "--:--"));

                flightInfoShowDto.setFlightTime(thisflightTime);

                break;
            case 2: //目的站
                WeatherDto landCityWeather=flightInfoRoutesDto.getWeatherDto();
                if(landCityWeather!=null&&!StringUtils.isEmpty(landCityWeather.getWeather())) {
                    flightInfoShowDto.setWeatherInfo(StringUtils.checkNull(landCityWeather.getWeather())+ landCityWeather.getMinTemperature()+"~" + landCityWeather.getMaxTemperature() + "℃");
                }
                else{
                    flightInfoShowDto.setWeatherInfo("暂无天气信息");
                }

                flightInfoShowDto.setTitle(mArriveTitle);

                flightInfoShowDto.setFlightTime(thisflightTime);
                flightInfoShowDto.setTime(StringUtils.getStringCheckNull(DateTool.getHMFROMT(mArriveTime), "--:--"));
                break;
        }

        return flightInfoShowDto;
    }

    /**
     * Checks real, then altered, then planned take-off; getTakeOffTime must keep this same order
     * or titles and times would mismatch.
     */
    private String getTakeOffTitle(FlightInfoRoutesDto flightInfoRoutesDto){
        String mtakeOffTimeName;
        if (flightInfoRoutesDto.getRealTakeOff() != null) {
            mtakeOffTimeName = "实际起飞";
        } else if (flightInfoRoutesDto.getAlterTakeOff() != null) {
            mtakeOffTimeName = "变更起飞";
        } else {
            mtakeOffTimeName = "计划起飞";
        }
        return mtakeOffTimeName;
    }
    /**
     * Same precedence as getTakeOffTitle; it returns the first non-null of real and altered
     * take-off, and otherwise whatever the planned getter returns.
     */
    private String getTakeOffTime(FlightInfoRoutesDto flightInfoRoutesDto){
        String mtakeOffTime="";
        if (flightInfoRoutesDto.getRealTakeOff() != null) {
            try {
                mtakeOffTime = flightInfoRoutesDto.getRealTakeOff();
            }
            catch(Exception e){
                e.printStackTrace();
            }
        } else if (flightInfoRoutesDto.getAlterTakeOff() != null) {
            try {
                mtakeOffTime = flightInfoRoutesDto.getAlterTakeOff();
            }
            catch(Exception e){
                e.printStackTrace();
            }
        } else {

            try {
                mtakeOffTime = flightInfoRoutesDto.getPlanTakeOff();
            }
            catch(Exception e){
                e.printStackTrace();
            }
        }
        return mtakeOffTime;
    }

    /**
     * Arrival titles follow the order real, altered, planned, matching getArriveTime.
     */
    private String getArriveTitle(FlightInfoRoutesDto flightInfoRoutesDto){
        String mArriveTitle;
        if (flightInfoRoutesDto.getRealLanding() != null) {
            mArriveTitle = "实际到达";
        } else if (flightInfoRoutesDto.getAlterLanding() != null) {
            mArriveTitle = "变更到达";
        } else {
            mArriveTitle = "计划到达";
        }
        return mArriveTitle;
    }

    private String  getArriveTime(FlightInfoRoutesDto flightInfoRoutesDto){
        String mArriveTime="";
        if (flightInfoRoutesDto.getRealLanding() != null) {
            try{
                mArriveTime=flightInfoRoutesDto.getRealLanding();
            }
            catch(Exception e){
                e.printStackTrace();
            }
        } else if (flightInfoRoutesDto.getAlterLanding() != null) {
            try{
                mArriveTime=flightInfoRoutesDto.getAlterLanding();
            }
            catch(Exception e){
                e.printStackTrace();
            }
        } else {
            try{
                mArriveTime=flightInfoRoutesDto.getPlanLanding();
            }
            catch(Exception e){
                e.printStackTrace();
            }
        }
        return mArriveTime;
    }

    /**
     * 两站之间时间进行计算
     */
    private String getFlightTime(String takeOffTime,String arriveTime){
        String flightTime="";
        try {
            // Both times must match the pattern yyyy-MM-dd'T'HH:mm:ss; a ParseException from
            // either leaves the result as an empty string.
            long lTakeTime = DateTool.stringToLong(takeOffTime, "yyyy-MM-dd'T'HH:mm:ss");
            long lArriveTime=DateTool.stringToLong(arriveTime, "yyyy-MM-dd'T'HH:mm:ss");
            // A parsed value of 0 is treated as a missing time and gives an empty duration.
            // Otherwise, a take-off at 08:00:00 and an arrival at 10:30:00 on the same day give
            // 9,000,000 ms for formatDuring.
            if(lTakeTime!=0&&lArriveTime!=0) {
                flightTime = DateTool.formatDuring(lArriveTime - lTakeTime);
            }
        } catch (ParseException e) {
            e.printStackTrace();
        }
        return flightTime;
    }

}
