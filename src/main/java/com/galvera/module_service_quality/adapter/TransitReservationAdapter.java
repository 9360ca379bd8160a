/*
 * Renders transit reservation entries as cards. Each card has an inbound flight block, an outbound
 * flight block, and up to two reservation buttons: one for a transit passenger and one for transit
 * baggage. Which buttons show depends on how many orders the entry has and on their dispatch
 * codes. Each button's text and color depend on whether its order is already booked. A tap reaches
 * ButtonClickListener only while the button still shows its unbooked label, so the label doubles
 * as the booked state. The callback gets the row position and ISP_TRANSIT_GUIDE or
 * ISP_TRANSIT_BAGGAGE.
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
 * 功能描述：中转预约列表的适配器
 */
public class TransitReservationAdapter extends RecyclerView.Adapter<TransitReservationAdapter.TransitReservationViewHolder> {

    private Context context;

    /**
     * 中转预约数据
     */
    private List<TransitResvervationDto> items;

    private ButtonClickListener listener;

    private LayoutInflater inflater;

    /**
     * The list is kept by reference. listener must be non-null, because both click handlers call
     * it directly.
     */
    public TransitReservationAdapter(Context context, List<TransitResvervationDto> items, ButtonClickListener listener) {
        this.context = context;
        this.items = items;
        this.listener = listener;
        inflater = LayoutInflater.from(context);
    }

    @Override
    public TransitReservationViewHolder onCreateViewHolder(ViewGroup parent, int i) {
        View view = inflater.inflate(R.layout.quality_adapter_transit_rerservation, parent, false);
        return new TransitReservationViewHolder(view);
    }

    @Override
    public void onBindViewHolder(TransitReservationViewHolder holder, final int position) {
        //获取实例
        TransitResvervationDto transitResvervationDto = items.get(position);
        //入港航班
        if (transitResvervationDto.getInFlight()!=null){
            //航班号
            holder.inFlightNo.setText(StringUtils.getStringCheckNull(transitResvervationDto.getInFlight().getFlightNo(),"--"));
            //航线
            holder.inRoute.setText(StringUtils.getStringCheckNull(transitResvervationDto.getInFlight().getStartAirportName(), "空")+"-"+StringUtils.getStringCheckNull(transitResvervationDto.getInFlight().getEndAirportName(), "空"));
            //时间
            holder.inTime.setText(transitResvervationDto.getInFlight().getLandingTimeTypeString() + StringUtils.getStringCheckNull(transitResvervationDto.getInFlight().getLandingTime(), "--:--") + "到达");
            //航站楼
            holder.inTerminal.setText(StringUtils.getStringCheckNull(transitResvervationDto.getInFlight().getTerminal(), "--")+"航站楼");
        } else {
            // With an inbound flight, the route joins the start and end airport names with "-",
            // each defaulting to 空, and the time reads type label + landing time + 到达. Without
            // one, all four fields are reset to "--", so a recycled card never shows another
            // entry's flight.
            holder.inFlightNo.setText("--");
            holder.inRoute.setText("--");
            holder.inTime.setText("--");
            holder.inTerminal.setText("--");
        }

        //离港航班
        if (transitResvervationDto.getOutFlight()!=null){
            //航班号
            holder.outFlightNo.setText(StringUtils.getStringCheckNull(transitResvervationDto.getOutFlight().getFlightNo(),"--"));
            //航线
            holder.outRoute.setText(StringUtils.getStringCheckNull(transitResvervationDto.getOutFlight().getStartAirportName(), "空")+"-"+StringUtils.getStringCheckNull(transitResvervationDto.getOutFlight().getEndAirportName(), "空"));
            //时间
            holder.outTime.setText(transitResvervationDto.getOutFlight().getLandingTimeTypeString() + StringUtils.getStringCheckNull(transitResvervationDto.getOutFlight().getTakeOffTime(), "--:--") + "起飞");
            //航站楼
            holder.outTerminal.setText(StringUtils.getStringCheckNull(transitResvervationDto.getOutFlight().getTerminal(), "--")+"航站楼");
        } else {
            // A missing outbound flight gets the same reset. When the flight is present, its time
            // block uses the takeoff time followed by 起飞.
            holder.outFlightNo.setText("--");
            holder.outRoute.setText("--");
            holder.outTime.setText("--");
            holder.outTerminal.setText("--");
        }

        //是否需要预约
        if (transitResvervationDto.getOrders().isEmpty()) {
            // With no orders the whole reservation area is hidden, so the button states below do
            // not matter.
            holder.reservationLayout.setVisibility(View.GONE);
        }else if (transitResvervationDto.getOrders().size() == 1) {
            // With exactly one order, its dispatch code decides which single button shows.
            // ISP_TRANSIT_GUIDE shows the passenger button; any other code shows the baggage
            // button. The code must be non-null, because equals is called on it.
            if (transitResvervationDto.getOrders().get(0).getDispatchCode().equals("ISP_TRANSIT_GUIDE")) {
                holder.personButton.setVisibility(View.VISIBLE);
                holder.baggageButton.setVisibility(View.GONE);
            } else {
                holder.personButton.setVisibility(View.GONE);
                holder.baggageButton.setVisibility(View.VISIBLE);
            }
        } else {
            // Two or more orders show both buttons without checking their codes.
            holder.personButton.setVisibility(View.VISIBLE);
            holder.baggageButton.setVisibility(View.VISIBLE);
        }
        // Visibility is applied again for every case. Without this, a card recycled from an entry
        // with no orders would stay hidden even when this entry has orders.
        holder.reservationLayout.setVisibility(transitResvervationDto.getOrders().isEmpty() ? View.GONE : View.VISIBLE);
        //根据预约状态设置按钮文字和颜色
        for (TransitResvervationDto.TransitResvervationOrderDto transitResvervationOrderDto : transitResvervationDto.getOrders()) {
            //中转旅客预约
            if (transitResvervationOrderDto.getDispatchCode().equals("ISP_TRANSIT_GUIDE")) {
                // A booked order turns the button grey with the 已预约 label; an open one uses the
                // blue label that onGuideClick checks for. These label strings must stay identical
                // to the ones the click handlers compare. If two orders share a code, the later
                // one in the list decides the button.
                if (transitResvervationOrderDto.getOrdered()) {
                    holder.personButton.setTextColor(context.getResources().getColor(R.color.textColorGray));
                    holder.personButton.setText("已预约为中转旅客");
                } else {
                    holder.personButton.setTextColor(Color.parseColor("#567af5"));
                    holder.personButton.setText("预约中转旅客");
                }
            }
            //中转行李预约
            if (transitResvervationOrderDto.getDispatchCode().equals("ISP_TRANSIT_BAGGAGE")) {
                // Baggage orders follow the same rule, using the baggage labels that
                // onBaggageClick compares against.
                if (transitResvervationOrderDto.getOrdered()) {
                    holder.baggageButton.setTextColor(context.getResources().getColor(R.color.textColorGray));
                    holder.baggageButton.setText("已预约为中转行李");
                } else {
                    holder.baggageButton.setTextColor(Color.parseColor("#567af5"));
                    holder.baggageButton.setText("预约中转行李");
                }
            }
        }
        //预约中转旅客按钮点击事件
        holder.personButton.setOnClickListener(v -> onGuideClick(holder, position, v));
        //预约中转行李按钮点击事件
        holder.baggageButton.setOnClickListener(v -> onBaggageClick(holder, position, v));

    }

