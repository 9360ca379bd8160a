/*
 * Binds one flight search result row. convert casts each list item to FlightDto and hands it to
 * bindFlight, which fills in the airline logo, flight number, date, departure and arrival times
 * and cities, flight duration and two status badges. The follow area appears only when the adapter
 * was built with mode 1; its label, background and icon then follow the flight's isJourney flag.
 * Departure data is read from the first route and arrival data from the last, and each time uses
 * the best one available: real, then altered, then planned. Taps on the follow area reach the host
 * through the base adapter's child click callback.
 */
package com.galvera.module_flightinfo.flightquery.adapter;

import android.content.Context;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.flyco.roundview.RoundTextView;
import com.galvera.libutils.common.DateTool;
import com.galvera.libutils.common.FlightIconTool;
import com.galvera.libutils.common.StringUtils;
import com.galvera.module_flightinfo.R;
import com.galvera.module_flightinfo.flightquery.bean.dto.FlightDto;
import com.galvera.module_flightinfo.flightquery.bean.dto.FlightInfoRoutesDto;

import java.util.ArrayList;

/**
 * describe 航班查询结果适配器
 */

public class FlightResultAdapter extends BaseQuickAdapter {

    /**
     * Set once in the constructor. Only the value 1 makes bindFlight show the follow area.
     */
    private int mode;

    /**
     * Used while binding to resolve the airline icon resource and the badge colours.
     */
    private Context context;
    /**
     * mode 为 1 时显示关注按钮，否则隐藏
     */
    public FlightResultAdapter(Context context, int pos, int mode){
        // The adapter starts with no data, so rows come only from data given to the base adapter
        // later.
        super(R.layout.flightinfo_item_flight_result,null);
        this.context=context;
        this.mode=mode;
    }

    @Override
    protected void convert(BaseViewHolder helper, Object item) {
        // Each item is cast to FlightDto, so the adapter's data may hold only FlightDto objects;
        // any other type throws ClassCastException here.
        bindFlight(helper,(FlightDto)item);
    }


