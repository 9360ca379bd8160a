/*
 * Binds one row per hotel arrangement for a delayed-flight service, showing the hotel name, the
 * venue, a supplementary flight with its planned departure, and a summary of the dispatched buses.
 * getItemCount and onBindViewHolder read the list given to the constructor directly, so changes to
 * that list appear only after the owner notifies the adapter. Tapping the bus area opens a
 * HotelBusDialog with the full bus list, but only when at least one bus exists.
 */
package com.galvera.module_flightinfo.flightquery.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.galvera.libutils.common.DateTimeUtils;
import com.galvera.libutils.common.StringUtils;
import com.galvera.module_flightinfo.R;
import com.galvera.module_flightinfo.flightquery.bean.dto.DelayServiceHotelDto;
import com.galvera.module_flightinfo.flightquery.ui.custom.dialog.HotelBusDialog;

import java.util.List;

public class FlightDelayHotelDetailAdapter extends RecyclerView.Adapter<FlightDelayHotelDetailAdapter.MyViewHolder> {
    /**
     * Backing rows, stored by reference rather than copied; getItemCount calls size() on it, so it
     * must not be null.
     */
    private List<DelayServiceHotelDto> list;
    /**
     * Kept so the bus tap can build its HotelBusDialog, which takes this Context.
     */
    private Context context;
    private LayoutInflater inflater;

    public FlightDelayHotelDetailAdapter(Context context, List<DelayServiceHotelDto> list) {
        this.context = context;
        this.list = list;
        inflater = LayoutInflater.from(context);
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = inflater.inflate(R.layout.flightinfo_adapter_service_delay_hotel_detail, parent, false);
        return new MyViewHolder(view);
    }

    @Override
    public void onBindViewHolder(MyViewHolder holder, int position) {
        DelayServiceHotelDto delayServiceHotelDto = list.get(position);
        // A null hotel name or venue falls back to two dashes through getStringCheckNull.
        holder.tvName.setText(StringUtils.getStringCheckNull(delayServiceHotelDto.getHotel().getName(),"--"));
        holder.tvLocation.setText(StringUtils.getStringCheckNull(delayServiceHotelDto.getVenue(),"--"));
        // The flight number decides both texts. With a number, the time line shows either a fixed
        // no-planned-time note or the planned time converted from yyyy-MM-dd HH:mm:ss to a
        // month-day-hour-minute pattern inside fixed wording. Without a number, it shows a fixed
        // "none" text and clears the time, so a recycled row keeps no earlier value.
        if(delayServiceHotelDto.getFlightNo() != null){
            holder.tvSupplementFno.setText(delayServiceHotelDto.getFlightNo());
            holder.tvSupplementTime.setText(StringUtils.isEmpty(delayServiceHotelDto.getFlightTime())?"(无计划起飞时间)":"(计划"+ DateTimeUtils.stringToString(delayServiceHotelDto.getFlightTime(),"yyyy-MM-dd HH:mm:ss","MM月dd日HH时mm分")+"起飞)");
        }else {
            holder.tvSupplementFno.setText("无");
            holder.tvSupplementTime.setText("");
        }

        holder.llSupplementFlight.setOnClickListener(view -> {
        });

        // Only the first bus's plate is shown, followed by the total count. For example, three
        // buses give the first plate, the joining text and 3. A null or empty list shows the fixed
        // "none" text.
        if(delayServiceHotelDto.getBusesForDispatch() != null && delayServiceHotelDto.getBusesForDispatch().size()>0){
            holder.tvSupplementBus.setText(delayServiceHotelDto.getBusesForDispatch().get(0).getBusArrangement().getBusInfo().getPlateNo()+"等"+ delayServiceHotelDto.getBusesForDispatch().size()+"辆");
        }else {
            holder.tvSupplementBus.setText("无");
        }
        // The listener repeats the non-empty check, so a tap on a row without buses does nothing
        // instead of opening a dialog.
        holder.llSupplementBus.setOnClickListener(view -> {
            if(delayServiceHotelDto.getBusesForDispatch() != null && delayServiceHotelDto.getBusesForDispatch().size()>0){
                HotelBusDialog hotelBusDialog=new HotelBusDialog(context,delayServiceHotelDto.getBusesForDispatch());
                hotelBusDialog.show();
            }
        });
    }

    @Override
    public int getItemCount() {
        return list.size();
    }

    /**
     * Looks up each row's views once, when the row is inflated, so binding only sets text and
     * listeners.
     */
    class MyViewHolder extends RecyclerView.ViewHolder{
        TextView tvName;
        TextView tvLocation;
        LinearLayout llSupplementFlight;
        LinearLayout llSupplementBus;
        TextView tvSupplementFno;
        TextView tvSupplementTime;
        TextView tvSupplementBus;

        public MyViewHolder(View itemView) {
            super(itemView);
            tvName=itemView.findViewById(R.id.tv_name);
            tvLocation=itemView.findViewById(R.id.tv_location);
            llSupplementFlight=itemView.findViewById(R.id.ll_supplement_flight);
            llSupplementBus=itemView.findViewById(R.id.ll_supplement_bus);
            tvSupplementFno=itemView.findViewById(R.id.tv_supplement_fno);
            tvSupplementTime=itemView.findViewById(R.id.tv_supplement_time);
            tvSupplementBus=itemView.findViewById(R.id.tv_supplement_bus);
        }
    }
}
