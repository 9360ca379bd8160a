/*
 * Fills each row of a trip list with one journey's flight: flight number, codeshare numbers, date,
 * departure and arrival times and airports, airline icon and name, flight duration, the user's
 * follow role, and status badges. BaseQuickAdapter calls convert for every row it binds, and
 * convert passes straight to bindJourney. The Context given at construction is kept for inflating
 * codeshare rows, reading colour resources and resolving airline icons. Only journeys marked as
 * executing show the trip-manager button and unread count, and taps on that button reach the
 * adapter's item-child click listener.
 */
package com.galvera.module_flightinfo.mytrip.adapter;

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

/**
 * Binds JourneyDto items into rows whose layout id the caller supplies; that layout must contain
 * every view id bindJourney sets.
 */
public class JourneyAdapter extends BaseQuickAdapter<JourneyDto,BaseViewHolder> {

    /**
     * Used to inflate codeshare rows, read colour resources and resolve airline icon resources for
     * every bind.
     */
    private Context context;

    /**
     * Starts with the given list as the adapter's data; the annotation allows the list to be null.
     */
    public JourneyAdapter( Context context, int layoutResId, @Nullable List<JourneyDto> data) {
        super(layoutResId, data);
        this.context=context;
    }

    /**
     * Starts with no data; rows appear once data is supplied through the base adapter.
     */
    public JourneyAdapter(Context context, int layoutResId) {
        super(layoutResId);
        this.context=context;
    }

    @Override
    protected void convert(BaseViewHolder baseViewHolder, JourneyDto journeyDto) {
        bindJourney(baseViewHolder,journeyDto);
    }

