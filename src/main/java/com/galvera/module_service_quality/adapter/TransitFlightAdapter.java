/*
 * Lists the departure flights of one connection inside an anxious task row. Each row pairs one
 * departure flight from the list with the arrival details, which are given once to the constructor
 * and shared by every row. Region labels are styled when their text is "国内" or "国际" and hidden
 * otherwise. Tapping any row calls one listener with no arguments, so the parent row already knows
 * which task was tapped.
 */
package com.galvera.module_service_quality.adapter;

import android.content.Context;
import android.graphics.Color;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.galvera.libutils.common.StringUtils;
import com.galvera.module_service_quality.R;
import com.galvera.module_service_quality.bean.dto.TransitFlightItemDto;

import java.util.List;

/**
 * 中转飞机适配类
 */
public class TransitFlightAdapter extends RecyclerView.Adapter<TransitFlightAdapter.TransitFlightViewHolder> {
    /**
     * Used to load the label background drawables.
     */
    private Context context;
    private LayoutInflater inflater;
    private List<TransitFlightItemDto> flightItems;
    /**
     * These arrival values are the same for every departure row and are repeated in each one.
     */
    private String arrFlightNo;//到达航班号
    private String arrPlanTime;//到达时间
    private String arrGate;//到达登机口
    private String arrRegionCn;//到达类型：国内、国际
    private String arrSeats;//到达座位数
    /**
     * May be null; onFlightClick checks it before calling.
     */
    private OnFlightClickListener listener;

    public TransitFlightAdapter(Context context, List<TransitFlightItemDto> flightItems, String arrFlightNo, String arrPlanTime, String arrGate, String arrRegionCn, String arrSeats, OnFlightClickListener listener) {
        this.context = context;
        this.flightItems = flightItems;
        this.arrFlightNo = arrFlightNo;
        this.arrPlanTime = arrPlanTime;
        this.arrGate = arrGate;
        this.arrRegionCn = arrRegionCn;
        this.arrSeats = arrSeats;
        this.listener = listener;
        this.inflater = LayoutInflater.from(context);
    }

    @Override
    public TransitFlightViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = inflater.inflate(R.layout.quality_adapter_anxious_flight_item, parent, false);
        return new TransitFlightViewHolder(view);
    }

    @Override
    public void onBindViewHolder(TransitFlightViewHolder holder, int position) {
        TransitFlightItemDto data = flightItems.get(position);
        TransitFlightViewHolder flightHolder = holder;
        // Missing text fields fall back to "--" so no label is left blank.
        flightHolder.arrFlightNoView.setText(StringUtils.isEmpty(arrFlightNo) ? "--" : arrFlightNo);
        flightHolder.depFlightNoView.setText(StringUtils.isEmpty(data.getDepFlightNo()) ? "--" : data.getDepFlightNo());
        flightHolder.arrRegionView.setText(StringUtils.isEmpty(arrRegionCn) ? "--" : arrRegionCn);
        flightHolder.depRegionView.setText(StringUtils.isEmpty(data.getDepRegionCn()) ? "--" : data.getDepRegionCn());
        // applyTypeStyle reads the text set just above, so these calls must come after setText; a
        // "--" placeholder hides the label.
        applyTypeStyle(flightHolder.arrRegionView);//国内、国际
        applyTypeStyle(flightHolder.depRegionView);//国内、国际
        // Times get the "计划" prefix and use "--:--" when missing.
        flightHolder.arrTimeView.setText("计划" + (StringUtils.isEmpty(arrPlanTime) ? "--:--" : arrPlanTime));
        flightHolder.depTimeView.setText("计划" + (StringUtils.isEmpty(data.getDepPlanTime()) ? "--:--" : data.getDepPlanTime()));
        flightHolder.seatView.setText(StringUtils.isEmpty(arrSeats) ? "--" : arrSeats);
        flightHolder.arrGateView.setText(StringUtils.isEmpty(arrGate) ? "--" : arrGate);
        flightHolder.depGateView.setText(StringUtils.isEmpty(data.getGate()) ? "--" : data.getGate());
        // The connection time is shown exactly as received.
        flightHolder.transitTimeView.setText(StringUtils.isEmpty(data.getConnectionTime()) ? "--" : data.getConnectionTime());
        flightHolder.itemLayout.setOnClickListener(view -> onFlightClick(view));
    }

    //中转航班点击
    private void onFlightClick(View view) {
        // With no listener set, a tap does nothing.
        if (listener != null) {
            listener.onFlightClick();
        }
    }

    //国内、国际标签样式，其他类型隐藏
    private void applyTypeStyle(TextView view) {
        // The check compares the displayed text exactly, so any value other than "国内" or "国际",
        // including "--", hides the label.
        if (view.getText().toString().equals("国内")) {
            view.setVisibility(View.VISIBLE);
            view.setTextColor(Color.parseColor("#258EE8"));
            view.setBackground(context.getResources().getDrawable(R.drawable.shape_bg_domestic));
        } else if (view.getText().toString().equals("国际")) {
            view.setVisibility(View.VISIBLE);
            view.setTextColor(Color.parseColor("#10C7DA"));
            view.setBackground(context.getResources().getDrawable(R.drawable.shape_bg_international));
        } else {
            // Hidden labels take no space, because GONE removes them from layout.
            view.setVisibility(View.GONE);
        }
    }

    @Override
    public int getItemCount() {
        // One row for each departure flight; the list must be non-null.
        return flightItems.size();
    }

    class TransitFlightViewHolder extends RecyclerView.ViewHolder {
        LinearLayout itemLayout;
        TextView arrFlightNoView, depFlightNoView, arrRegionView, depRegionView, arrTimeView, depTimeView, seatView, arrGateView, depGateView, transitTimeView;

        public TransitFlightViewHolder(View itemView) {
            super(itemView);
            itemLayout = itemView.findViewById(R.id.ll_item);
            arrRegionView = itemView.findViewById(R.id.tv_arr_flight_region);
            depRegionView = itemView.findViewById(R.id.tv_dep_flight_region);
            seatView = itemView.findViewById(R.id.tv_seat);
            arrGateView = itemView.findViewById(R.id.tv_gate_arr);
            depGateView = itemView.findViewById(R.id.tv_gate_dep);
            arrFlightNoView = itemView.findViewById(R.id.tv_arr_flightno);
            depFlightNoView = itemView.findViewById(R.id.tv_dep_flightno);
            arrTimeView = itemView.findViewById(R.id.tv_arr_time);
            depTimeView = itemView.findViewById(R.id.tv_dep_time);
            transitTimeView = itemView.findViewById(R.id.tv_transit_time);
        }
    }

    /**
     * Package-private, so it can only be implemented from this package, as DispatchTaskAdapter
     * does for anxious rows.
     */
    interface OnFlightClickListener {
        void onFlightClick();
    }
}
