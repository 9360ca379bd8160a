/*
 * Lists flights, one row each, with flight number, airline, state, departure and target airports
 * by code and name, departure and arrival clock times, the time between them, and the empty-seat
 * count. onBindViewHolder fills DelayTransitHolder. It uses formatTime for clock times and
 * formatDuration for the gap, and sends row taps to an optional OnTransitClickListener as a
 * position. Empty text fields get fixed placeholders rather than being left blank.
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
import com.galvera.libutils.common.NumberUtil;
import com.galvera.libutils.common.StringUtils;
import com.galvera.module_flightinfo.R;
import com.galvera.module_flightinfo.flightquery.bean.dto.DelayTransitDto;

import java.util.List;

public class DelayTransitAdapter extends RecyclerView.Adapter<DelayTransitAdapter.DelayTransitHolder> {

    private Context context;
    private List<DelayTransitDto> items;
    private LayoutInflater inflater;
    /**
     * May be null; handleItemClick checks it before each call.
     */
    private OnTransitClickListener listener;

    public DelayTransitAdapter(Context context, List<DelayTransitDto> items, OnTransitClickListener listener) {
        this.context = context;
        this.items = items;
        this.listener = listener;
        this.inflater = LayoutInflater.from(context);
    }

    @Override
    public DelayTransitHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View root = inflater.inflate(R.layout.flightinfo_item_delay_transit, parent, false);
        return new DelayTransitHolder(root);
    }

    @Override
    public void onBindViewHolder(DelayTransitHolder holder, int position) {
        DelayTransitDto item = items.get(position);
        // The position given to this bind is captured in the lambda and passed to the listener as
        // is.
        holder.itemLayout.setOnClickListener((v) -> handleItemClick(position, v));
        holder.flightNoText.setText(item.getFlightNo());
        // Start and arrival times are millisecond timestamps; formatTime handles the missing case.
        holder.takeoffText.setText(formatTime(item.getStartTime()));
        holder.arriveText.setText(formatTime(item.getArriveTime()));
        // Both timestamps go to formatDuration, which returns either a padded duration or a fixed
        // error text.
        holder.timeText.setText(formatDuration(item.getStartTime(), item.getArriveTime()));
        // Empty airport codes fall back to two dashes and empty airport names to three.
        holder.fromIataText.setText(StringUtils.isEmpty(item.getDepartureIata()) ? "--" : item.getDepartureIata());
        holder.fromText.setText(StringUtils.isEmpty(item.getDeparture()) ? "---" : item.getDeparture());
        holder.toIataText.setText(StringUtils.isEmpty(item.getTargetIata()) ? "--" : item.getTargetIata());
        holder.toText.setText(StringUtils.isEmpty(item.getTarget()) ? "---" : item.getTarget());
        holder.stateText.setText(StringUtils.isEmpty(item.getFlightState()) ? "空" : item.getFlightState());
        holder.flightNameText.setText(StringUtils.isEmpty(item.getAirline()) ? "--" : item.getAirline());
        // NumberUtil.getStringIntegerEmpty supplies the "--" fallback when the seat count is
        // missing.
        holder.seatNumText.setText("空座数量：" + NumberUtil.getStringIntegerEmpty(item.getSeatNumber(), "--"));
    }

    /**
     * Does nothing when no listener was given, so the adapter can be used without click handling.
     */
    private void handleItemClick(int position, View view) {
        if (listener != null) {
            listener.onItemClick(position);
        }
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    class DelayTransitHolder extends RecyclerView.ViewHolder {

        LinearLayout itemLayout;
        TextView stateText;
        TextView flightNameText;
        TextView flightNoText;
        TextView fromText;
        TextView toText;
        TextView takeoffText;
        TextView arriveText;
        TextView timeText;
        TextView fromIataText;
        TextView toIataText;
        TextView seatNumText;

        public DelayTransitHolder(View itemView) {
            super(itemView);
            flightNameText = (TextView) itemView.findViewById(R.id.tv_flightname);
            flightNoText = (TextView) itemView.findViewById(R.id.tv_flightno);
            seatNumText = (TextView) itemView.findViewById(R.id.tv_seat_num);
            takeoffText = (TextView) itemView.findViewById(R.id.tv_takeoff_time);
            arriveText = (TextView) itemView.findViewById(R.id.tv_arrvie_time);
            stateText = (TextView) itemView.findViewById(R.id.tv_state);
            fromText = (TextView) itemView.findViewById(R.id.tv_from);
            toText = (TextView) itemView.findViewById(R.id.tv_to);
            timeText = (TextView) itemView.findViewById(R.id.tv_time);
            fromIataText = (TextView) itemView.findViewById(R.id.tv_from_three);
            toIataText = (TextView) itemView.findViewById(R.id.tv_to_three);
            itemLayout = (LinearLayout) itemView.findViewById(R.id.ll_item);
        }
    }

    /**
     * Callback that receives the adapter position of a tapped row.
     */
    public interface OnTransitClickListener {
        public void onItemClick(int pos);
    }

    /**
     * Null and 0 both mean no time and give "--:--". Any other value is formatted as hours and
     * minutes by DateTimeUtils.HHmmFormat.
     */
    private String formatTime(Long time) {
        if (time == null || time.equals(0L)) {
            return "--:--";
        }
        return DateTimeUtils.HHmmFormat(time);
    }

    /**
     * Returns the gap as zero-padded hours and minutes. For example, a start of 0 and an arrival
     * of 5,400,000 ms give 1 hour and 30 minutes, which is "01:30". A null time, or an arrival not
     * after the start, returns the fixed error text.
     */
    private String formatDuration(Long startTime, Long arrivalTime) {
        if (startTime != null && arrivalTime != null) {
            if (startTime < arrivalTime) {
                // Whole hours come from integer division. The milliseconds left after removing
                // those hours are divided into whole minutes, so seconds are dropped.
                long durationHour = (arrivalTime - startTime) / (1000 * 60 * 60);
                long durationMin = (arrivalTime - startTime - durationHour * 1000 * 60 * 60) / (1000 * 60);
                String durationStr = "";
                // Only hours below 10 get a leading zero. Larger values are printed in full, so
                // 125 hours gives "125:00".
                if (durationHour < 10) {
                    durationStr = "0" + durationHour;
                } else {
                    durationStr += durationHour;
                }
                // Minutes below 10 are padded, so 5 minutes gives ":05".
                if (durationMin < 10) {
                    durationStr += ":0" + durationMin;
                } else {
                    durationStr += ":" + durationMin;
                }
                return durationStr;
            } else {
                return "时间错误";
            }
        } else {
            return "时间错误";
        }
    }
}
