/*
 * Binds EndorsementDto flights into rows showing flight number, airline, departure and arrival
 * times, a computed flight duration, origin and destination with their codes, status and free-seat
 * count. Each missing field falls back to placeholder text instead of leaving the view empty. The
 * click listener comes in through the constructor, and a row tap passes that row's index to it.
 */
package com.galvera.module_service_flight.adapter;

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
import com.galvera.module_service_flight.R;
import com.galvera.module_service_flight.bean.EndorsementDto;

import java.util.List;

public class EndorsementAdapter extends RecyclerView.Adapter<EndorsementAdapter.EndorsementViewHolder> {

    private Context context;
    private List<EndorsementDto> endorsements;
    private LayoutInflater inflater;
    private EndorsementClickListener listener;

    /**
     * Called with the index, in the endorsement list, of the tapped row.
     */
    public interface EndorsementClickListener {
        void OnClick(int choice);
    }

    public EndorsementAdapter(Context context, List<EndorsementDto> endorsements, EndorsementClickListener listener) {
        this.context = context;
        this.endorsements = endorsements;
        this.listener = listener;
        inflater = LayoutInflater.from(context);
    }

    @Override
    public EndorsementViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        return createItemViewHolder(viewGroup, i);
    }

    public EndorsementViewHolder createItemViewHolder(ViewGroup viewGroup, int i) {
        final View itemView = inflater.inflate(R.layout.flight_item_delay_transit, viewGroup, false);
        return new EndorsementViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(EndorsementViewHolder endorsementViewHolder, int i) {
        bindItemViewHolder(endorsementViewHolder, i);
    }

    public void bindItemViewHolder(EndorsementViewHolder holder, int i) {
        final EndorsementDto dto = endorsements.get(i);

        // A tap on the row layout forwards the index captured at bind time, not a position read
        // again at tap time. Nothing is sent when the listener is null.
        holder.itemLayout.setOnClickListener(view -> onTransitClicked(i, view));
        holder.itemLayout.setOnClickListener(view -> onFlightClicked(i, view));
        //航班号
        holder.flightNo.setText(dto.getFlightNo());
        //起飞时间
        holder.takeoffTime.setText(formatTime(dto.getStartTime()));
        //到达时间
        holder.arriveTime.setText(formatTime(dto.getArriveTime()));
        //飞行时间
        holder.duration.setText(formatDuration(dto.getStartTime(), dto.getArriveTime()));
        //出发地
        String departure = StringUtils.isEmpty(dto.getDeparture())?"---":dto.getDeparture();
        // The city name and its code are joined with no separator. With both missing the text
        // becomes five dashes, "---" followed by "--".
        departure += StringUtils.isEmpty(dto.getDepartureIata())?"--":dto.getDepartureIata();
        holder.fromCity.setText(departure);
        //目的地
        String toCity = StringUtils.isEmpty(dto.getTarget())?"---":dto.getTarget();
        // Builds the destination text the same way as the origin: name or "---", then code or
        // "--".
        toCity += StringUtils.isEmpty(dto.getTargetIata())?"--":dto.getTargetIata();
        holder.toCity.setText(toCity);
        //航班状态
        holder.state.setText(StringUtils.isEmpty(dto.getFlightState()) ? "暂无航班状态" : dto.getFlightState());
        //航空公司
        holder.flightName.setText(StringUtils.isEmpty(dto.getAirline())?"":dto.getAirline());
        //空座数量
        holder.seatNum.setText("空座数量："+NumberUtil.getStringIntegerEmpty(dto.getSeatNumber(),"--"));
    }


    private void onTransitClicked(int position, View view) {
        if (listener != null) {
            listener.OnClick(position);
        }
    }


    private void onFlightClicked(int position, View view) {
        if (listener != null) {
            listener.OnClick(position);
        }
    }

    @Override
    public int getItemCount() {
        return endorsements.size();
    }

    /**
     * Null and zero both mean no time and give the "--:--" placeholder. Any other value is handed
     * to DateTimeUtils.HHmmFormat.
     */
    private String formatTime(Long time) {
        if (time == null || time.equals(0L)) {
            return "--:--";
        } else {
            return DateTimeUtils.HHmmFormat(time);
        }
    }

    /**
     * Returns the error text when either value is missing or the arrival is not after the start,
     * so a zero-length flight also counts as an error. Otherwise m holds whole hours and s the
     * remaining whole minutes of the millisecond difference, each padded to two digits. For
     * example, 5,400,000 ms gives m = 1, s = 30 and "01:30". Leftover seconds are dropped, and 100
     * hours or more print with three digits.
     */
    private String formatDuration(Long start, Long end) {
        if (start == null || end == null || start >= end) {
            return "时间错误";
        } else {
            Long duration = end - start;
            Long m = duration / (60 * 60 * 1000);
            Long s = (duration - m * 60 * 60 * 1000) / (60 * 1000);
            return (m < 10 ? "0" : "") + m + (s < 10 ? ":0" : ":") + s;
        }
    }




    /**
     * Looks up the row's views once when the row is created, so binding only sets text and
     * listeners.
     */
    class EndorsementViewHolder extends RecyclerView.ViewHolder {

        //flightName:航班名称 flightNo:航班编号
        TextView flightName,flightNo,seatNum;
        //takeoffTime:起飞时间 arriveTime:达到时间
        TextView takeoffTime, arriveTime;
        //duration:飞行时间 state：状态 fromCity：出发地 toCity：目的地
        TextView duration, state, fromCity, toCity, toCityThreeCode;
        LinearLayout itemLayout;



        public EndorsementViewHolder(View itemView) {
            super(itemView);
            flightName=itemView.findViewById(R.id.tv_flightname);
            flightNo=itemView.findViewById(R.id.tv_flightno);
            seatNum=itemView.findViewById(R.id.tv_seat_num);
            takeoffTime = itemView.findViewById(R.id.tv_takeoff_time);
            arriveTime = itemView.findViewById(R.id.tv_arrvie_time);
            state = itemView.findViewById(R.id.tv_state);
            fromCity = itemView.findViewById(R.id.tv_from);
            toCity = itemView.findViewById(R.id.tv_to);
            duration = itemView.findViewById(R.id.tv_time);
            toCityThreeCode = itemView.findViewById(R.id.tv_to_three);
            itemLayout = itemView.findViewById(R.id.ll_item);
        }
    }
}
