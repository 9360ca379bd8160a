/*
 * Binds FlightDto search results into striped rows with flight number, inbound or outbound flag,
 * status, terminal, route, and planned and actual times. Unlike the plain flight list, it shows
 * the route exactly as given and puts the arrival flag in its own column. Empty fields fall back
 * to dashes, and a tap reports the row position through FlightSearchClickListener, which may be
 * left unset.
 */
package com.galvera.module_service_flight.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.galvera.libutils.common.DateTimeUtils;
import com.galvera.libutils.common.StringUtils;
import com.galvera.libutils.view.MarqueeTextView;
import com.galvera.module_service_flight.R;
import com.galvera.module_service_flight.bean.FlightDto;

import java.util.List;

public class FlightSearchListAdapter extends RecyclerView.Adapter<FlightSearchListAdapter.FlightSearchViewHolder> {

    private LayoutInflater inflater;
    private Context context;
    private List<FlightDto> flights;
    private FlightSearchClickListener listener;

    
    /**
     * Receives the index, in the flights list, of the tapped row.
     */
    public interface FlightSearchClickListener {
        void onclick(int position);
    }

    public FlightSearchListAdapter(Context context, List<FlightDto> flights) {
        this.context = context;
        this.flights = flights;
        inflater = LayoutInflater.from(context);
    }

    public void setClickListener(FlightSearchClickListener listener) {
        this.listener = listener;
    }

    @Override
    public FlightSearchViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        return createItemViewHolder(viewGroup, i);
    }

    public FlightSearchViewHolder createItemViewHolder(ViewGroup viewGroup, int i) {
        //加载布局文件
        View view = inflater.inflate(R.layout.flight_adapter_flight_search_list, viewGroup, false);
        return new FlightSearchViewHolder(view);
    }

    @Override
    public void onBindViewHolder(FlightSearchViewHolder flightViewHolder, int i) {
        bindItemViewHolder(flightViewHolder, i);
    }

    public void bindItemViewHolder(FlightSearchViewHolder holder, int i) {
        //设置颜色
        if (i % 2 == 1) {
            holder.listLayout.setBackgroundColor(context.getResources().getColor(R.color.black_alpha5));
        } else {
            holder.listLayout.setBackgroundColor(context.getResources().getColor(R.color.white));
        }
        // Each text field below is checked with StringUtils.isEmpty first, so null and empty
        // values both show a placeholder.
        FlightDto dto = flights.get(i);
        //航班号
        holder.flightNo.setText(StringUtils.isEmpty(dto.getFlightNo()) ? "--" : dto.getFlightNo());
        //进出港
        holder.isArrFlight.setText(StringUtils.isEmpty(dto.getIsArrFlight()) ? "--" : dto.getIsArrFlight());
        //航班状态
        holder.state.setText(StringUtils.isEmpty(dto.getStatus()) ? "--" : dto.getStatus());
        //航站楼
        holder.terminal.setText(StringUtils.isEmpty(dto.getTerminal()) ? "--" : dto.getTerminal());
        //出发地 目的地
        if (StringUtils.isEmpty(dto.getRoute())) {
            // With no route, the origin and destination placeholders go on two lines.
            holder.city.setText("--\n--");
        } else {
            // The time strings below are parsed with yyyy-MM-dd HH:mm:ss and only hour and minute
            // are shown, so a 14:30:00 time part shows as 14:30.
            holder.city.setText(dto.getRoute());
        }
        //计划时间
        holder.planTime.setText(StringUtils.isEmpty(dto.getPlanTime()) ? "--:--" :
                DateTimeUtils.getStringDateTime("HH:mm", DateTimeUtils.getDateFromString("yyyy-MM-dd HH:mm:ss", dto.getPlanTime())));
        //实际时间
        holder.realTime.setText(StringUtils.isEmpty(dto.getRealTime()) ? "--:--" :
                DateTimeUtils.getStringDateTime("HH:mm", DateTimeUtils.getDateFromString("yyyy-MM-dd HH:mm:ss", dto.getRealTime())));
        //设置点击事件
        holder.listLayout.setOnClickListener(view -> onItemClicked(i, view));

    }

    /**
     * Does nothing when no listener has been set. The position is the one captured when the row
     * was last bound.
     */
    private void onItemClicked(int position, View view) {
        if (listener != null) {
            listener.onclick(position);
        }
    }

    @Override
    public int getItemCount() {
        return flights.size();
    }

    /**
     * An inner class of the adapter that only caches the row's views by id.
     */
    class FlightSearchViewHolder extends RecyclerView.ViewHolder {

        LinearLayout listLayout;
        MarqueeTextView flightNo, city, planTime, realTime, isArrFlight, state, terminal;

        public FlightSearchViewHolder(View itemView) {
            super(itemView);
            listLayout = itemView.findViewById(R.id.ll_flight_list);
            flightNo = itemView.findViewById(R.id.tv_flightno);
            city = itemView.findViewById(R.id.tv_city);
            realTime = itemView.findViewById(R.id.tv_real);
            planTime = itemView.findViewById(R.id.tv_plan);
            isArrFlight = itemView.findViewById(R.id.tv_isarrflight);
            state = itemView.findViewById(R.id.tv_state);
            terminal = itemView.findViewById(R.id.tv_terminal);
        }
    }
}
