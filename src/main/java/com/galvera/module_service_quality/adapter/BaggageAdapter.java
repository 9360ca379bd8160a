/*
 * Lists transit-guide entries as one card per target flight. Each card shows the flight number,
 * the gate, and a planned time; whether the flight is arriving decides if that is the landing or
 * the takeoff time. Each card also holds a nested vertical RecyclerView of baggage rows, driven by
 * BaggageItemAdapter. Every bind builds a fresh layout manager and inner adapter for that nested
 * list, while the divider decoration is added only once, when the holder is created. The outer
 * list is read in place from the list passed to the constructor.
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

/**
 * 功能描述：中转旅客详情行李列表适配器
 */
public class BaggageAdapter extends RecyclerView.Adapter<BaggageAdapter.BaggageViewHolder> {

    private Context context;

    private List<TransitDetailDto.GuidePassengersDto> items;

    private LayoutInflater inflater;

    public BaggageAdapter(Context context, List<TransitDetailDto.GuidePassengersDto> items) {
        this.context = context;
        this.items = items;
        inflater = LayoutInflater.from(context);
    }

    @Override
    public BaggageViewHolder onCreateViewHolder(ViewGroup parent, int i) {
        View view = inflater.inflate(R.layout.quality_adapter_baggage_list, parent, false);
        return new BaggageViewHolder(view);
    }

    @Override
    public void onBindViewHolder(BaggageViewHolder holder, int position) {
        // dto.getTargetFlight() is dereferenced for every field below, so each entry needs a
        // non-null target flight.
        TransitDetailDto.GuidePassengersDto dto = items.get(position);
        //航班号
        holder.flightNo.setText(StringUtils.getStringCheckNull(dto.getTargetFlight().getFlightNo(),"--"));
        //时间
        if (dto.getTargetFlight().getArrFlight()) {
            //此航班为进港航班
            holder.timeTitle.setText("计划降落时间：");
            // An arriving flight shows its landing time. The label is set in the same branch, so a
            // recycled card never pairs a takeoff label with a landing time.
            holder.planTime.setText(dto.getTargetFlight().getLandingTime());
        } else {
            //此航班为出港航班
            holder.timeTitle.setText("计划起飞时间：");
            // A departing flight shows its takeoff time under the matching label.
            holder.planTime.setText(dto.getTargetFlight().getTakeOffTime());
        }
        //位置
        holder.seat.setText(StringUtils.getStringCheckNull(dto.getTargetFlight().getGates(),"--"));
        //行李列表
        RecyclerViewNoBugLinearLayoutManager recyclerViewNoBugLinearLayoutManager = new RecyclerViewNoBugLinearLayoutManager(context);
        // A new layout manager is made on each bind because a layout manager instance can belong
        // to only one RecyclerView, and this holder's nested list may be rebound for another
        // entry.
        recyclerViewNoBugLinearLayoutManager.setOrientation(RecyclerView.VERTICAL);
        holder.personList.setLayoutManager(recyclerViewNoBugLinearLayoutManager);
        // The nested list always receives an adapter, with an empty list as the fallback, so a
        // recycled card never keeps the baggage rows of the entry it showed before.
        if (dto.getPassengers() != null) {
            BaggageItemAdapter passengerAdapter = new BaggageItemAdapter(context, dto.getBaggageList());
            holder.personList.setAdapter(passengerAdapter);
        } else {
            BaggageItemAdapter passengerAdapter = new BaggageItemAdapter(context, new ArrayList<>());
            holder.personList.setAdapter(passengerAdapter);
        }

    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    /**
     * 条目ViewHolder
     */
    class BaggageViewHolder extends RecyclerView.ViewHolder {
        /**
         * 航班号
         */
        TextView flightNo;
        /**
         * 航班位置
         */
        TextView seat;

        /**
         * 计划时间
         */
        TextView planTime;

        /**
         * 行李列表
         */
        RecyclerView personList;

        /**
         * 时间标题
         */
        TextView timeTitle;

        /**
         * Finds the card's views once. context here is the enclosing adapter's, which this inner
         * class reads from its outer instance.
         */
        public BaggageViewHolder(View itemView) {
            super(itemView);
            flightNo = itemView.findViewById(R.id.tv_flightno);
            seat = itemView.findViewById(R.id.tv_seat);
            planTime = itemView.findViewById(R.id.tv_plantime);
            personList = itemView.findViewById(R.id.rv_person);
            // The divider is added once per holder. Adding it in onBindViewHolder would stack one
            // more divider on every rebind.
            personList.addItemDecoration(new DividerItemDecoration(context, DividerItemDecoration.VERTICAL));
            timeTitle = itemView.findViewById(R.id.tv_time_title);
        }
    }
}
