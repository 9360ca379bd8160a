/*
 * Lists the buses of one dispatch as numbered rows showing plate number, route and location. It
 * only reads its list and has no click handling; FlightDelayBusAdapter creates a new instance on
 * each bind and never passes it null.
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

public class FlightDelayBusDetailAdapter extends RecyclerView.Adapter<FlightDelayBusDetailAdapter.MyViewHolder>{
    private Context context;
    private LayoutInflater inflater;
    /**
     * Must be non-null, since getItemCount calls size() on it.
     */
    private List<DelayServiceBusDto> list;

    public FlightDelayBusDetailAdapter(Context context, List<DelayServiceBusDto> list) {
        this.context = context;
        this.list = list;
        inflater = LayoutInflater.from(context);
    }

    @Override
    public FlightDelayBusDetailAdapter.MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = inflater.inflate(R.layout.flightinfo_adapter_service_delay_bus_detail,parent,false);
        return new MyViewHolder(view);
    }

    @Override
    public void onBindViewHolder(MyViewHolder holder, int position) {
        DelayServiceBusDto delayServiceBusDto = list.get(position);
        // Each text goes through StringUtils.getStringCheckNull with a placeholder as the second
        // argument: 车牌号未知 (plate unknown) for the plate, 路线未知 (route unknown) for the route, and
        // "--" for the venue.
        holder.tvBusno.setText(StringUtils.getStringCheckNull(delayServiceBusDto.getBusPlateNo(),"车牌号未知"));
        // Numbering is 1-based from the adapter position: position 0 shows "1" and position 2
        // shows "3". Adding the empty string turns the sum into text.
        holder.tvPosition.setText(position+1+"");
        holder.tvRoute.setText(StringUtils.getStringCheckNull(delayServiceBusDto.getTarget(),"路线未知"));
        holder.tvLocation.setText(StringUtils.getStringCheckNull(delayServiceBusDto.getVenue(),"--"));
    }

    @Override
    public int getItemCount() {
        return list.size();
    }

    class MyViewHolder extends RecyclerView.ViewHolder{
        TextView tvPosition;
        TextView tvRoute;
        TextView tvBusno;
        TextView tvLocation;
        public MyViewHolder(View itemView) {
            super(itemView);
            tvPosition = (TextView) itemView.findViewById(R.id.tv_position);
            tvRoute = (TextView) itemView.findViewById(R.id.tv_route);
            tvBusno = (TextView) itemView.findViewById(R.id.tv_busno);
            tvLocation = (TextView) itemView.findViewById(R.id.tv_location);
        }
    }
}
