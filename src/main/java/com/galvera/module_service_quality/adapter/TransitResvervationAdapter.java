/*
 * Shows a RecyclerView list of transit reservations, one row per TransitResvervationDto, with an
 * inbound flight block, an outbound flight block and up to two reservation buttons.
 * onBindViewHolder fills the flight text first. It then picks which buttons are visible from how
 * many orders the row has and what their codes are, and then labels and colors each button from
 * its order's ordered flag. A click reaches the OnClickListener with the row position and a
 * dispatch code, but only while that button still shows its unreserved prompt.
 */
package com.galvera.module_service_quality.adapter;

import android.content.Context;
import android.graphics.Color;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.galvera.libutils.common.StringUtils;
import com.galvera.module_service_quality.R;
import com.galvera.module_service_quality.bean.TransitResvervationDto;

import java.util.List;

/**
 * 中转行李和人员预约列表数据显示
 */

public class TransitResvervationAdapter extends RecyclerView.Adapter<TransitResvervationAdapter.MyViewHolder>{

    /**
     * Used only to read the gray color resource for already-reserved buttons; the inflater is
     * derived from it once in the constructor so rows do not look it up again.
     */
    private Context context;
    private LayoutInflater inflater;
    /**
     * Holds the caller's list reference rather than a copy. Each bind reads a row by position and
     * getItemCount sizes from it, so edits the caller makes to this list appear on the next bind.
     */
    private List<TransitResvervationDto> list;
    /**
     * Called from the button click lambdas without a null check, so a null listener throws when an
     * unreserved button is tapped.
     */
    private OnClickListener listener;

    /**
     * Receives the adapter position captured when the row was bound and a dispatch code, which
     * this adapter only ever sends as ISP_TRANSIT_GUIDE or ISP_TRANSIT_BAGGAGE.
     */
    public interface OnClickListener{
        void OnClick(int position,String dispatchCode);
    }

    public TransitResvervationAdapter(Context context,List<TransitResvervationDto> list,OnClickListener listener){
        this.context = context;
        this.list = list;
        this.listener = listener;
        inflater = LayoutInflater.from(context);
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // attachToRoot is false: the parent only supplies layout params, and the RecyclerView adds
        // the row view itself.
        View view = inflater.inflate(R.layout.quality_adapter_transit_rerservation,parent,false);
        return new MyViewHolder(view);
    }

