/*
 * Shows transit-flight rows in a RecyclerView, with one card for each TransitFlightItemDto in the
 * list it is given. onCreateViewHolder inflates the card layout, and ItemHolder looks up the
 * card's views once. onBindViewHolder then fills those views from the item at that position, puts
 * a placeholder in place of each empty value, and connects the card to the optional item click
 * listener. The list is stored as given, so the count and each bind read its current contents.
 */
package com.galvera.module_service_quality.adapter;

import android.content.Context;
import android.support.v7.widget.CardView;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.galvera.libutils.common.StringUtils;
import com.galvera.module_service_quality.R;
import com.galvera.module_service_quality.bean.dto.TransitFlightItemDto;

import java.util.List;

/**
 * 中转航班适配器
 */
public class TransitFlightAdapter2 extends RecyclerView.Adapter {

    /**
     * Assigned directly rather than copied, so the caller's changes show up on the next count or
     * bind. The caller still has to notify the adapter about those changes.
     */
    private List<TransitFlightItemDto> items;
    private Context context;
    private LayoutInflater inflater;

    public TransitFlightAdapter2(Context context, List<TransitFlightItemDto> items) {
        this.context = context;
        this.items = items;
        this.inflater = LayoutInflater.from(context);
    }

    public interface ItemClickListener {
        void OnClick(int position);
    }

    private ItemClickListener itemListener;

    /**
     * The listener is checked inside bindItemView, so only rows bound after this call get a card
     * click handler. Rows already on screen need a rebind to get one.
     */
    public void setOnItemClickListener(ItemClickListener itemListener) {
        this.itemListener = itemListener;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return inflateViewHolder(parent, viewType);
    }

    /**
     * viewType is ignored, so every row uses this one layout. attachToRoot is false because
     * RecyclerView adds the view itself, while the parent still supplies the layout params.
     */
    public ItemHolder inflateViewHolder(ViewGroup parent, int viewType) {
        View view = inflater.inflate(
                R.layout.quality_adapter_transit_flight_item, parent, false);
        return new ItemHolder(view);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        ItemHolder viewHolder = (ItemHolder) holder;
        bindItemView(viewHolder, position);
    }

    public void bindItemView(final ItemHolder holder, int position) {
        final TransitFlightItemDto dto = items.get(position);
        // Each text falls back to a placeholder when its DTO value is empty. Status shows a fixed
        // message, and stations, flight numbers and connection time show "--".
        holder.statusText.setText(StringUtils.isEmpty(dto.getStatus()) ? "状态为空" : dto.getStatus());
        // The passenger count is a nullable number, so null shows as "0" rather than "--". For
        // example, 12 shows as "12".
        holder.numText.setText(dto.getNumberOfPassenger() == null ? "0" : String.valueOf(dto.getNumberOfPassenger()));
        holder.arrCityText.setText(StringUtils.isEmpty(dto.getStartStation()) ? "--" : dto.getStartStation());
        holder.depCityText.setText(StringUtils.isEmpty(dto.getEndStation()) ? "--" : dto.getEndStation());
        holder.arrFlightNoText.setText(StringUtils.isEmpty(dto.getArrFlightNo()) ? "--" : dto.getArrFlightNo());
        holder.depFlightNoText.setText(StringUtils.isEmpty(dto.getDepFlightNo()) ? "--" : dto.getDepFlightNo());
        // Both times keep the fixed prefix, so an empty planned time shows as the prefix followed
        // by "--:--".
        holder.arrTimeText.setText("计划" + (StringUtils.isEmpty(dto.getArrPlanTime()) ? "--:--" : dto.getArrPlanTime()));
        holder.depTimeText.setText("计划" + (StringUtils.isEmpty(dto.getDepPlanTime()) ? "--:--" : dto.getDepPlanTime()));
        holder.transitTimeText.setText(StringUtils.isEmpty(dto.getConnectionTime()) ? "--" : dto.getConnectionTime());
        if (itemListener != null) {
            holder.cardView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Reads the holder's position at click time instead of the bound position,
                    // because the row may have moved since it was bound. This value can be
                    // NO_POSITION (-1) while the item is being removed.
                    itemListener.OnClick(holder.getAdapterPosition());
                }
            });
        }
    }

    @Override
    public int getItemCount() {
        return items.size();
    }
    /**
     * Caches the card's child views once for each inflated layout, so binding does no repeated
     * findViewById lookups.
     */
    class ItemHolder extends RecyclerView.ViewHolder {

        CardView cardView;
        TextView statusText;
        TextView numText;
        TextView arrCityText;
        TextView depCityText;
        TextView arrFlightNoText;
        TextView depFlightNoText;
        TextView arrTimeText;
        TextView depTimeText;
        TextView transitTimeText;

        public ItemHolder(View itemView) {
            super(itemView);
            cardView = (CardView) itemView.findViewById(R.id.cv_item);
            statusText = (TextView) itemView.findViewById(R.id.tv_status);
            numText = (TextView) itemView.findViewById(R.id.tv_num);
            arrCityText = (TextView) itemView.findViewById(R.id.tv_arr_city);
            depCityText = (TextView) itemView.findViewById(R.id.tv_dep_city);
            arrFlightNoText = (TextView) itemView.findViewById(R.id.tv_arr_flightno);
            depFlightNoText = (TextView) itemView.findViewById(R.id.tv_dep_flightno);
            arrTimeText = (TextView) itemView.findViewById(R.id.tv_arr_time);
            depTimeText = (TextView) itemView.findViewById(R.id.tv_dep_time);
            transitTimeText = (TextView) itemView.findViewById(R.id.tv_transit_time);
        }
    }

}
