/*
 * Binds followed flights (InterestedFlight) into the shared flight result row layout through
 * BaseQuickAdapter, which calls convert once for each row it shows. Each bind first sets the role
 * badge from the user type. It then writes the flight number, times, duration and state from the
 * nested FlightDto, and finally the departure and arrival city names and codes from the item's own
 * city objects. Because rows are recycled, every view is written on every bind, including in the
 * clearing branches.
 */
package com.galvera.module_flightinfo.flightquery.adapter;

import android.support.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.galvera.libutils.common.DateTool;
import com.galvera.libutils.common.StringUtils;
import com.galvera.module_flightinfo.R;
import com.galvera.module_flightinfo.flightquery.bean.dto.FlightDto;
import com.galvera.module_flightinfo.flightquery.bean.entity.InterestedFlight;

import java.util.List;

public class FlightFollowAdapter extends BaseQuickAdapter<InterestedFlight, BaseViewHolder> {

    private boolean isFollow;

    private int isTrip;


    /**
     * Starts with a null list, which BaseQuickAdapter replaces with an empty list, so rows appear
     * only once data is supplied through the base adapter.
     */
    public FlightFollowAdapter(boolean isFollow, int layoutResId, int isTrip) {
        super(R.layout.flightinfo_item_flight_result,null);
        this.isFollow = isFollow;
        this.isTrip = isTrip;

    }

    public FlightFollowAdapter(boolean isFollow, int layoutResId, @Nullable List<InterestedFlight> data, int isTrip) {
        super(R.layout.flightinfo_item_flight_result,data);
        this.isFollow = isFollow;
        this.isTrip = isTrip;
    }

    @Override
    protected void convert(BaseViewHolder helper, InterestedFlight item) {
        // The badge is made visible on every bind so that a recycled row never keeps an earlier
        // visibility.
        helper.setVisible(R.id.tv_isCare,true);
        // The user type picks the badge: 1, 2 and 3 each get a one-character label and their own
        // background drawable (passenger, meeter, feeder).
        if (item.getUserType() == 1) {
            helper.setText(R.id.tv_isCare,"乘");
            helper.setBackgroundRes(R.id.tv_isCare,R.drawable.flightinfo_shape_bg_flight_passenger);
        } else if(item.getUserType() == 2) {
            helper.setText(R.id.tv_isCare, "接");
            helper.setBackgroundRes(R.id.tv_isCare,R.drawable.flightinfo_shape_bg_flight_meeter);
        } else if(item.getUserType() == 3) {
            helper.setText(R.id.tv_isCare,"送");
            helper.setBackgroundRes(R.id.tv_isCare,R.drawable.flightinfo_shape_bg_flight_feeder);
        } else {
            // Any user type other than 1, 2 or 3 gets only the follow selector background. Its
            // text is cleared here.
            helper.setText(R.id.tv_isCare, "");
            helper.setBackgroundRes(R.id.tv_isCare,R.drawable.flightinfo_selector_icon_follow);
        }
        // The nested flight is used without a null check, so each item must carry a FlightDto.
        FlightDto flight = item.getFlight();

        helper.setText(R.id.tv_fNum, ""+flight.getFnum());
        // DateTool formats the flight's raw take-off value. The arrival line below uses only the
        // real-arrival field, with no fallback to planned or altered times.
        helper.setText(R.id.tv_above_take_off_time, ""+DateTool.getYMDHMDFROMT(flight.getTakeoffTime()));
        // The take-off city fields are written only when a city object is present. Otherwise those
        // views are cleared.
        if (item.getTakeOffCity() != null) {
            helper.setText(R.id.tv_above_take_off_city,""+ StringUtils.checkNull(item.getTakeOffCity().getCn()));
            helper.setText(R.id.tv_take_off_icao,""+StringUtils.checkNull(item.getTakeOffCity().getIata()));
        } else {
            helper.setText(R.id.tv_above_take_off_city, "");
            helper.setText(R.id.tv_take_off_icao, "");
        }
        helper.setText(R.id.tv_long_filght_time, StringUtils.checkNull(item.getFlight().getFltTime()));
        helper.setText(R.id.tv_flight_state,""+flight.getFstate());
        helper.setText(R.id.tv_arrive_time, ""+DateTool.getYMDHMDFROMT(flight.getThisArriveReal()));

        // The arrival city follows the same rule as take-off and is cleared when null.
        if (item.getLandCity() != null) {
            helper.setText(R.id.tv_arrive_city, ""+StringUtils.checkNull(item.getLandCity().getCn()));
            helper.setText(R.id.tv_arrive_icao, ""+StringUtils.checkNull(item.getLandCity().getIata()));
        } else {
            helper.setText(R.id.tv_arrive_city, "");
            helper.setText(R.id.tv_arrive_icao, "");
        }

    }
}