    @Override
    public void onBindViewHolder(MyViewHolder holder, final int position) {
        TransitResvervationDto transitResvervationDto = list.get(position);
        // Each flight block is written only when its flight object is present. A null flight
        // clears those four views.
        if(transitResvervationDto.getInFlight()!=null) {
            holder.tvInFlightno.setText(StringUtils.getStringCheckNull(transitResvervationDto.getInFlight().getFlightNo(), "--"));
            holder.tvInRoute.setText(StringUtils.getStringCheckNull(transitResvervationDto.getInFlight().getStartAirportName(), "空") + "-" + StringUtils.getStringCheckNull(transitResvervationDto.getInFlight().getEndAirportName(), "空"));
            holder.tvInTime.setText(transitResvervationDto.getInFlight().getLandingTimeTypeString() + StringUtils.getStringCheckNull(transitResvervationDto.getInFlight().getLandingTime(), "--:--") + "到达");
            holder.tvInTerminal.setText(StringUtils.getStringCheckNull(transitResvervationDto.getInFlight().getTerminal(), "--") + "航站楼");
        }else{
            holder.tvInFlightno.setText("");
            holder.tvInRoute.setText("");
            holder.tvInTime.setText("");
            holder.tvInTerminal.setText("");
        }
        if(transitResvervationDto.getOutFlight()!=null) {
            holder.tvOutFlightno.setText(StringUtils.getStringCheckNull(transitResvervationDto.getOutFlight().getFlightNo(), "--"));
            holder.tvOutRoute.setText(StringUtils.getStringCheckNull(transitResvervationDto.getOutFlight().getStartAirportName(), "空") + "-" + StringUtils.getStringCheckNull(transitResvervationDto.getOutFlight().getEndAirportName(), "空"));
            holder.tvOutTime.setText(transitResvervationDto.getOutFlight().getLandingTimeTypeString() + StringUtils.getStringCheckNull(transitResvervationDto.getOutFlight().getTakeOffTime(), "--:--") + "起飞");
            holder.tvOutTerminal.setText(StringUtils.getStringCheckNull(transitResvervationDto.getOutFlight().getTerminal(), "--") + "航站楼");
        }else{
            holder.tvOutFlightno.setText("");
            holder.tvOutRoute.setText("");
            holder.tvOutTime.setText("");
            holder.tvOutTerminal.setText("");
        }
        // Empty orders hide the whole reservation area. Exactly one order shows only its own
        // button: ISP_TRANSIT_GUIDE shows the person button, and any other code shows the baggage
        // button. Two or more orders show both. For example, orders [{ISP_TRANSIT_BAGGAGE}] hides
        // the person button and shows the baggage button.
        if(transitResvervationDto.getOrders().isEmpty()){
            holder.llResvervation.setVisibility(View.GONE);
        }else{
            if(transitResvervationDto.getOrders().size()==1){
                if(transitResvervationDto.getOrders().get(0).getDispatchCode().equals("ISP_TRANSIT_GUIDE")){
                    holder.btnResvervationedPersion.setVisibility(View.VISIBLE);
                    holder.btnResvervationedBaggage.setVisibility(View.GONE);
                }else{
                    holder.btnResvervationedPersion.setVisibility(View.GONE);
                    holder.btnResvervationedBaggage.setVisibility(View.VISIBLE);
                }
            }else{
                holder.btnResvervationedPersion.setVisibility(View.VISIBLE);
                holder.btnResvervationedBaggage.setVisibility(View.VISIBLE);
            }
        }
        // Needed because the branch above only ever hides the container; a recycled holder that
        // was hidden for an empty row becomes visible again here once the new row has orders.
        holder.llResvervation.setVisibility(transitResvervationDto.getOrders().isEmpty()?View.GONE:View.VISIBLE);
        // Each order whose code is one of the two known codes rewrites its button. A booked order
        // gives a gray "已预约" label, and an open one gives a blue prompt. Other codes are ignored,
        // and if two orders share a code the later one wins. A button with no matching order keeps
        // whatever label the recycled holder last had.
        for (TransitResvervationDto.TransitResvervationOrderDto transitResvervationOrderDto : transitResvervationDto.getOrders()) {
            if (transitResvervationOrderDto.getDispatchCode().equals("ISP_TRANSIT_GUIDE")){
                if(transitResvervationOrderDto.getOrdered()){
                    holder.btnResvervationedPersion.setTextColor(context.getResources().getColor(R.color.textColorGray));
                    holder.btnResvervationedPersion.setText("已预约为中转旅客");
                }else{
                    holder.btnResvervationedPersion.setTextColor(Color.parseColor("#567af5"));
                    holder.btnResvervationedPersion.setText("预约中转旅客");
                }
            }
            if (transitResvervationOrderDto.getDispatchCode().equals("ISP_TRANSIT_BAGGAGE")){
                if(transitResvervationOrderDto.getOrdered()){
                    holder.btnResvervationedBaggage.setTextColor(context.getResources().getColor(R.color.textColorGray));
                    holder.btnResvervationedBaggage.setText("已预约为中转行李");
                }else{
                    holder.btnResvervationedBaggage.setTextColor(Color.parseColor("#567af5"));
                    holder.btnResvervationedBaggage.setText("预约中转行李");
                }
            }
        }

        // The guard compares the button's current label with the unreserved prompt, so a gray
        // booked button does nothing when tapped. For example, an open baggage order leads to
        // OnClick(position, "ISP_TRANSIT_BAGGAGE"). The listeners are replaced on every bind, so
        // each one uses that bind's position.
        holder.btnResvervationedPersion.setOnClickListener((view)->{
            if(holder.btnResvervationedPersion.getText().equals("预约中转旅客")){
                listener.OnClick(position,"ISP_TRANSIT_GUIDE");
            }
        });
        holder.btnResvervationedBaggage.setOnClickListener((view)->{
            if(holder.btnResvervationedBaggage.getText().equals("预约中转行李")){
                listener.OnClick(position,"ISP_TRANSIT_BAGGAGE");
            }
        });
    }

    @Override
    public int getItemCount() {
        return list.size();
    }

    /**
     * Looks up the row's eleven views once per inflated row, so later binds reuse these references
     * instead of searching the view tree again.
     */
    class MyViewHolder extends RecyclerView.ViewHolder{
        TextView tvInFlightno;
        TextView tvInRoute;
        TextView tvInTime;
        TextView tvInTerminal;
        TextView tvOutFlightno;
        TextView tvOutRoute;
        TextView tvOutTime;
        TextView tvOutTerminal;
        Button btnResvervationedPersion;
        Button btnResvervationedBaggage;
        LinearLayout llResvervation;
        public MyViewHolder(View itemView) {
            super(itemView);
            tvInFlightno = itemView.findViewById(R.id.tv_in_flightno);
            tvInRoute = itemView.findViewById(R.id.tv_in_route);
            tvInTime = itemView.findViewById(R.id.tv_in_time);
            tvInTerminal = itemView.findViewById(R.id.tv_in_terminal);
            tvOutFlightno = itemView.findViewById(R.id.tv_out_flightno);
            tvOutRoute = itemView.findViewById(R.id.tv_out_route);
            tvOutTime = itemView.findViewById(R.id.tv_out_time);
            tvOutTerminal = itemView.findViewById(R.id.tv_out_terminal);
            btnResvervationedPersion = itemView.findViewById(R.id.btn_resvervation_person);
            btnResvervationedBaggage = itemView.findViewById(R.id.btn_resvervation_baggage);
            llResvervation = itemView.findViewById(R.id.ll_resvervation);
        }
    }
}
