/*
 * Lists guide groups for a transit, one row per GuidePassengersDto entry. Each row shows the
 * flight number, the gate, a planned time and a nested vertical list of passengers drawn by
 * PersonAdapter. The flight's arrival flag decides whether the row shows the landing or the
 * take-off time. Every bind creates a fresh layout manager and PersonAdapter for the nested list,
 * so the inner list always matches the entry currently bound.
 */
package com.galvera.module_service_quality.adapter;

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
import com.galvera.module_service_quality.R;
import com.galvera.module_service_quality.bean.dto.TransitDetailDto;

import java.util.ArrayList;
import java.util.List;

public class PassengerListAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private Context context;
    private LayoutInflater inflater;
    private List<TransitDetailDto.GuidePassengersDto> guides;

    public PassengerListAdapter(Context context, List<TransitDetailDto.GuidePassengersDto> guides) {
        this.context = context;
        this.guides = guides;
        this.inflater = LayoutInflater.from(context);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = inflater.inflate(R.layout.quality_adapter_passenger_list, parent, false);
        return new PassengerViewHolder(view);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        PassengerViewHolder passengerViewHolder = (PassengerViewHolder) holder;
        TransitDetailDto.GuidePassengersDto guideDto = guides.get(position);
        // getTargetFlight must be non-null for every entry, because it is dereferenced without a
        // check here and in the lines below.
        passengerViewHolder.flightNoText.setText(StringUtils.getStringCheckNull(guideDto.getTargetFlight().getFlightNo(), "--"));
        // For example, an arrival flight gets the landing title and the landing time, and any
        // other flight gets the take-off title and the take-off time.
        if(guideDto.getTargetFlight().getArrFlight()) {
            passengerViewHolder.timeTitleText.setText("计划降落时间：");
            passengerViewHolder.planTimeText.setText(guideDto.getTargetFlight().getLandingTime());
        } else {
            passengerViewHolder.timeTitleText.setText("计划起飞时间：");
            passengerViewHolder.planTimeText.setText(guideDto.getTargetFlight().getTakeOffTime());
        }
        passengerViewHolder.seatText.setText(StringUtils.getStringCheckNull(guideDto.getTargetFlight().getGates(), "--"));

        // Set on every bind, before the nested adapter is attached, so the inner list is laid out
        // vertically.
        RecyclerViewNoBugLinearLayoutManager recyclerViewNoBugLinearLayoutManager =
                new RecyclerViewNoBugLinearLayoutManager(context);
        recyclerViewNoBugLinearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        passengerViewHolder.personList.setLayoutManager(recyclerViewNoBugLinearLayoutManager);
        // When there are no passengers an empty list is used, so the nested adapter has no rows
        // and its null click listener is never reached.
        if(guideDto.getPassengers() != null) {
            passengerViewHolder.personList.setAdapter(new PersonAdapter(context, guideDto.getPassengers(),
                    PassengerListAdapter::onPersonClick));
        } else {
            passengerViewHolder.personList.setAdapter(new PersonAdapter(context, new ArrayList<>(), null));
        }
    }

    // Clicks on a passenger are ignored in this list.
    private static void onPersonClick(int position) {

    }

    @Override
    public int getItemCount() {
        return guides.size();
    }

    class PassengerViewHolder extends RecyclerView.ViewHolder {

        TextView flightNoText;
        TextView timeTitleText;
        TextView seatText;
        TextView planTimeText;
        RecyclerView personList;

        public PassengerViewHolder(View view) {
            super(view);
            flightNoText = view.findViewById(R.id.tv_flightno);
            seatText = view.findViewById(R.id.tv_seat);
            planTimeText = view.findViewById(R.id.tv_plantime);
            personList = view.findViewById(R.id.rv_person);
            // The divider is added once, in the holder constructor. Adding it during binding would
            // stack another divider each time a row is rebound.
            personList.addItemDecoration(
                    new DividerItemDecoration(context, DividerItemDecoration.VERTICAL));
            timeTitleText = view.findViewById(R.id.tv_time_title);
        }
    }

}
