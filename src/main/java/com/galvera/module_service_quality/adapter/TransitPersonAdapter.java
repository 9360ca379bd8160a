/*
 * Lists transit passengers in striped rows, each showing name, current status, arrival flight and
 * departure flight, with "--" for any empty value. A holder built from one shared layout caches
 * the row's views, and binding fills them from the TransitPersonItemDto at that position. When a
 * phone listener is set before binding, tapping a row's phone area reports that row's current
 * adapter position.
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
import com.galvera.module_service_quality.R;
import com.galvera.module_service_quality.bean.dto.TransitPersonItemDto;

import java.util.List;

/**
 * 中转旅客适配器
 */
public class TransitPersonAdapter extends RecyclerView.Adapter {

    /**
     * Stored without copying; the caller changes this list and notifies the adapter.
     */
    private List<TransitPersonItemDto> items;
    private Context context;
    private LayoutInflater inflater;

    public TransitPersonAdapter(Context context, List<TransitPersonItemDto> items) {
        this.context = context;
        this.items = items;
        this.inflater = LayoutInflater.from(context);
    }

    public interface PhoneClickListener {
        void OnPhoneClick(int position);
    }

    private PhoneClickListener phoneListener;

    /**
     * Takes effect only for rows bound after this call, since the null check runs inside
     * bindItemView.
     */
    public void setOnPhoneClickListener(PhoneClickListener phoneListener) {
        this.phoneListener = phoneListener;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return inflateViewHolder(parent, viewType);
    }

    /**
     * viewType is not used; every row inflates the same layout without attaching it, and
     * RecyclerView adds it.
     */
    public ItemHolder inflateViewHolder(ViewGroup parent, int viewType) {
        View view = inflater.inflate(
                R.layout.quality_adapter_transit_person_item, parent, false);
        return new ItemHolder(view);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        ItemHolder viewHolder = (ItemHolder) holder;
        bindItemView(viewHolder, position);
    }

    public void bindItemView(final ItemHolder holder, int position) {
        final TransitPersonItemDto dto = items.get(position);
        // Rows at positions 0, 2, 4… get the light tint and the others get white. Both cases set a
        // colour so recycled holders do not keep an old background.
        if (position % 2 == 0) {
            holder.itemLayout.setBackgroundResource(R.color.bg_f3f7ff);
        } else {
            holder.itemLayout.setBackgroundResource(R.color.white);
        }
        holder.nameText.setText(StringUtils.isEmpty(dto.getPassengerName()) ? "--" : dto.getPassengerName());
        // The current-status text is shown as given, with no mapping; only an empty value is
        // replaced.
        holder.statusText.setText(StringUtils.isEmpty(dto.getCurrentStatus()) ? "--" : dto.getCurrentStatus());
        holder.arrText.setText(StringUtils.isEmpty(dto.getArrFlightNo()) ? "--" : dto.getArrFlightNo());
        holder.depText.setText(StringUtils.isEmpty(dto.getDepFlightNo()) ? "--" : dto.getDepFlightNo());
        // If there is no listener at bind time, no phone handler is attached by this bind.
        if (phoneListener != null) {
            holder.phoneLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Unlike the other passenger lists, no mobile-number check happens here, so
                    // every tap reaches the listener. The position is read at tap time and can be
                    // NO_POSITION (-1) while the row is being removed.
                    phoneListener.OnPhoneClick(holder.getAdapterPosition());
                }
            });
        }
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    /**
     * Looks up the row's views once per inflated layout so binding only sets text and colours.
     */
    class ItemHolder extends RecyclerView.ViewHolder {

        LinearLayout itemLayout;
        TextView nameText;
        LinearLayout phoneLayout;
        TextView statusText;
        TextView arrText;
        TextView depText;

        public ItemHolder(View itemView) {
            super(itemView);
            itemLayout = (LinearLayout) itemView.findViewById(R.id.ll_item);
            nameText = (TextView) itemView.findViewById(R.id.tv_name);
            phoneLayout = (LinearLayout) itemView.findViewById(R.id.ll_phone);
            statusText = (TextView) itemView.findViewById(R.id.tv_status);
            arrText = (TextView) itemView.findViewById(R.id.tv_arr);
            depText = (TextView) itemView.findViewById(R.id.tv_dep);
        }
    }

}
