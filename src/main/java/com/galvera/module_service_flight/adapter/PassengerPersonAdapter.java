/*
 * Shows one row per target flight, each with its flight number, a planned landing or takeoff time,
 * a gate value and a nested vertical list of passengers drawn by PersonAdapter. The outer list is
 * kept as given and read directly by getItemCount and onBindViewHolder.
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

public class PassengerPersonAdapter  extends RecyclerView.Adapter<PassengerPersonAdapter.MyViewHolder>{

    private Context context;
    private LayoutInflater inflater;
    /**
     * Must be non-null, since getItemCount calls size() on it.
     */
    private List<PassengersDetailDto.PassengersPersonDto> list;

    public PassengerPersonAdapter(Context context, List<PassengersDetailDto.PassengersPersonDto> list) {
        this.context = context;
        this.list = list;
        inflater = LayoutInflater.from(context);
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = inflater.inflate(R.layout.flight_adapter_passenger_detail,parent,false);
        return new MyViewHolder(view);
    }

    @Override
    public void onBindViewHolder(MyViewHolder holder, int position) {
        PassengersDetailDto.PassengersPersonDto passengersPersonDto = list.get(position);
        // getTargetFlight() must not be null; a null flight number is shown as "--".
        holder.tvFlightno.setText(StringUtils.getStringCheckNull(passengersPersonDto.getTargetFlight().getFlightNo(),"--"));
        // Arrival flights get the landing-time label and value, others get the takeoff-time label
        // and value, so the title and the time always change together.
        if(passengersPersonDto.getTargetFlight().getArrFlight()){
            holder.tvTimeTitle.setText("计划降落时间");
            holder.tvPlantime.setText(passengersPersonDto.getTargetFlight().getLandingTime());
        }else{
            holder.tvTimeTitle.setText("计划起飞时间");
            holder.tvPlantime.setText(passengersPersonDto.getTargetFlight().getTakeOffTime());
        }

        // The gate value goes into the tvSeat view and falls back to "--" when null.
        holder.tvSeat.setText(StringUtils.getStringCheckNull(passengersPersonDto.getTargetFlight().getGates(),"--"));
        // A new layout manager and inner adapter are set on every bind, so a reused holder never
        // keeps the passengers of the row it showed before.
        RecyclerViewNoBugLinearLayoutManager manager = new RecyclerViewNoBugLinearLayoutManager(context);
        manager.setOrientation(LinearLayoutManager.VERTICAL);
        holder.rvPerson.setLayoutManager(manager);

        // A null passenger list binds an empty adapter, which clears any names left in a recycled
        // row.
        if(passengersPersonDto.getPassengers()!=null) {
            holder.rvPerson.setAdapter(new PersonAdapter(context, passengersPersonDto.getPassengers()));
        }else{
            holder.rvPerson.setAdapter(new PersonAdapter(context, new ArrayList<>()));
        }
    }

    @Override
    public int getItemCount() {
        return list.size();
    }

    /**
     * Non-static so the constructor can reach the outer context.
     */
    class MyViewHolder extends RecyclerView.ViewHolder{

        TextView tvFlightno;
        TextView tvTimeTitle;
        TextView tvPlantime;
        TextView tvSeat;
        RecyclerView rvPerson;

        public MyViewHolder(View itemView) {
            super(itemView);
            tvFlightno = (TextView) itemView.findViewById(R.id.tv_flightno);
            tvSeat = (TextView) itemView.findViewById(R.id.tv_seat);
            tvPlantime = (TextView) itemView.findViewById(R.id.tv_plantime);
            rvPerson = (RecyclerView) itemView.findViewById(R.id.rv_person);
            // The divider is added once, here, because adding it on each bind would stack another
            // divider every time the holder is reused.
            rvPerson.addItemDecoration(new DividerItemDecoration(context,LinearLayoutManager.VERTICAL));
            tvTimeTitle = (TextView) itemView.findViewById(R.id.tv_time_title);

        }

    }
}
