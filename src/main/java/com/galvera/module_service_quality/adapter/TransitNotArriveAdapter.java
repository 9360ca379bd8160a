/*
 * Lists transit passengers who have not arrived, one striped row per TransitPersonItemDto. Binding
 * shades the row by position and fills name, arrival flight, age and abnormal reason, with "--"
 * for any empty value. It also wires two row actions: a revoke tap, and a phone tap that runs only
 * when the passenger has a mobile number. Both actions report the holder's current adapter
 * position, so the callers look the passenger up in their own list.
 */
package com.galvera.module_service_quality.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.galvera.libutils.common.StringUtils;
import com.galvera.libutils.common.ToastUtils;
import com.galvera.module_service_quality.R;
import com.galvera.module_service_quality.bean.dto.TransitPersonItemDto;

import java.util.List;

/**
 * 中转旅客未到达详情适配器
 */
public class TransitNotArriveAdapter extends RecyclerView.Adapter {

    /**
     * Stored without copying, so the caller owns the list, and positions reported by the listeners
     * index into it.
     */
    private List<TransitPersonItemDto> items;
    private Context context;
    private LayoutInflater inflater;

    public TransitNotArriveAdapter(Context context, List<TransitPersonItemDto> items) {
        this.context = context;
        this.items = items;
        this.inflater = LayoutInflater.from(context);
    }

    public interface RevokeListener {
        void onRevoke(int position);
    }

    private RevokeListener revokeListener;

    /**
     * Binding wires the revoke tap straight to this listener, so it is used for every row that
     * gets bound.
     */
    public void setOnRevokeListener(RevokeListener revokeListener) {
        this.revokeListener = revokeListener;
    }

    public interface PhoneClickListener {
        void OnPhoneClick(int position);
    }

    private PhoneClickListener phoneListener;

    public void setOnPhoneClickListener(PhoneClickListener phoneListener) {
        this.phoneListener = phoneListener;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return inflateViewHolder(parent, viewType);
    }

    /**
     * Every row uses this one layout whatever the viewType; attachToRoot is false so RecyclerView
     * attaches the view itself.
     */
    public ItemHolder inflateViewHolder(ViewGroup parent, int viewType) {
        View view = inflater.inflate(
                R.layout.quality_adapter_transit_passenger_notarrive_item, parent, false);
        return new ItemHolder(view);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        ItemHolder viewHolder = (ItemHolder) holder;
        bindItemView(viewHolder, position);
    }

    public void bindItemView(final ItemHolder holder, int position) {
        final TransitPersonItemDto dto = items.get(position);
        // Even positions (0, 2, 4…) get the light tint and odd positions get white. Both branches
        // set a colour because a recycled holder keeps the background from its previous row.
        if (position % 2 == 0) {
            holder.itemLayout.setBackgroundResource(R.color.bg_f3f7ff);
        } else {
            holder.itemLayout.setBackgroundResource(R.color.white);
        }
        holder.nameText.setText(StringUtils.isEmpty(dto.getPassengerName()) ? "--" : dto.getPassengerName());
        holder.flightNoText.setText(StringUtils.isEmpty(dto.getArrFlightNo()) ? "--" : dto.getArrFlightNo());
        holder.ageText.setText(StringUtils.isEmpty(dto.getAge()) ? "--" : dto.getAge());
        holder.reasonText.setText(StringUtils.isEmpty(dto.getAbnReason()) ? "--" : dto.getAbnReason());
        holder.revokeText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The position is taken at tap time, so it matches the list even if rows moved
                // after binding.
                revokeListener.onRevoke(holder.getAdapterPosition());
            }
        });
        // The phone handler is attached only if a listener is set at bind time, so rows bound
        // earlier do not pick up a listener set later.
        if (phoneListener != null) {
            holder.phoneLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The mobile number comes from the DTO captured at bind time. If it is empty,
                    // a short toast appears and the listener is not called, so the listener only
                    // ever hears about rows that have a number.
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

    /**
     * Holds the row's views, looked up once when the layout is inflated.
     */
    class ItemHolder extends RecyclerView.ViewHolder {

        LinearLayout itemLayout;
        TextView nameText;
        LinearLayout phoneLayout;
        TextView flightNoText;
        TextView ageText;
        TextView reasonText;
        TextView revokeText;

        public ItemHolder(View itemView) {
            super(itemView);
            itemLayout = (LinearLayout) itemView.findViewById(R.id.ll_item);
            nameText = (TextView) itemView.findViewById(R.id.tv_name);
            phoneLayout = (LinearLayout) itemView.findViewById(R.id.ll_phone);
            flightNoText = (TextView) itemView.findViewById(R.id.tv_flight_no);
            ageText = (TextView) itemView.findViewById(R.id.tv_age);
            reasonText = (TextView) itemView.findViewById(R.id.tv_reason);
            revokeText = (TextView) itemView.findViewById(R.id.tv_revoke);
        }
    }

}
