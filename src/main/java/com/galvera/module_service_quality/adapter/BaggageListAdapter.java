/*
 * Lists guide-passenger entries, each row showing its target flight's number, a planned time and
 * its gates, plus a nested list of that entry's baggage. The outer row is bound here. Each bind
 * gives the inner RecyclerView a fresh layout manager and a BaggageListItemAdapter over the
 * entry's baggage list.
 */
package com.galvera.module_service_quality.adapter;

import android.content.Context;
import android.support.v7.widget.DividerItemDecoration;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.galvera.libutils.common.StringUtils;
import com.galvera.libutils.view.RecyclerViewNoBugLinearLayoutManager;
import com.galvera.module_service_quality.R;
import com.galvera.module_service_quality.bean.dto.TransitDetailDto;

import java.util.ArrayList;
import java.util.List;

public class BaggageListAdapter extends RecyclerView.Adapter<BaggageListAdapter.MyViewHolder> {
    private Context context;
    /**
     * Held by reference; getItemCount calls size on it, so it must be non-null.
     */
    private List<TransitDetailDto.GuidePassengersDto> list;
    private LayoutInflater inflater;

    public BaggageListAdapter(Context context, List<TransitDetailDto.GuidePassengersDto> list){
        this.context = context;
        this.list = list;
        this.inflater = LayoutInflater.from(context);
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = inflater.inflate(R.layout.quality_adapter_baggage_list, parent, false);
        MyViewHolder viewHolder = new MyViewHolder(view);
        // The divider is added once per holder here; adding it in onBindViewHolder would stack
        // another divider each time a recycled holder is rebound.
        viewHolder.rvPerson.addItemDecoration(new DividerItemDecoration(context,DividerItemDecoration.VERTICAL));
        return viewHolder;
    }

    @Override
    public void onBindViewHolder(MyViewHolder holder, int position) {
        TransitDetailDto.GuidePassengersDto guidePassengersDto = list.get(position);
        // getTargetFlight() is dereferenced with no check, so every entry needs a target flight.
        holder.tvFlightno.setText(StringUtils.getStringCheckNull(guidePassengersDto.getTargetFlight().getFlightNo(),"--"));
        // The arrival flag picks both the label and the time: arrivals show the landing time,
        // other flights the take-off time.
        if(guidePassengersDto.getTargetFlight().getArrFlight()){
            holder.tvTimeTitle.setText("计划降落时间：");
            holder.tvPlantime.setText(guidePassengersDto.getTargetFlight().getLandingTime());
        }else{
            holder.tvTimeTitle.setText("计划起飞时间：");
            holder.tvPlantime.setText(guidePassengersDto.getTargetFlight().getTakeOffTime());
        }
        // The seat field shows the flight's gates, with "--" as the fallback.
        holder.tvSeat.setText(StringUtils.getStringCheckNull(guidePassengersDto.getTargetFlight().getGates(),"--"));
        RecyclerViewNoBugLinearLayoutManager manager = new RecyclerViewNoBugLinearLayoutManager(context);
        manager.setOrientation(RecyclerViewNoBugLinearLayoutManager.VERTICAL);
        holder.rvPerson.setLayoutManager(manager);
        // A null baggage list is replaced by an empty one, so the inner adapter's getItemCount has
        // a list to size.
        if(guidePassengersDto.getBaggageList() != null) {
            holder.rvPerson.setAdapter(new BaggageListItemAdapter(context, guidePassengersDto.getBaggageList()));
        }else{
            holder.rvPerson.setAdapter(new BaggageListItemAdapter(context, new ArrayList<>()));
        }
    }

    @Override
    public int getItemCount() {
        return list.size();
    }

    class MyViewHolder extends RecyclerView.ViewHolder {
        TextView tvFlightno;
        TextView tvSeat;
        TextView tvPlantime;
        RecyclerView rvPerson;
        TextView tvTimeTitle;

        public MyViewHolder (View itemView){
            super(itemView);
            tvFlightno = (TextView)itemView.findViewById(R.id.tv_flightno);
            tvSeat = (TextView)itemView.findViewById(R.id.tv_seat);
            tvPlantime = (TextView)itemView.findViewById(R.id.tv_plantime);
            rvPerson = (RecyclerView)itemView.findViewById(R.id.rv_person);
            tvTimeTitle = (TextView)itemView.findViewById(R.id.tv_time_title);
        }
    }
}
