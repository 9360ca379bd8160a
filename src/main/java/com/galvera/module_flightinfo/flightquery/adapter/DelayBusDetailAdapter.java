/*
 * Lists the buses of one dispatch as numbered rows showing plate number, route and venue. Each
 * value is read from a DelayServiceBusDto and passed to StringUtils.getStringCheckNull with its
 * own placeholder text.
 */
package com.galvera.module_flightinfo.flightquery.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.galvera.libutils.common.StringUtils;
import com.galvera.module_flightinfo.R;
import com.galvera.module_flightinfo.flightquery.bean.dto.DelayServiceBusDto;

import java.util.List;

public class DelayBusDetailAdapter extends RecyclerView.Adapter {

    private LayoutInflater inflater;
    private List<DelayServiceBusDto> items;
    private Context context;

    /**
     * The list must be non-null because getItemCount calls size() on it; DelayBusAdapter
     * substitutes an empty list when it has none.
     */
    public DelayBusDetailAdapter(Context context, List<DelayServiceBusDto> items) {
        this.context = context;
        this.items = items;
        inflater = LayoutInflater.from(context);
    }

    public BusDetailViewHolder createBusDetailViewHolder(ViewGroup parent, int viewType) {
        View view = inflater.inflate(R.layout.flightinfo_adapter_service_delay_bus_detail, parent, false);

        return new BusDetailViewHolder(view);
    }

    public void bindBusDetailViewHolder(BusDetailViewHolder holder, int position) {
        DelayServiceBusDto busDto = items.get(position);
        holder.busNoView.setText(StringUtils.getStringCheckNull(busDto.getBusPlateNo(),"车牌号未知"));
        // Numbers rows from 1: position 0 shows "1" and position 2 shows "3".
        holder.positionView.setText(String.valueOf(position + 1));
        holder.routeView.setText(StringUtils.getStringCheckNull(busDto.getTarget(),"路线未知"));
        holder.locationView.setText(StringUtils.getStringCheckNull(busDto.getVenue(),"--"));
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        bindBusDetailViewHolder((BusDetailViewHolder) holder, position);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return createBusDetailViewHolder(parent, viewType);
    }

    @Override
    public int getItemCount() {
        return items.size();
    }


    class BusDetailViewHolder extends RecyclerView.ViewHolder {
        TextView positionView;
        TextView routeView;
        TextView busNoView;
        TextView locationView;

        public BusDetailViewHolder(View view) {
            super(view);
            positionView = (TextView) view.findViewById(R.id.tv_position);
            routeView = (TextView) view.findViewById(R.id.tv_route);
            busNoView = (TextView) view.findViewById(R.id.tv_busno);
            locationView = (TextView) view.findViewById(R.id.tv_location);
        }
    }
}
