/*
 * Shows candidate transit flights for a delayed flight, one row per DelayTransitDto. Each row
 * shows the flight number, airline, route codes and names, state, free seats, departure and
 * arrival clock times, and trip duration. Times arrive as epoch-millisecond Longs: getStringTime
 * formats each clock time, and timeDifference derives the duration from the pair. Row taps go to
 * the optional OnClickListener along with the row's position.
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

public class FlightDelayTransitAdapter extends RecyclerView.Adapter<FlightDelayTransitAdapter.MyViewHolder> {
    private List<DelayTransitDto> list;
    private Context context;
    private LayoutInflater inflater;
    /**
     * May be null; the row click checks it before calling.
     */
    private OnClickListener listener;

    public FlightDelayTransitAdapter(Context context, List<DelayTransitDto> list,OnClickListener listener) {
        this.context = context;
        this.list = list;
        this.listener = listener;
        inflater = LayoutInflater.from(context);
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = inflater.inflate(R.layout.flightinfo_item_delay_transit, parent, false);
        return new MyViewHolder(view);
    }

    @Override
    public void onBindViewHolder(MyViewHolder holder, int position) {
        DelayTransitDto delayTransitDto = list.get(position);
        // The index reported is the position passed to this bind call, captured by the lambda.
        holder.llItem.setOnClickListener(view -> {
            if (listener!=null){
                listener.OnClick(position);
            }
        });
        holder.tvNo.setText(delayTransitDto.getFlightNo());
        holder.tvTakeoffTime.setText(getStringTime(delayTransitDto.getStartTime()));
        holder.tvArriveTime.setText(getStringTime(delayTransitDto.getArriveTime()));
        // The duration comes from the same two raw Longs as the clock times above, not from the
        // formatted strings.
        holder.tvTime.setText(timeDifference(delayTransitDto.getStartTime(),delayTransitDto.getArriveTime()));
        // Empty values get placeholders: two dashes for airport codes and airline, three dashes
        // for place names, and a fixed "empty" text for the flight state.
        holder.tvFromThree.setText(StringUtils.isEmpty(delayTransitDto.getDepartureIata())?"--":delayTransitDto.getDepartureIata());
        holder.tvFrom.setText(StringUtils.isEmpty(delayTransitDto.getDeparture())?"---":delayTransitDto.getDeparture());
        holder.tvToThree.setText(StringUtils.isEmpty(delayTransitDto.getTargetIata())?"--":delayTransitDto.getTargetIata());
        holder.tvTo.setText(StringUtils.isEmpty(delayTransitDto.getTarget())?"---":delayTransitDto.getTarget());
        holder.tvState.setText(StringUtils.isEmpty(delayTransitDto.getFlightState())?"空":delayTransitDto.getFlightState());
        holder.tvName.setText(StringUtils.isEmpty(delayTransitDto.getAirline())?"--":delayTransitDto.getAirline());
        // The seat count is turned into text by NumberUtil.getStringIntegerEmpty, with two dashes
        // when no number is available.
        holder.tvSeatNum.setText("空座数量："+ NumberUtil.getStringIntegerEmpty(delayTransitDto.getSeatNumber(),"--"));
    }

    @Override
    public int getItemCount() {
        return list.size();
    }

    class MyViewHolder extends RecyclerView.ViewHolder{
        LinearLayout llItem;
        TextView tvName;
        TextView tvNo;
        TextView tvSeatNum;
        TextView tvTakeoffTime;
        TextView tvArriveTime;
        TextView tvState;
        TextView tvFrom;
        TextView tvTo;
        TextView tvTime;
        TextView tvFromThree;
        TextView tvToThree;

        public MyViewHolder(View itemView) {
            super(itemView);
            tvName=itemView.findViewById(R.id.tv_flightname);
            tvNo=itemView.findViewById(R.id.tv_flightno);
            tvSeatNum=itemView.findViewById(R.id.tv_seat_num);
            tvTakeoffTime=itemView.findViewById(R.id.tv_takeoff_time);
            tvArriveTime=itemView.findViewById(R.id.tv_arrvie_time);
            tvState=itemView.findViewById(R.id.tv_state);
            tvFrom=itemView.findViewById(R.id.tv_from);
            tvTo=itemView.findViewById(R.id.tv_to);
            tvTime=itemView.findViewById(R.id.tv_time);
            tvFromThree=itemView.findViewById(R.id.tv_from_three);
            tvToThree=itemView.findViewById(R.id.tv_to_three);
            llItem=itemView.findViewById(R.id.ll_item);
        }
    }

    /**
     * Both null and 0 count as no time and show --:--, so a zero epoch value never renders as a
     * clock time. Any other value is formatted as hour and minute by DateTimeUtils.HHmmFormat.
     */
    private String getStringTime(Long time) {
        String timeString="--:--";
        if (time!=null && !time.equals(0L)){
            timeString=DateTimeUtils.HHmmFormat(time);
        }
        return timeString;
    }

    /**
     * Returns a fixed error text when either time is null or the arrival is not after the start.
     * Otherwise it splits the difference into whole hours and leftover whole minutes, dropping
     * seconds. For example, start 0 and arrival 9,000,000 ms give hour 2 and min (9,000,000 −
     * 7,200,000) / 60,000 = 30, shown as 02:30.
     */
    private String timeDifference(Long minTime,Long maxTime){
        String time="时间错误";
        if (minTime!=null && maxTime!=null){
            if (minTime>=maxTime){
                time="时间错误";
            }else {
                long timeDes = maxTime - minTime;
                long hour = timeDes / (60 * 60 * 1000);
                long min = (timeDes - hour * (60 * 60 * 1000)) / (60 * 1000);
                // Padding is added only below 10, so hours stay as many digits as needed. For
                // example, 100 hours and 5 minutes gives 100:05, and 12 hours and 5 minutes gives
                // 12:05.
                time=(hour<10?"0":"")+hour+(min<10?":0":":")+min;
            }
        }
        return time;
    }

    /**
     * Callback for row taps; p is the adapter position at bind time.
     */
    public interface OnClickListener {
        void OnClick(int p);
    }
}
