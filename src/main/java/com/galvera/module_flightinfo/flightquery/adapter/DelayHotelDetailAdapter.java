/*
 * Binds each hotel arranged under a delay service into one row: the hotel name, the venue, an
 * optional supplementary flight with its planned departure, and a summary of the dispatched buses.
 * onBindViewHolder fills the views cached by DelayHotelDetailHolder and wires two click targets.
 * The flight row goes to a handler that does nothing. The bus row goes to showBuses, which opens
 * HotelBusDialog with that item's bus list. The list passed to the constructor is kept as given
 * and read by position.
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

public class DelayHotelDetailAdapter extends RecyclerView.Adapter<DelayHotelDetailAdapter.DelayHotelDetailHolder> {

    /**
     * Kept so showBuses can build HotelBusDialog when a bus row is tapped.
     */
    private Context context;
    private List<DelayServiceHotelDto> items;
    private LayoutInflater inflater;

    public DelayHotelDetailAdapter(Context context, List<DelayServiceHotelDto> items) {
        this.context = context;
        this.items = items;
        this.inflater = LayoutInflater.from(context);
    }

    @Override
    public DelayHotelDetailHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View root = inflater.inflate(R.layout.flightinfo_adapter_service_delay_hotel_detail, parent, false);
        return new DelayHotelDetailHolder(root);
    }

    @Override
    public void onBindViewHolder(DelayHotelDetailHolder holder, int position) {
        final DelayServiceHotelDto item = items.get(position);
        // A null hotel name or venue falls back to the "--" placeholder through
        // StringUtils.getStringCheckNull.
        holder.nameText.setText(StringUtils.getStringCheckNull(item.getHotel().getName(), "--"));
        holder.locationText.setText(StringUtils.getStringCheckNull(item.getVenue(), "--"));
        // A null flight number takes the else branch, which shows the fixed no-flight text and
        // clears the time so a recycled row keeps no earlier time.
        if (item.getFlightNo() != null) {
            holder.flightNoText.setText(item.getFlightNo());
            // An empty planned time gets its own placeholder text. Otherwise the server text in
            // yyyy-MM-dd HH:mm:ss is reformatted as month, day, hour and minute and wrapped in the
            // planned-departure text.
            holder.timeText.setText(StringUtils.isEmpty(item.getFlightTime()) ? "(无计划起飞时间)" : "(计划" + DateTimeUtils.stringToString(item.getFlightTime(), "yyyy-MM-dd HH:mm:ss", "MM月dd日HH时mm分") + "起飞)");
        } else {
            holder.flightNoText.setText("无");
            holder.timeText.setText("");
        }
        holder.flightLayout.setOnClickListener((v) -> onSupplementFlightClick(v));
        // Shows the first bus's plate followed by the bus count, so three buses give the first
        // plate and the number 3. A null or empty list shows the fixed none text.
        if (item.getBusesForDispatch() != null && item.getBusesForDispatch().size() > 0) {
            holder.busText.setText(item.getBusesForDispatch().get(0).getBusArrangement().getBusInfo().getPlateNo() + "等" + item.getBusesForDispatch().size() + "辆");
        } else {
            holder.busText.setText("无");
        }
        // The item is captured final so the dialog opens with the buses of the row that was bound.
        holder.busLayout.setOnClickListener((v) -> showBuses(item, v));
    }

    // Clicking the flight row does nothing.
    private static void onSupplementFlightClick(View view) {
    }

    /**
     * Opens the dialog only when there is at least one bus, so tapping the bus row of an item
     * without buses has no effect.
     */
    private void showBuses(DelayServiceHotelDto item, View view) {
        if (item.getBusesForDispatch() != null && item.getBusesForDispatch().size() > 0) {
            new HotelBusDialog(context, item.getBusesForDispatch()).show();
        }
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    /**
     * Looks up the row's views once per inflated layout, so each bind only sets text and
     * listeners.
     */
    class DelayHotelDetailHolder extends RecyclerView.ViewHolder {

        TextView nameText;
        TextView locationText;
        LinearLayout flightLayout;
        LinearLayout busLayout;
        TextView flightNoText;
        TextView timeText;
        TextView busText;

        public DelayHotelDetailHolder(View itemView) {
            super(itemView);
            nameText = (TextView) itemView.findViewById(R.id.tv_name);
            locationText = (TextView) itemView.findViewById(R.id.tv_location);
            flightLayout = (LinearLayout) itemView.findViewById(R.id.ll_supplement_flight);
            busLayout = (LinearLayout) itemView.findViewById(R.id.ll_supplement_bus);
            flightNoText = (TextView) itemView.findViewById(R.id.tv_supplement_fno);
            timeText = (TextView) itemView.findViewById(R.id.tv_supplement_time);
            busText = (TextView) itemView.findViewById(R.id.tv_supplement_bus);
        }
    }
}