    /**
     * Called once per bound row. Fields that depend on routes get "--" or "--:--" texts when the
     * flight has no routes.
     */
    protected void bindFlight(BaseViewHolder viewHolder, FlightDto flight){
        // In BaseViewHolder, setGone(id, true) makes the view visible and false makes it gone. So
        // the follow area starts visible, and registering it here lets the host receive its taps.
        viewHolder.setGone(R.id.ll_follow,true);
        viewHolder.addOnClickListener(R.id.ll_follow);

        // With mode 1, isJourney true gives the 已关注 label with the followed background and icon,
        // and false gives 关注 with the unfollowed ones. Any other mode hides the area.
        if(mode == 1){
            viewHolder.setGone(R.id.ll_follow,true);
            if(flight.isJourney()){
                viewHolder.setText(R.id.tv_follow,"已关注");
                viewHolder.setBackgroundRes(R.id.ll_follow,R.mipmap.flightinfo_flight_item_right_02);
                viewHolder.setImageResource(R.id.iv_followed,R.mipmap.flightinfo_icon_followed);
            }else{
                viewHolder.setText(R.id.tv_follow, "关注");
                viewHolder.setBackgroundRes(R.id.ll_follow, R.mipmap.flightinfo_flight_item_right_01);
                viewHolder.setImageResource(R.id.iv_followed,R.mipmap.flightinfo_icon_nofollowed);
            }
        }else{
            viewHolder.setGone(R.id.ll_follow,false);
        }

            // The logo is looked up from the airline's IATA code and set as the view background,
            // not as an image source.
            viewHolder.setBackgroundRes(R.id.iv_airport_companny_icon, FlightIconTool.getIconResourceID(this.context, flight.getAirlineCompanyIata()));

            // getStringCheckNull receives "--" as its fallback for the flight number.
            viewHolder.setText(R.id.tv_fNum, StringUtils.getStringCheckNull(flight.getFnum() + "", "--"));

            ArrayList<FlightInfoRoutesDto> routes = flight.getRoutes();
            // A null or empty route list goes to the placeholder branch. A list with one route
            // makes first and last the same object, so departure and arrival are both read from
            // that one route.
            if (routes != null && routes.size() > 0) {
                FlightInfoRoutesDto flight_first = routes.get(0);
                FlightInfoRoutesDto flight_last = routes.get(routes.size() - 1);
                // The date shown always comes from the first route's planned take-off, even when a
                // real or altered time exists.
                viewHolder.setText(R.id.tv_this_take_time, StringUtils.getStringCheckNull(DateTool.getYMDFROMT(flight_first.getPlanTakeOff()) + "", "--"));

                /**
                 * 起飞时间：起飞时间逻辑为实际起飞时间>预计起飞时间>计划起飞时间
                 * 到达时间：取目的地航班是实际到达时间>预计到达时间>计划到达时间
                 * */
                String takeOffTime = null;
                String arriveTime = null;

                // The choice between times tests only for null. For example, if the real time is
                // null and the altered time is set, the altered time is formatted by getHMFROMT.
                // If formatting throws, the stack trace is printed and takeOffTime stays null.
                if (flight_first.getRealTakeOff() != null) {
                    try {
                        takeOffTime = StringUtils.getStringCheckNull(DateTool.getHMFROMT(flight_first.getRealTakeOff()), "--:--");
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                } else if (flight_first.getAlterTakeOff() != null) {
                    try {
                        takeOffTime = StringUtils.getStringCheckNull(DateTool.getHMFROMT(flight_first.getAlterTakeOff()), "--:--");
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                } else {
                    try {
                        takeOffTime = StringUtils.getStringCheckNull(DateTool.getHMFROMT(flight_first.getPlanTakeOff()), "--:--");
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }

                // Arrival follows the same real, altered, planned order, but uses the last route's
                // landing times, so a multi-route flight shows its final stop.
                if (flight_last.getRealLanding() != null) {
                    try {
                        arriveTime = StringUtils.getStringCheckNull(DateTool.getHMFROMT(flight_last.getRealLanding()), "--:--");
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                } else if (flight_last.getAlterLanding() != null) {
                    try {
                        arriveTime = StringUtils.getStringCheckNull(DateTool.getHMFROMT(flight_last.getAlterLanding()), "--:--");
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                } else {
                    try {
                        arriveTime = StringUtils.getStringCheckNull(DateTool.getHMFROMT(flight_last.getPlanLanding()), "--:--");
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }

                // takeOffTime is passed as it stands, so it may be null when every formatting
                // attempt failed.
                viewHolder.setText(R.id.tv_above_take_off_time, takeOffTime);

                // Only when the route name is exactly 青岛 is the flight's terminal appended right
                // after the city name, with "--" given as the terminal's fallback. Any other city
                // shows its name alone.
                if (flight_first.getName() != null && flight_first.getName().equals("青岛")) {
                    viewHolder.setText(R.id.tv_above_take_off_city, StringUtils.getStringCheckNull(flight_first.getName(), "--") + StringUtils.getStringCheckNull(flight.getTerminal(), "--"));
                } else {
                    viewHolder.setText(R.id.tv_above_take_off_city, StringUtils.getStringCheckNull(flight_first.getName(), "--") + "");
                }
                viewHolder.setText(R.id.tv_take_off_icao, StringUtils.getStringCheckNull(flight_first.getAirportIata(), "--") + "");


                viewHolder.setText(R.id.tv_arrive_time, arriveTime);

                // The arrival city follows the same 青岛 terminal rule, but uses the last route's
                // name.
                if (flight_last.getName() != null && flight_last.getName().equals("青岛")) {
                    viewHolder.setText(R.id.tv_arrive_city, StringUtils.getStringCheckNull(flight_last.getName(), "--") + StringUtils.getStringCheckNull(flight.getTerminal(), "--"));
                } else {
                    viewHolder.setText(R.id.tv_arrive_city, StringUtils.getStringCheckNull(flight_last.getName(), "--") + "");
                }
                viewHolder.setText(R.id.tv_arrive_icao, StringUtils.getStringCheckNull(flight_last.getAirportIata(), "--") + "");

            } else {

                // With no routes, both times show "--:--" and both cities and airport codes show
                // "--".
                viewHolder.setText(R.id.tv_above_take_off_time,"--:--");
                viewHolder.setText(R.id.tv_arrive_time,"--:--");
                viewHolder.setText(R.id.tv_above_take_off_city,"--");
                viewHolder.setText(R.id.tv_take_off_icao,"--");
                viewHolder.setText(R.id.tv_arrive_city,"--");
                viewHolder.setText(R.id.tv_arrive_icao,"--");
            }

            // The duration falls back to "--". The state text on the next line falls back to 暂无状态.
            viewHolder.setText(R.id.tv_long_filght_time,StringUtils.getStringCheckNull(flight.getFltTime(), "--"));
            //显示航班运行状态
            viewHolder.setText(R.id.tv_flight_state,StringUtils.getStringCheckNull(flight.getFstate(), "暂无状态"));
            // The badge is rebuilt on every bind: corner radius 10, then colours picked from the
            // state text.
            RoundTextView roundTextView_flight_state = (RoundTextView)viewHolder.getView(R.id.tv_flight_state);
            roundTextView_flight_state.getDelegate().setCornerRadius(10);
            // An empty state uses the same orange pair, bg_fbdfcf on textcolor_f19460, as the
            // switch's default case. The badge stays visible in both branches.
            if (StringUtils.isEmpty(flight.getFstate())) {
                viewHolder.setVisible(R.id.tv_flight_state,true);
                roundTextView_flight_state.getDelegate().setBackgroundColor(context.getResources().getColor(R.color.bg_fbdfcf));
                roundTextView_flight_state.setTextColor(context.getResources().getColor(R.color.textcolor_f19460));
            } else {
                viewHolder.setVisible(R.id.tv_flight_state,true);
                // The states 计划, 起飞 and 到达 each get their own background and text colour. Any
                // other state text falls through to the default orange pair.
                switch (flight.getFstate()) {
                    case "计划":
                        roundTextView_flight_state.getDelegate().setBackgroundColor(context.getResources().getColor(R.color.bg_cbd7e1));
                        roundTextView_flight_state.setTextColor(context.getResources().getColor(R.color.white));
                        break;
                    case "起飞":
                        roundTextView_flight_state.getDelegate().setBackgroundColor(context.getResources().getColor(R.color.bg_c6ddfd));
                        roundTextView_flight_state.setTextColor(context.getResources().getColor(R.color.textcolor_5d9ffa));
                        break;
                    case "到达":
                        roundTextView_flight_state.getDelegate().setBackgroundColor(context.getResources().getColor(R.color.bg_ccf3f7));
                        roundTextView_flight_state.setTextColor(context.getResources().getColor(R.color.textcolor_02c3d7));
                        break;
                    default:
                        roundTextView_flight_state.getDelegate().setBackgroundColor(context.getResources().getColor(R.color.bg_fbdfcf));
                        roundTextView_flight_state.setTextColor(context.getResources().getColor(R.color.textcolor_f19460));
                        break;
                }
            }

            //异常状态
            RoundTextView roundTextView_flight_abnormal_state = (RoundTextView)viewHolder.getView(R.id.tv_flight_abnormal_state);
            roundTextView_flight_abnormal_state.getDelegate().setCornerRadius(10);
            // The abnormal badge is gone when the state is empty. Otherwise it shows the state
            // text in the same orange colours.
            if (StringUtils.isEmpty(flight.getAbnormalState())) {
                viewHolder.setGone(R.id.tv_flight_abnormal_state,false);
            } else {
                viewHolder.setGone(R.id.tv_flight_abnormal_state,true);
                viewHolder.setText(R.id.tv_flight_abnormal_state,StringUtils.checkNull(flight.getAbnormalState()));
                roundTextView_flight_abnormal_state.getDelegate().setBackgroundColor(context.getResources().getColor(R.color.bg_fbdfcf));
                roundTextView_flight_abnormal_state.setTextColor(context.getResources().getColor(R.color.textcolor_f19460));
            }
    }

}
