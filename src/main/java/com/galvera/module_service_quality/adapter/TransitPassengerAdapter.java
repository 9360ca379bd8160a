/*
 * Shows transit passengers in striped rows, each with an arrival switch, a feedback label, and a
 * phone area. Binding fills the texts and sets the switch from the DTO's arrive flag. The switch
 * is enabled according to canReport. The feedback label is only active for passengers who have not
 * arrived. Switch taps hand the bound DTO and the switch's new checked state to the arrive
 * listener. This adapter does not write that state back to the DTO, so the caller must update the
 * DTO and rebind for the row to keep its new state.
 */
package com.galvera.module_service_quality.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.SwitchCompat;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.galvera.libutils.common.StringUtils;
import com.galvera.libutils.common.ToastUtils;
import com.galvera.module_service_quality.R;
import com.galvera.module_service_quality.bean.dto.TransitPersonItemDto;
import com.galvera.module_service_quality.api.TaskState;

import java.util.List;

/**
 * 中转旅客到达情况适配器
 */
public class TransitPassengerAdapter extends RecyclerView.Adapter {

    private int index = TaskState.INDEX.getValue();
    /**
     * Kept as the caller's own list, not a copy, so DTO changes the caller makes are shown on the
     * next bind.
     */
    private List<TransitPersonItemDto> items;
    private Context context;
    private LayoutInflater inflater;

    public interface ArriveCheckListener {
        /**
         * Receives the DTO itself rather than a position, so the caller can update that item
         * without looking it up.
         */
        void onArriveCheckChange(TransitPersonItemDto personItemDto , boolean isChecked);
    }

    private ArriveCheckListener arriveListener;

    public void setOnArriveCheckListener(ArriveCheckListener arriveListener) {
        this.arriveListener = arriveListener;
    }

    public interface PhoneClickListener {
        void OnPhoneClick(int position);
    }

    private PhoneClickListener phoneListener;

    public void setOnPhoneClickListener(PhoneClickListener phoneListener) {
        this.phoneListener = phoneListener;
    }

    /**
     * Called with the adapter position when the feedback label is tapped on a row that has not
     * arrived.
     */
    public interface NoArriveClickListener {
        void OnNoArriveClickListener(int position);
    }

    private NoArriveClickListener noArriveListener;

    public void setOnNoArriveClickListener(NoArriveClickListener noArriveListener) {
        this.noArriveListener = noArriveListener;
    }

    public TransitPassengerAdapter(Context context, List<TransitPersonItemDto> items) {
        this.context = context;
        this.items = items;
        this.inflater = LayoutInflater.from(context);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return inflateViewHolder(parent, viewType);
    }

    /**
     * Every row uses one layout whatever the viewType, inflated without attaching so RecyclerView
     * can add it.
     */
    public ItemHolder inflateViewHolder(ViewGroup parent, int viewType) {
        View view = inflater.inflate(
                R.layout.quality_adapter_transit_passenger_item, parent, false);
        return new ItemHolder(view);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        ItemHolder viewHolder = (ItemHolder) holder;
        bindItemView(viewHolder, position);
    }

    public void bindItemView(final ItemHolder holder, final int position) {
        final TransitPersonItemDto dto = items.get(position);
        // Even positions get the light tint and odd positions get white; both are set because
        // holders are recycled.
        if (position % 2 == 0) {
            holder.itemLayout.setBackgroundResource(R.color.bg_f3f7ff);
        } else {
            holder.itemLayout.setBackgroundResource(R.color.white);
        }
        holder.nameText.setText(StringUtils.isEmpty(dto.getPassengerName()) ? "--" : dto.getPassengerName());
        holder.flightNoText.setText(StringUtils.isEmpty(dto.getArrFlightNo()) ? "--" : dto.getArrFlightNo());
        holder.ageText.setText(StringUtils.isEmpty(dto.getAge()) ? "--" : dto.getAge());
        // The label text is the same on every row; only its colour and clickability depend on
        // arrival.
        holder.statusText.setText("反馈");

        // 已到达的旅客显示为灰色，不可点击
        if (dto.getArrive()) {
            // Turning clickability off matters for a recycled holder that got a click listener in
            // an earlier bind, because that listener stays attached.
            holder.statusText.setClickable(false);
            holder.statusText.setTextColor(context.getResources().getColor(R.color.textcolor_8D959F));
        } else {
            // Clickable is set before the optional listener is attached, so the label responds
            // even when no listener is set.
            holder.statusText.setClickable(true);
            holder.statusText.setTextColor(context.getResources().getColor(R.color.textcolor_5d9ffa));
            if (noArriveListener != null) {
                holder.statusText.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        noArriveListener.OnNoArriveClickListener(holder.getAdapterPosition());
                    }
                });
            }
        }
        // The state is set before the click listener is attached. A click listener is not
        // triggered by setChecked, so this bind reports nothing to the arrive listener.
        holder.arriveSwitch.setChecked(dto.getArrive());
        holder.arriveSwitch.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Runs after the tap has toggled the switch, so isChecked is the new state. For
                // example, a passenger bound as not arrived reports true.
                arriveListener.onArriveCheckChange(dto , holder.arriveSwitch.isChecked());
            }
        });
        // A null canReport restores the switch's enabled state from the layout.
        if(dto.getCanReport()!=null){
            holder.arriveSwitch.setEnabled(dto.getCanReport());
        } else {
            holder.arriveSwitch.setEnabled(holder.arriveSwitchDefaultEnabled);
        }
        if (phoneListener != null) {
            holder.phoneLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (!StringUtils.isEmpty(dto.getMobile())) {
                        phoneListener.OnPhoneClick(holder.getAdapterPosition());
                    } else {
                        ToastUtils.showShortToast("手机号为空");
                    }
                }
            });
        }
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    class ItemHolder extends RecyclerView.ViewHolder {

        LinearLayout itemLayout;
        TextView nameText;
        LinearLayout phoneLayout;
        TextView flightNoText;
        TextView ageText;
        TextView statusText;
        SwitchCompat arriveSwitch;
        /**
         * Recorded in the constructor before any bind touches it, so it holds the layout's own
         * enabled value for later resets.
         */
        boolean arriveSwitchDefaultEnabled;

        public ItemHolder(View itemView) {
            super(itemView);
            itemLayout = (LinearLayout) itemView.findViewById(R.id.ll_item);
            nameText = (TextView) itemView.findViewById(R.id.tv_name);
            phoneLayout = (LinearLayout) itemView.findViewById(R.id.ll_phone);
            flightNoText = (TextView) itemView.findViewById(R.id.tv_flight_no);
            ageText = (TextView) itemView.findViewById(R.id.tv_age);
            statusText = (TextView) itemView.findViewById(R.id.tv_status);
            arriveSwitch = (SwitchCompat) itemView.findViewById(R.id.sc_arrive);
            arriveSwitchDefaultEnabled = arriveSwitch.isEnabled();
        }
    }

}