    /**
     * 航程绑定数据
     */
    protected void bindJourney(BaseViewHolder helper, JourneyDto item) {
        // The flight is read with no null check, so every journey must carry one.
        FlightDto flight = item.getFlight();
        String takeOffCity = item.getTakeOffCity();
        String landCity = item.getLandCity();
        String takeOffTime = null;
        String arriveTime = null;
        // In BaseViewHolder, setGone(id, true) shows a view and setGone(id, false) removes it from
        // layout, while setVisible(id, false) hides a view but keeps its space.
        if(item.isExecuting()) {  //判断点击行程   是否显示行程管家
            helper.setGone(R.id.fl_journey_manage,true);
            // A count of 0 hides the unread badge; any other count shows it, e.g. 3 shows "3".
            if(item.getUnreadMessageCount()==0){
                helper.setVisible(R.id.tv_msgcount,false);
                helper.setText(R.id.tv_msgcount,item.getUnreadMessageCount()+"");
            }else{
                helper.setVisible(R.id.tv_msgcount,true);
                //设置未读消息推送条数
                helper.setText(R.id.tv_msgcount,item.getUnreadMessageCount()+"");
            }
            // Registers the button so its taps go to the adapter's item-child click listener with
            // this row's position.
            helper.addOnClickListener(R.id.fl_journey_manage);
        } else {
            helper.setGone(R.id.fl_journey_manage,false);
            helper.setVisible(R.id.tv_msgcount,false);
        }
        helper.setText(R.id.tv_fNum, StringUtils.getStringCheckNull(flight.getFnum(),"--") + ""); //航班号

        String shareFlightNo = flight.getShareFlightNo();

        // The container is emptied on every bind because a recycled row still holds the codeshare
        // rows of the journey it showed last.
        LinearLayout ll_share_container=helper.getView(R.id.ll_share_container);
        // 共享航班
        if(StringUtils.isEmpty(shareFlightNo)){
            helper.setGone(R.id.tv_share_tag,false);
            ll_share_container.removeAllViews();
        }
        else{
            helper.setGone(R.id.tv_share_tag,true);
            ll_share_container.removeAllViews();
            // Codeshare numbers arrive comma-separated and each piece gets its own inflated row,
            // e.g. "AB12,CD34" adds two rows, each with the airline icon looked up from its own
            // number.
            String[] split = shareFlightNo.split(",");
            if(split!=null){

                View shareFlightNumberView;
                int size = split.length;
                for (int i=0;i<size;i++) {
                    String shareNo = split[i];
                    shareFlightNumberView= LayoutInflater.from(context).inflate(R.layout.flightinfo_item_share_no,null);
                    TextView tv_share_no=(TextView) shareFlightNumberView.findViewById(R.id.tv_share_no);
                    ImageView companyIcon=(ImageView) shareFlightNumberView.findViewById(R.id.iv_airport_companny_icon);
                    // 航空公司图标
                    companyIcon.setBackgroundResource(
                            FlightIconTool.getIconResourceID(context, shareNo));
                    tv_share_no.setText("共享航班 "+shareNo);
                    ll_share_container.addView(shareFlightNumberView);
                }
            }
        }

        // The first route gives the departure airport and the last gives the arrival one; with one
        // route both come from the same entry, and stops in between are not shown.
        ArrayList<FlightInfoRoutesDto> routes = flight.getRoutes();
        if(routes != null){
            FlightInfoRoutesDto airportFrom=routes.get(0);
            FlightInfoRoutesDto airportTo=routes.get(routes.size()-1);
            //日期  注意不用应判断无参显示
            helper.setText(R.id.tv_date,StringUtils.getStringCheckNull(DateTool.getYMDFROMT(airportFrom.getPlanTakeOff()) + "","--"));

            // Departure time prefers the actual take-off, then the altered one, then the planned
            // one. For example, with no actual time but an altered one, the altered time is shown
            // as hours and minutes. A formatting exception is printed and leaves the time null.
            if(airportFrom.getRealTakeOff()!=null){
                try {
                    takeOffTime = StringUtils.getStringCheckNull(DateTool.getHMFROMT(airportFrom.getRealTakeOff()),"--:--");
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }else if(airportFrom.getAlterTakeOff()!=null){
                try {
                    takeOffTime = StringUtils.getStringCheckNull(DateTool.getHMFROMT(airportFrom.getAlterTakeOff()),"--:--");
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }else{
                try {
                    takeOffTime = StringUtils.getStringCheckNull(DateTool.getHMFROMT(airportFrom.getPlanTakeOff()),"--:--");
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            // Arrival uses the same order: actual landing, then altered, then planned.
            if(airportTo.getRealLanding()!=null){
                try {
                    arriveTime = StringUtils.getStringCheckNull(DateTool.getHMFROMT(airportTo.getRealLanding()),"--:--");
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }else if(airportTo.getAlterLanding()!=null){
                try {
                    arriveTime = StringUtils.getStringCheckNull(DateTool.getHMFROMT(airportTo.getAlterLanding()),"--:--");
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }else{
                try {
                    arriveTime = StringUtils.getStringCheckNull(DateTool.getHMFROMT(airportTo.getPlanLanding()),"--:--");
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
            //起飞时间
            helper.setText(R.id.tv_above_take_off_time,takeOffTime);
            //到达时间
            helper.setText(R.id.tv_arrive_time,arriveTime);
            //目的城市
            String airportToName = airportTo.getName();
            // Only an airport named 青岛 gets the flight's terminal added to its name, with -- when
            // the terminal is missing.
            if(airportToName!=null&&airportToName.equals("青岛")){
                helper.setText(R.id.tv_arrive_city,StringUtils.getStringCheckNull(airportTo.getName(),"--")+StringUtils.getStringCheckNull(flight.getTerminal(),"--"));
            }else{
                helper.setText(R.id.tv_arrive_city,StringUtils.getStringCheckNull(airportTo.getName(),"--") + "");
            }

            //机场三字码
            helper.setText(R.id.tv_arrive_icao,StringUtils.getStringCheckNull(airportTo.getAirportIata(),"--") + "");

            //出发城市
            String airportFromName = airportFrom.getName();
            // The departure side follows the same terminal rule as the arrival side.
            if(airportFromName!=null&&airportFromName.equals("青岛")){
                helper.setText(R.id.tv_above_take_off_city,StringUtils.getStringCheckNull(airportFrom.getName(),"--")+StringUtils.getStringCheckNull(flight.getTerminal(),"--"));
            }else{
                helper.setText(R.id.tv_above_take_off_city,StringUtils.getStringCheckNull( airportFrom.getName(),"--") + "");
            }

            //机场三字码
            helper.setText(R.id.tv_take_off_icao,StringUtils.getStringCheckNull(airportFrom.getAirportIata(),"--") + "");
        }else{
            //日期  注意不用应判断无参显示
            helper.setText(R.id.tv_date,"--");
            //起飞时间
            helper.setText(R.id.tv_above_take_off_time,"--:--");

            //到达时间
            helper.setText(R.id.tv_arrive_time,"--:--");

            //出发城市
            helper.setText(R.id.tv_above_take_off_city,"--");

            //机场三字码
            helper.setText(R.id.tv_take_off_icao,"--");

            //目的城市
            helper.setText(R.id.tv_arrive_city,"--");

            //机场三字码
            helper.setText(R.id.tv_arrive_icao,"--");

        }

        //航空公司图标
        helper.setBackgroundRes(R.id.iv_airport_companny_icon,FlightIconTool.getIconResourceID(context,flight.getAirlineCompanyIata()));

        // 关注类型( 0 是乘机 1 是送机 2 是接机)
        helper.setVisible(R.id.tv_isCare, true);
        // Follow types 0, 2 and 1 map to the labels 乘, 接 and 送, each with its own background; any
        // other value sets neither text nor background.
        if(item.getFollowerType() == 0) {
            helper.setText(R.id.tv_isCare, "乘");
            helper.setBackgroundRes(R.id.tv_isCare, R.drawable.flightinfo_shape_bg_flight_passenger);
        } else if(item.getFollowerType() == 2) {
            helper.setText(R.id.tv_isCare, "接");
            helper.setBackgroundRes(R.id.tv_isCare, R.drawable.flightinfo_shape_bg_flight_meeter);
        } else if(item.getFollowerType() == 1) {
            helper.setText(R.id.tv_isCare, "送");
            helper.setBackgroundRes(R.id.tv_isCare, R.drawable.flightinfo_shape_bg_flight_feeder);
        }

        //飞行时长
        helper.setText(R.id.tv_long_filght_time,StringUtils.getStringCheckNull(flight.getFltTime(),"--"));

        //航司中文名称
        helper.setText(R.id.tv_f_companey_name_cn,StringUtils.getStringCheckNull(flight.getAirlineCompany(),"--"));

        //航班状态

        helper.setText(R.id.tv_flight_state,StringUtils.getStringCheckNull(flight.getFstate(),"暂无状态"));

        // The status badge is a RoundTextView whose fill colour is set through its delegate; the
        // corner radius is set again on each bind.
        RoundTextView roundTextView = helper.getView(R.id.tv_flight_state);
        roundTextView.getDelegate().setCornerRadius(10);
        // An empty status shows the fallback text in the same colours as an unrecognised status.
        if (StringUtils.isEmpty(flight.getFstate())) {
            helper.setVisible(R.id.tv_flight_state, true);
            roundTextView.getDelegate().setBackgroundColor(context.getResources().getColor(R.color.bg_fbdfcf));
            roundTextView.setTextColor(context.getResources().getColor(R.color.textcolor_f19460));
        } else {
            helper.setVisible(R.id.tv_flight_state, true);
            String fstate = flight.getFstate();

            // The status text must match exactly; any other wording, including extra spaces, falls
            // through to the default colours.
            switch (fstate) {
                case "到达":
                    roundTextView.getDelegate().setBackgroundColor(context.getResources().getColor(R.color.bg_ccf3f7));
                    roundTextView.setTextColor(context.getResources().getColor(R.color.textcolor_02c3d7));
                    break;
                case "起飞":
                    roundTextView.getDelegate().setBackgroundColor(context.getResources().getColor(R.color.bg_c6ddfd));
                    roundTextView.setTextColor(context.getResources().getColor(R.color.textcolor_5d9ffa));
                    break;
                case "计划":
                    roundTextView.getDelegate().setBackgroundColor(context.getResources().getColor(R.color.bg_cbd7e1));
                    roundTextView.setTextColor(context.getResources().getColor(R.color.white));
                    break;
                default:
                    roundTextView.getDelegate().setBackgroundColor(context.getResources().getColor(R.color.bg_fbdfcf));
                    roundTextView.setTextColor(context.getResources().getColor(R.color.textcolor_f19460));
                    break;
            }
        }


        // The abnormal badge is removed from layout when there is no abnormal state; otherwise it
        // shows that text in the colours used for unrecognised flight states.
        RoundTextView abnormalStateView = helper.getView(R.id.tv_flight_abnormal_state);
        abnormalStateView.getDelegate().setCornerRadius(10);
        // 异常
        if(StringUtils.isEmpty(flight.getAbnormalState())) {
            helper.setGone(R.id.tv_flight_abnormal_state, false);
        } else {
            helper.setGone(R.id.tv_flight_abnormal_state, true);
            helper.setText(R.id.tv_flight_abnormal_state, StringUtils.checkNull(flight.getAbnormalState()));
            abnormalStateView.getDelegate().setBackgroundColor(context.getResources().getColor(R.color.bg_fbdfcf));
            abnormalStateView.setTextColor(context.getResources().getColor(R.color.textcolor_f19460));
        }
    }
}
