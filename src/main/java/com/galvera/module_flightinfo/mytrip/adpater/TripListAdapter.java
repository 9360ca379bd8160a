/*
 * Binds each JourneyDto of the trip list into one reused row. convert takes the journey's
 * FlightDto, toggles the manage button and unread badge, and rebuilds the code-share rows. It then
 * fills date, times, cities and airport codes from the first and last route legs, sets the
 * follower tag, and colours the status and abnormal-state labels. The Context given to the
 * constructor is kept for inflating share rows, resolving airline icons and reading colours, so
 * convert relies on it being set. Clicks on the manage button reach the host through
 * BaseQuickAdapter's item-child click listener.
 */
package com.galvera.module_flightinfo.mytrip.adpater;

import android.content.Context;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.flyco.roundview.RoundTextView;
import com.galvera.libutils.common.DateTool;
import com.galvera.libutils.common.FlightIconTool;
import com.galvera.libutils.common.StringUtils;
import com.galvera.module_flightinfo.R;
import com.galvera.module_flightinfo.flightquery.bean.dto.FlightDto;
import com.galvera.module_flightinfo.flightquery.bean.dto.FlightInfoRoutesDto;
import com.galvera.module_flightinfo.flightquery.bean.dto.JourneyDto;

import java.util.ArrayList;
import java.util.List;

public class TripListAdapter extends BaseQuickAdapter<JourneyDto, BaseViewHolder> {

    /**
     * Read in convert by LayoutInflater, FlightIconTool and getResources; each of the three
     * constructors assigns it.
     */
    private Context context;
    public TripListAdapter(Context context, int layoutResId, @Nullable List<JourneyDto> data) {
        super(layoutResId, data);
        this.context = context;
    }

    public TripListAdapter(Context context, @Nullable List<JourneyDto> data) {
        super(data);
        this.context = context;
    }

    public TripListAdapter(Context context, int layoutResId) {
        super(layoutResId);
        this.context = context;
    }