    /**
     * 尚未预约时回调预约中转旅客
     */
    private void onGuideClick(TransitReservationViewHolder holder, int position, View v) {
        // Only the unbooked label fires the callback, so tapping a booked button does nothing. The
        // position passed on is the one captured at bind time.
        if (holder.personButton.getText().equals("预约中转旅客")) {
            listener.OnClick(position, "ISP_TRANSIT_GUIDE");
        }

    }

    /**
     * 尚未预约时回调预约中转行李
     */
    private void onBaggageClick(TransitReservationViewHolder holder, int position, View v) {
        // The same label check applies to baggage: only 预约中转行李 fires the callback with
        // ISP_TRANSIT_BAGGAGE.
        if (holder.baggageButton.getText().equals("预约中转行李")) {
            listener.OnClick(position, "ISP_TRANSIT_BAGGAGE");
        }

    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    /**
     * 条目ViewHolder
     */
    class TransitReservationViewHolder extends RecyclerView.ViewHolder {

        /**
         * 入港航班 航班号
         */
        TextView inFlightNo;

        /**
         * 入港航班 航线
         */
        TextView inRoute;

        /**
         * 入港航班 到达时间
         */
        TextView inTime;

        /**
         * 入港航班 航站楼
         */
        TextView inTerminal;

        /**
         * 离港航班 航班号
         */
        TextView outFlightNo;

        /**
         * 离港航班 航线
         */
        TextView outRoute;

        /**
         * 离港航班 起飞时间
         */
        TextView outTime;

        /**
         * 离港航班 航站楼
         */
        TextView outTerminal;

        /**
         * 预约中转旅客
         */
        Button personButton;

        /**
         * 预约中转行李
         */
        Button baggageButton;

        /**
         * 预约布局
         */
        LinearLayout reservationLayout;

        /**
         * Every view of the card is resolved once per holder.
         */
        public TransitReservationViewHolder(View itemView) {
            super(itemView);

            inFlightNo = itemView.findViewById(R.id.tv_in_flightno);
            inRoute = itemView.findViewById(R.id.tv_in_route);
            inTime = itemView.findViewById(R.id.tv_in_time);
            inTerminal = itemView.findViewById(R.id.tv_in_terminal);
            outFlightNo = itemView.findViewById(R.id.tv_out_flightno);
            outRoute = itemView.findViewById(R.id.tv_out_route);
            outTime = itemView.findViewById(R.id.tv_out_time);
            outTerminal = itemView.findViewById(R.id.tv_out_terminal);
            personButton = itemView.findViewById(R.id.btn_resvervation_person);
            baggageButton = itemView.findViewById(R.id.btn_resvervation_baggage);
            reservationLayout = itemView.findViewById(R.id.ll_resvervation);



        }
    }

    /**
     * The host implements this to place a reservation. position indexes the adapter's list, and
     * dispatchCode names which kind of reservation to book.
     */
    public interface ButtonClickListener{
         void OnClick(int position, String dispatchCode);
    }
}
