/*
 * Renders FlightDto search results into the flight result row, using the Context to look up
 * airline icons and colour resources. isTrip is fixed at construction and decides whether the
 * follow panel is shown and marked. The panel's click is registered as a child click, so the
 * hosting screen handles follow toggling through BaseQuickAdapter's item-child-click listener.
 * Departure data comes from the first route leg and arrival data from the last, each time chosen
 * as real, then altered, then planned. The state and abnormal-state labels are coloured by their
 * text, and every view is reset on each bind because rows are recycled.
 */
package com.galvera.module_flightinfo.flightquery.adapter;

import android.content.Context;
import android.support.annotation.Nullable;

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
import java.util.List;

public class FlightQueryResultAdapter extends BaseQuickAdapter<FlightDto, BaseViewHolder> {

    private Context context;

    /**
     * Only the value 1 shows the follow panel; any other value hides it.
     */
    private int isTrip;


    public FlightQueryResultAdapter(Context context, int layoutResId, int isTrip) {
        super(R.layout.flightinfo_item_flight_result,null);
        this.context = context;
        this.isTrip = isTrip;

    }

    public FlightQueryResultAdapter(Context context, int layoutResId, @Nullable List<FlightDto> data, int isTrip) {
        super(R.layout.flightinfo_item_flight_result,data);
        this.context = context;
        this.isTrip = isTrip;
    }