    @Override
    protected void convert(BaseViewHolder helper, JourneyDto journeyDto) {
        FlightDto  item = journeyDto.getFlight();
        final String takeOffCity = journeyDto.getTakeOffCity(); //出发城市
        final String landCity    = journeyDto.getLandCity();    //到达城市

        boolean executing = journeyDto.isExecuting();
        // Only an executing journey shows the manage button and registers it for child clicks;
        // setGone true means VISIBLE and false means GONE, while the badge uses setVisible, so a
        // zero count leaves the badge INVISIBLE and still taking space.
        if(executing){
            helper.setGone(R.id.fl_journey_manage,true);
            if(journeyDto.getUnreadMessageCount()==0){
                helper.setVisible(R.id.tv_msgcount,false);
                helper.setText(R.id.tv_msgcount,""+journeyDto.getUnreadMessageCount());
            }else {
                helper.setVisible(R.id.tv_msgcount,true);
                helper.setText(R.id.tv_msgcount,""+journeyDto.getUnreadMessageCount());
            }
            helper.addOnClickListener(R.id.fl_journey_manage);
        }else {
            helper.setGone(R.id.fl_journey_manage,false);
            helper.setVisible(R.id.tv_msgcount,false);
        }

        // getStringCheckNull supplies "--" as the fallback text for the flight number.
        helper.setText(R.id.tv_fNum,""+StringUtils.getStringCheckNull(item.getFnum(),"--"));

        final String shareFlightNo = item.getShareFlightNo();
        LinearLayout llShareContainer = helper.getView(R.id.ll_share_container);

        // The container is cleared in both branches because the holder may still hold share rows
        // from an earlier journey; without it rows would pile up on each rebind.
        if(StringUtils.isEmpty(shareFlightNo)){
            helper.setGone(R.id.tv_share_tag,false);
            llShareContainer.removeAllViews();
        }else {
            helper.setGone(R.id.tv_share_tag,true);

            llShareContainer.removeAllViews();
            // Each comma-separated code gets its own inflated row, e.g. "AB123,CD456" gives two
            // rows, each labelled "共享航班 " plus its code and given the icon FlightIconTool resolves
            // from that code.
            String[] split = shareFlightNo.split(",");

            if(split!= null){
                for (int i = 0; i < split.length; i++) {
                    String shareNo = split[i];
                    // Inflated with a null parent, so layout params from the row's root XML are
                    // not applied and addView gives it the container's defaults.
                    View view = LayoutInflater.from(context).inflate(R.layout.flightinfo_item_share_no, null);
                    TextView tvShareNo = view.findViewById(R.id.tv_share_no);
                    ImageView ivCompanyIcon = view.findViewById(R.id.iv_airport_companny_icon);
                    // 设置航空公司图片
                    ivCompanyIcon.setBackgroundResource(FlightIconTool.getIconResourceID(context,shareNo));

                    tvShareNo.setText("共享航班 "+shareNo);
                    llShareContainer.addView(view);
                }
            }


        }

        ArrayList<FlightInfoRoutesDto> routes = item.getRoutes();

        // The first route leg supplies departure data and the last supplies arrival data; with a
        // single leg both come from the same element.
        if(routes != null && !routes.isEmpty()){
            final  FlightInfoRoutesDto takeOffInfo = routes.get(0);
            final  FlightInfoRoutesDto arriveInfo  = routes.get(routes.size()-1);

            // The date is always taken from the planned take-off, whatever the real or altered
            // times are.
            helper.setText(R.id.tv_date,StringUtils.getStringCheckNull(""+ DateTool.getYMDFROMT(takeOffInfo.getPlanTakeOff()),"--"));

            // 处理起飞和到达时间
            String showTakeOffTime = null;
            String showArriveTime = null;
            // Take-off time prefers the real time, then the altered time, then the planned one;
            // e.g. a null real time with an altered time set shows the altered time as formatted
            // by getHMFROMT. If formatting throws, the trace is printed and the value stays null.
            if(takeOffInfo.getRealTakeOff()!=null){
                try {
                    showTakeOffTime = StringUtils.getStringCheckNull(DateTool.getHMFROMT(takeOffInfo.getRealTakeOff()),"--:--");
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }else if(takeOffInfo.getAlterTakeOff()!=null){
                try {
                    showTakeOffTime = StringUtils.getStringCheckNull(DateTool.getHMFROMT(takeOffInfo.getAlterTakeOff()),"--:--");
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }else {
                try {
                    showTakeOffTime = StringUtils.getStringCheckNull(DateTool.getHMFROMT(takeOffInfo.getPlanTakeOff()),"--:--");
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            // Landing time follows the same real, altered, planned order, read from the last leg.
            if(arriveInfo.getRealLanding()!=null){
                try {
                    showArriveTime = StringUtils.getStringCheckNull(DateTool.getHMFROMT(arriveInfo.getRealLanding()),"--:--");
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }else if(arriveInfo.getAlterLanding()!=null){
                try {
                    showArriveTime = StringUtils.getStringCheckNull(DateTool.getHMFROMT(arriveInfo.getAlterLanding()),"--:--");
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }else {
                try {
                    showArriveTime = StringUtils.getStringCheckNull(DateTool.getHMFROMT(arriveInfo.getPlanLanding()),"--:--");
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            helper.setText(R.id.tv_above_take_off_time,showTakeOffTime);
            helper.setText(R.id.tv_arrive_time,showArriveTime);

            String arriveInfoName = arriveInfo.getName();
            // Only when the arrival name is exactly "青岛" is the flight's terminal appended, with
            // "--" when the terminal is missing; any other name is shown alone.
            if(arriveInfoName!=null && arriveInfoName.equals("青岛")){
                helper.setText(R.id.tv_arrive_city,StringUtils.getStringCheckNull(arriveInfo.getName(),"--")+StringUtils.getStringCheckNull(item.getTerminal(),"--"));
            }else {
                helper.setText(R.id.tv_arrive_city,""+StringUtils.getStringCheckNull(arriveInfo.getName(),"--"));
            }
            helper.setText(R.id.tv_arrive_icao,""+StringUtils.getStringCheckNull(arriveInfo.getAirportIata(),"--"));


            String takeOffCityName = takeOffInfo.getName();
            // Same terminal rule for the departure side; both sides read the one terminal field of
            // the flight, not a per-leg value.
            if(takeOffCityName!=null && takeOffCityName.equals("青岛")){
                helper.setText(R.id.tv_above_take_off_city,StringUtils.getStringCheckNull(takeOffInfo.getName(),"--")+StringUtils.getStringCheckNull(item.getTerminal(),"--"));
            }else {
                helper.setText(R.id.tv_above_take_off_city,""+StringUtils.getStringCheckNull(takeOffInfo.getName(),"--"));
            }
            helper.setText(R.id.tv_take_off_icao,""+StringUtils.getStringCheckNull(takeOffInfo.getAirportIata(),"--"));

        }else {
            // With no routes every route-derived field is reset to a placeholder, so a reused row
            // shows no times or cities from an earlier journey.
            helper.setText(R.id.tv_date,"--");
            helper.setText(R.id.tv_above_take_off_time,"--:--");
            helper.setText(R.id.tv_arrive_time,"--:--");
            helper.setText(R.id.tv_above_take_off_city,"--");
            helper.setText(R.id.tv_take_off_icao,"--");
            helper.setText(R.id.tv_arrive_city,"--");
            helper.setText(R.id.tv_arrive_icao,"--");
        }

        // 设置航空公司图片
        helper.setBackgroundRes(R.id.iv_airport_companny_icon,FlightIconTool.getIconResourceID(context,item.getAirlineCompanyIata()));
        // 设置关注类型（乘/接/送）
        helper.setVisible(R.id.tv_isCare,true);
        // Follower types 0, 2 and 1 map to "乘", "接" and "送", each with its own background; for any
        // other value the tag is made visible but its text and background are not set here.
        if (journeyDto.getFollowerType() == 0){
            helper.setText(R.id.tv_isCare,"乘");
            helper.setBackgroundRes(R.id.tv_isCare, R.drawable.flightinfo_shape_bg_flight_passenger);
        } else if (journeyDto.getFollowerType() == 2){
            helper.setText(R.id.tv_isCare,"接");
            helper.setBackgroundRes(R.id.tv_isCare, R.drawable.flightinfo_shape_bg_flight_meeter);
        } else if (journeyDto.getFollowerType() == 1){
            helper.setText(R.id.tv_isCare,"送");
            helper.setBackgroundRes(R.id.tv_isCare, R.drawable.flightinfo_shape_bg_flight_feeder);
        }
        //设置飞行时长
        helper.setText(R.id.tv_long_filght_time,StringUtils.getStringCheckNull(item.getFltTime(),"--"));
        //设置航空公司中文名称
        helper.setText(R.id.tv_f_companey_name_cn,StringUtils.getStringCheckNull(item.getAirlineCompany(),"--"));

        // Status text falls back to "暂无状态"; the same label is then recoloured below by the raw
        // status value.
        helper.setText(R.id.tv_flight_state,StringUtils.getStringCheckNull(item.getFstate(),"暂无状态"));
        final RoundTextView tvFlightState = helper.getView(R.id.tv_flight_state);
        tvFlightState.getDelegate().setCornerRadius(10);

        //根据航班实际状态加载不同的色值
        if(StringUtils.isEmpty(item.getFstate())){
            helper.setVisible(R.id.tv_flight_state,true);
            tvFlightState.getDelegate().setBackgroundColor(context.getResources().getColor(R.color.bg_fbdfcf));
            tvFlightState.setTextColor(context.getResources().getColor(R.color.textcolor_f19460));
        }else {
            helper.setVisible(R.id.tv_flight_state,true);
            switch (item.getFstate()){
                case "到达":
                    tvFlightState.getDelegate().setBackgroundColor(context.getResources().getColor(R.color.bg_ccf3f7));
                    tvFlightState.setTextColor(context.getResources().getColor(R.color.textcolor_02c3d7));
                    break;
                case "起飞":
                    tvFlightState.getDelegate().setBackgroundColor(context.getResources().getColor(R.color.bg_c6ddfd));
                    tvFlightState.setTextColor(context.getResources().getColor(R.color.textcolor_5d9ffa));
                    break;
                case "计划":
                    tvFlightState.getDelegate().setBackgroundColor(context.getResources().getColor(R.color.bg_cbd7e1));
                    tvFlightState.setTextColor(context.getResources().getColor(R.color.white));
                    break;
                default:
                    tvFlightState.getDelegate().setBackgroundColor(context.getResources().getColor(R.color.bg_fbdfcf));
                    tvFlightState.setTextColor(context.getResources().getColor(R.color.textcolor_f19460));
                    break;
            }
        }
        // 异常状态
        final RoundTextView tvAbnormalFlightState = helper.getView(R.id.tv_flight_abnormal_state);
        tvAbnormalFlightState.getDelegate().setCornerRadius(10);

        // The abnormal label is GONE when there is no abnormal state; otherwise it shows the text
        // with the same colour pair as the default status.
        if(StringUtils.isEmpty(item.getAbnormalState())){
            helper.setGone(R.id.tv_flight_abnormal_state,false);
        }else {
            helper.setGone(R.id.tv_flight_abnormal_state,true);
            helper.setText(R.id.tv_flight_abnormal_state,StringUtils.checkNull(item.getAbnormalState()));
            tvAbnormalFlightState.getDelegate().setBackgroundColor(context.getResources().getColor(R.color.bg_fbdfcf));
            tvAbnormalFlightState.setTextColor(context.getResources().getColor(R.color.textcolor_f19460));
        }

    }
}
