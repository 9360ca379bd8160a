/*
 * Shows one card per target flight, each with flight number, gate, a planned landing or takeoff
 * time, and a nested vertical list of its passengers. Each bind builds a new layout manager and
 * PersonAdapter for the card's inner RecyclerView, so the inner list always shows the DTO just
 * bound.
 */
package com.galvera.module_service_flight.adapter;

import android.content.Context;
import android.support.v7.widget.DividerItemDecoration;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.galvera.libutils.common.StringUtils;
import com.galvera.libutils.view.RecyclerViewNoBugLinearLayoutManager;
import com.galvera.module_service_flight.R;
import com.galvera.module_service_flight.bean.PassengersDetailDto;

import java.util.ArrayList;
import java.util.List;

public class PassengerDetailAdapter extends RecyclerView.Adapter<PassengerDetailAdapter.PassengerDetailViewHolder> {

    private Context context;
    private List<PassengersDetailDto.PassengersPersonDto> passengers;
    private LayoutInflater inflater;

    public PassengerDetailAdapter(Context context, List<PassengersDetailDto.PassengersPersonDto> passengers) {
        this.context = context;
        this.passengers = passengers;
        inflater = LayoutInflater.from(context);
    }

    @Override
    public PassengerDetailViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        return createItemViewHolder(viewGroup, i);
    }

    public PassengerDetailViewHolder createItemViewHolder(ViewGroup viewGroup, int i) {
        final View itemView = inflater.inflate(R.layout.flight_adapter_passenger_detail, viewGroup, false);
        return new PassengerDetailViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(PassengerDetailViewHolder passengerDetailViewHolder, int i) {
        bindItemViewHolder(passengerDetailViewHolder, i);
    }

    public void bindItemViewHolder(PassengerDetailViewHolder holder, int i) {
        // dto.getTargetFlight() is read without a null check, so every passenger entry needs a
        // target flight.
        final PassengersDetailDto.PassengersPersonDto dto = passengers.get(i);
        //航班号
        holder.flightNo.setText(StringUtils.getStringCheckNull(dto.getTargetFlight().getFlightNo(),"--"));
        // Arriving flights show the planned landing time with its title; other flights show the
        // planned takeoff time. Both branches set the title and the time, so a recycled card never
        // mixes the two.
        if (dto.getTargetFlight().getArrFlight()){
            //降落时间标题
            holder.timeTitle.setText("计划降落时间");
            //降落时间
            holder.planTime.setText(dto.getTargetFlight().getLandingTime());
        }else {
            //起飞时间标题
            holder.timeTitle.setText("计划起飞时间");
            //起飞时间
            holder.planTime.setText(dto.getTargetFlight().getTakeOffTime());
        }
        // The gate string goes into the seat view, with "--" when it is missing.
        holder.seat.setText(StringUtils.getStringCheckNull(dto.getTargetFlight().getGates(),"--"));
        //乘客列表
        final RecyclerViewNoBugLinearLayoutManager manager = new RecyclerViewNoBugLinearLayoutManager(context);
        manager.setOrientation(LinearLayoutManager.VERTICAL);
        holder.personList.setLayoutManager(manager);
        final PersonAdapter adapter;
        // A null passenger list is replaced with an empty ArrayList, so the inner list shows no
        // rows.
        if (dto.getPassengers()!=null){
            adapter = new PersonAdapter(context,dto.getPassengers());
            holder.personList.setAdapter(adapter);
        }else {
            adapter = new PersonAdapter(context,new ArrayList<>());
            holder.personList.setAdapter(adapter);
        }

    }

    @Override
    public int getItemCount() {
        return passengers.size();
    }

    class PassengerDetailViewHolder extends RecyclerView.ViewHolder {

        TextView flightNo,seat,planTime,timeTitle;
        RecyclerView personList;

        public PassengerDetailViewHolder(View itemView) {
            super(itemView);
            flightNo = itemView.findViewById(R.id.tv_flightno);
            timeTitle = itemView.findViewById(R.id.tv_time_title);
            seat = itemView.findViewById(R.id.tv_seat);
            planTime = itemView.findViewById(R.id.tv_plantime);
            personList = itemView.findViewById(R.id.rv_person);
            // The divider is added once here rather than in bind, because adding it on each bind
            // would stack another divider every time the card is reused.
            personList.addItemDecoration(new DividerItemDecoration(context,DividerItemDecoration.VERTICAL));
        }
    }
}