    @Override
    protected void convert(BaseViewHolder helper, FlightDto item) {

        // The panel is made visible and its click registered before the isTrip check. That check
        // may hide it again with GONE, so the panel then takes no space.
        helper.setGone(R.id.ll_follow,true);
        helper.addOnClickListener(R.id.ll_follow);


        if (isTrip == 1) { //航班行程，显示关注状态标识
            helper.setGone(R.id.ll_follow,true);
           // isJourney chooses between the followed and unfollowed text, background and icon. Both
           // branches write all three, so a recycled row switches cleanly.
           if(item.isJourney()) {
               helper.setText(R.id.tv_follow,"已关注");
               helper.setBackgroundRes(R.id.ll_follow,R.mipmap.flightinfo_flight_item_right_02);
               helper.setImageResource(R.id.iv_followed,R.mipmap.flightinfo_icon_followed);
           } else {
               helper.setText(R.id.tv_follow,"关注");
               helper.setBackgroundRes(R.id.ll_follow,R.mipmap.flightinfo_flight_item_right_01);
               helper.setImageResource(R.id.iv_followed,R.mipmap.flightinfo_icon_nofollowed);
           }
        } else { // 其它地方不显示状态
            helper.setGone(R.id.ll_follow,false);
        }

        // The airline logo is looked up by the airline's IATA code and set as the image view's
        // background.
        helper.setBackgroundRes(R.id.iv_airport_companny_icon, FlightIconTool.getIconResourceID(context,item.getAirlineCompanyIata()));
        helper.setText(R.id.tv_fNum, StringUtils.getStringCheckNull(item.getFnum()+"","--"));

        ArrayList<FlightInfoRoutesDto> routes = item.getRoutes();

        // A null or empty route list falls to the else branch, which fills every time with --:--
        // and every place with --.
        if (routes != null && routes.size() > 0) {

            // With one leg, first and last are the same element. With three legs, index 0 supplies
            // departure and index 2 arrival, so intermediate stops are not shown.
            FlightInfoRoutesDto takeOffInfo = routes.get(0);

            FlightInfoRoutesDto arriveInfo = routes.get(routes.size() - 1);

            // The date line always uses the planned take-off, even when a real or altered time is
            // shown below it.
            helper.setText(R.id.tv_this_take_time, StringUtils.getStringCheckNull("" + DateTool.getYMDFROMT(takeOffInfo.getPlanTakeOff()),"--"));

            String takeOffTime = null;

            String arriveTime = null;
            //出发时间取值问题
            if (takeOffInfo.getRealTakeOff() != null) {
                try {
                    takeOffTime = StringUtils.getStringCheckNull(DateTool.getHMFROMT(takeOffInfo.getRealTakeOff()),"--:--");
                } catch (Exception e) {
                    e.printStackTrace();
                }

            } else if (takeOffInfo.getAlterTakeOff() != null) {
                try {
                    takeOffTime = StringUtils.getStringCheckNull(DateTool.getHMFROMT(takeOffInfo.getAlterTakeOff()),"--:--");
                } catch (Exception e) {
                    e.printStackTrace();
                }

            } else {
                try {
                    takeOffTime = StringUtils.getStringCheckNull(DateTool.getHMFROMT(takeOffInfo.getPlanTakeOff()),"--:--");
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            //到达时间取值问题

            if (arriveInfo.getRealLanding() != null) {
                try {
                    arriveTime = StringUtils.getStringCheckNull(DateTool.getHMFROMT(arriveInfo.getRealLanding()),"--:--");
                } catch (Exception e) {
                    e.printStackTrace();
                }

            } else if (arriveInfo.getAlterLanding() != null) {
                try {
                    arriveTime = StringUtils.getStringCheckNull(DateTool.getHMFROMT(arriveInfo.getAlterLanding()),"--:--");
                } catch (Exception e) {
                    e.printStackTrace();
                }

            } else {
                try {
                    arriveTime = StringUtils.getStringCheckNull(DateTool.getHMFROMT(arriveInfo.getPlanLanding()),"--:--");
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            helper.setText(R.id.tv_above_take_off_time, takeOffTime);

            String takeOffCityName = takeOffInfo.getName();
            // For this one city name only, the flight's terminal is appended to the city text,
            // with -- when the terminal is missing. The same rule is applied to arrival below,
            // using the same item-level terminal.
            if (takeOffCityName != null && takeOffCityName.equals("青岛")) {

                helper.setText(R.id.tv_above_take_off_city, StringUtils.getStringCheckNull(takeOffInfo.getName(),"--") + StringUtils.getStringCheckNull(item.getTerminal(), "--"));
            } else {

                helper.setText(R.id.tv_above_take_off_city, "" + StringUtils.getStringCheckNull(takeOffInfo.getName(),"--"));
            }
            helper.setText(R.id.tv_take_off_icao, "" + StringUtils.getStringCheckNull(takeOffInfo.getAirportIata(),"--"));
            helper.setText(R.id.tv_arrive_time, arriveTime);
            String arriveInfoName = arriveInfo.getName();
            if (arriveInfoName != null && arriveInfoName.equals("青岛")) {
                helper.setText(R.id.tv_arrive_city, StringUtils.getStringCheckNull(arriveInfo.getName(),"--") + StringUtils.getStringCheckNull(item.getTerminal(), "--"));
            } else {
                helper.setText(R.id.tv_arrive_city, "" + StringUtils.getStringCheckNull(arriveInfo.getName(),"--"));
            }
            helper.setText(R.id.tv_arrive_icao, "" + StringUtils.getStringCheckNull(arriveInfo.getAirportIata(),"--"));
        } else {
            helper.setText(R.id.tv_above_take_off_time,"--:--");
            helper.setText(R.id.tv_arrive_time, "--:--");
            helper.setText(R.id.tv_above_take_off_city,"--");
            helper.setText(R.id.tv_take_off_icao,"--");
            helper.setText(R.id.tv_arrive_city,"--");
            helper.setText(R.id.tv_arrive_icao,"--");
        }

        helper.setText(R.id.tv_long_filght_time, StringUtils.getStringCheckNull(item.getFltTime(),"--"));
        helper.setText(R.id.tv_flight_state, StringUtils.getStringCheckNull(item.getFstate(),"暂无状态"));
        // The state view is a RoundTextView, so its fill colour and corner radius are set through
        // its delegate. The radius is set to 10 again on each bind.
        RoundTextView tvFlightState = helper.getView(R.id.tv_flight_state);
        tvFlightState.getDelegate().setCornerRadius(10);
        // An empty state shows the fallback text in the orange pair of colours, the same pair the
        // switch's default uses for unrecognised states.
        if (StringUtils.isEmpty(item.getFstate())) {
            helper.setVisible(R.id.tv_flight_state, true);
            tvFlightState.getDelegate().setBackgroundColor(context.getResources().getColor(R.color.bg_fbdfcf));
            tvFlightState.setTextColor(context.getResources().getColor(R.color.textcolor_f19460));
        } else {
            helper.setVisible(R.id.tv_flight_state, true);

            // Three state texts get their own background and text colours; any other non-empty
            // value falls to the default.
            switch (item.getFstate()) {
                case "起飞":
                    tvFlightState.getDelegate().setBackgroundColor(context.getResources().getColor(R.color.bg_c6ddfd));
                    tvFlightState.setTextColor(context.getResources().getColor(R.color.textcolor_5d9ffa));
                    break;
                case "计划":
                    tvFlightState.getDelegate().setBackgroundColor(context.getResources().getColor(R.color.bg_cbd7e1));
                    tvFlightState.setTextColor(context.getResources().getColor(R.color.white));
                    break;
                case "到达":
                    tvFlightState.getDelegate().setBackgroundColor(context.getResources().getColor(R.color.bg_ccf3f7));
                    tvFlightState.setTextColor(context.getResources().getColor(R.color.textcolor_02c3d7));
                    break;
                default:
                    tvFlightState.getDelegate().setBackgroundColor(context.getResources().getColor(R.color.bg_fbdfcf));
                    tvFlightState.setTextColor(context.getResources().getColor(R.color.textcolor_f19460));
                    break;
            }

        }

        // The abnormal-state label is removed from the layout with GONE when empty, and otherwise
        // shown with its text in the orange colours.
        RoundTextView tvAbnormalFlightState = helper.getView(R.id.tv_flight_abnormal_state);
        tvAbnormalFlightState.getDelegate().setCornerRadius(10);

        if(StringUtils.isEmpty(item.getAbnormalState())){
            helper.setGone(R.id.tv_flight_abnormal_state,false);

        }else{
            helper.setGone(R.id.tv_flight_abnormal_state, true);

            helper.setText(R.id.tv_flight_abnormal_state,StringUtils.checkNull(item.getAbnormalState()));

            tvAbnormalFlightState.getDelegate().setBackgroundColor(context.getResources().getColor(R.color.bg_fbdfcf));
            tvAbnormalFlightState.setTextColor(context.getResources().getColor(R.color.textcolor_f19460));
        }


    }
}
