/*
 * Binds FlightDto entries into striped rows showing flight number, stand, status, terminal, route,
 * and planned and actual times. For inbound and outbound flights the route drops the local city,
 * so only the other end shows. Missing fields show dashes, and a row tap reports its position
 * through a FlightClickListener set after construction.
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

public class FlightListAdapter extends RecyclerView.Adapter<FlightListAdapter.FlightViewHolder> {

    private LayoutInflater inflater;
    private Context context;
    private List<FlightDto> flights;
    private FlightClickListener listener;


    public interface FlightClickListener {
        void onclick(int position);
    }

    public FlightListAdapter(Context context, List<FlightDto> flights) {
        this.context = context;
        this.flights = flights;
        inflater = LayoutInflater.from(context);
    }

    public void setClickListener(FlightClickListener listener) {
        this.listener = listener;
    }

    @Override
    public FlightViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        return createItemViewHolder(viewGroup, i);
    }

    public FlightViewHolder createItemViewHolder(ViewGroup viewGroup, int i) {
        //加载布局文件
        View view = inflater.inflate(R.layout.flight_adapter_flight_list, viewGroup, false);
        return new FlightViewHolder(view);
    }

    @Override
    public void onBindViewHolder(FlightViewHolder flightViewHolder, int i) {
        bindItemViewHolder(flightViewHolder, i);
    }

    public void bindItemViewHolder(FlightViewHolder holder, int i) {
        //设置颜色
        if (i % 2 == 1) {
            holder.listLayout.setBackgroundColor(context.getResources().getColor(R.color.black_alpha5));
        } else {
            holder.listLayout.setBackgroundColor(context.getResources().getColor(R.color.white));
        }
        // The planned and actual times below are parsed with the pattern yyyy-MM-dd HH:mm:ss and
        // shown as HH:mm, so a 14:30:00 time part shows as 14:30. An empty string shows "--:--"
        // instead.
        FlightDto dto = flights.get(i);
        //航班号
        holder.flightNo.setText(StringUtils.isEmpty(dto.getFlightNo()) ? "--" : dto.getFlightNo());
        //机位
        holder.seat.setText(StringUtils.isEmpty(dto.getCraftSeat()) ? "--" : dto.getCraftSeat());
        //航班状态
        holder.state.setText(StringUtils.isEmpty(dto.getStatus()) ? "--" : dto.getStatus());
        //航站楼
        holder.terminal.setText(StringUtils.isEmpty(dto.getTerminal()) ? "--" : dto.getTerminal());
        //出发地 目的地
        if (StringUtils.isEmpty(dto.getRoute())) {
            // With no route, the origin and destination placeholders go on two separate lines.
            holder.city.setText("--\n--");
        } else {
            //进港
            if (!StringUtils.isEmpty(dto.getIsArrFlight()) && dto.getIsArrFlight().equals("进港")) {
                if (dto.getRoute().endsWith("-青岛")) {
                    holder.city.setText(dto.getRoute().replace("-青岛", ""));
                } else {
                    holder.city.setText(dto.getRoute());
                }
            } else if (!StringUtils.isEmpty(dto.getIsArrFlight()) && dto.getIsArrFlight().equals("出港")) {
                // For a departure (出港), a leading "青岛-" is removed the same way, so "青岛-上海" shows
                // as "上海".
                if (dto.getRoute().startsWith("青岛-")) {
                    holder.city.setText(dto.getRoute().replace("青岛-", ""));
                } else {
                    holder.city.setText(dto.getRoute());
                }
            } else {
                holder.city.setText(dto.getRoute());
            }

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
     * Passes the index captured at the last bind straight to the listener, and does nothing when
     * no listener is set.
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

    class FlightViewHolder extends RecyclerView.ViewHolder {

        LinearLayout listLayout;
        MarqueeTextView seat, flightNo, city, planTime, realTime, state, terminal;

        public FlightViewHolder(View itemView) {
            super(itemView);
            listLayout = itemView.findViewById(R.id.ll_flight_list);
            flightNo = itemView.findViewById(R.id.tv_flightno);
            city = itemView.findViewById(R.id.tv_city);
            realTime = itemView.findViewById(R.id.tv_real);
            planTime = itemView.findViewById(R.id.tv_plan);
            seat = itemView.findViewById(R.id.tv_seat);
            state = itemView.findViewById(R.id.tv_state);
            terminal = itemView.findViewById(R.id.tv_terminal);
        }
    }
}
