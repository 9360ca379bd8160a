/*
 * Lists hotel types as toggle chips, sharing the chip layout of the pickup place selector, with a
 * blue background and white text for checked types and gray for the rest. Tapping only reports the
 * position and the flag's opposite to OnSelectListener; the record is left unchanged, so the
 * caller must flip it and notify the adapter to redraw.
 */
package com.galvera.module_service_flight.adapter;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v4.widget.TextViewCompat;
import android.support.v7.widget.AppCompatTextView;
import android.support.v7.widget.RecyclerView;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.galvera.module_service_flight.R;
import com.galvera.module_service_flight.bean.HotelTypeDto;

import java.util.List;

/**
 * 酒店类型选择
 */
public class HotelTypeAdapter extends RecyclerView.Adapter {
    private Context context;
    private List<HotelTypeDto> items;
    private OnSelectListener listener;

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        bindItem((ViewHolder) holder, position);
    }

    @Override
    @NonNull
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return createItemView(parent, viewType);
    }

    public HotelTypeAdapter(Context context, List<HotelTypeDto> items){
        this.context = context;
        this.items = items;
    }

    public void setOnSelectListener(OnSelectListener listener){
        this.listener = listener;
    }

    @NonNull
    public ViewHolder createItemView(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.flight_adapter_applt_type_item, parent, false);

        return new ViewHolder(view);

    }

    public void bindItem(@NonNull ViewHolder holder, int position) {
        // Reads the holder's adapter position rather than the position argument, and the click
        // lambda keeps this holder, so a later tap reads the position again instead of reusing
        // this one.
        HotelTypeDto dto = items.get(holder.getAdapterPosition());
        holder.typeView.setText(dto.getName());
        // Both background and text color are set on every bind because a recycled chip keeps its
        // previous look.
        holder.typeView.setBackgroundDrawable(context.getResources().getDrawable(dto.isChecked() ?
                R.drawable.flight_shape_fliter_blue : R.drawable.flight_shape_gray));
        holder.typeView.setTextColor(context.getResources().getColor(dto.isChecked() ? R.color.white
                : R.color.gray));
        holder.typeView.setOnClickListener(view -> onItemClick(holder, dto, view));
        // Uniform auto-size lets long names shrink from 16 down to 10 dip, one dip at a time.
        TextViewCompat.setAutoSizeTextTypeWithDefaults(holder.typeView, TextViewCompat.AUTO_SIZE_TEXT_TYPE_UNIFORM);
        TextViewCompat.setAutoSizeTextTypeUniformWithConfiguration(holder.typeView, 10, 16, 1,
                TypedValue.COMPLEX_UNIT_DIP);
    }

    @Override
    public int getItemCount() {
        // A null list yields zero rows instead of throwing.
        if(items == null || items.size() == 0){
            return 0;
        }else{
            return items.size();
        }
    }


    class ViewHolder extends RecyclerView.ViewHolder {
        AppCompatTextView typeView;

        ViewHolder(View view){
            super(view);
            typeView = view.findViewById(R.id.cb_type);
        }


    }

    private void onItemClick(ViewHolder holder, HotelTypeDto dto, View v) {
        // A checked type reports selected as false, an unchecked one as true.
        if(listener != null)
            listener.onClick(holder.getAdapterPosition(), !dto.isChecked());
    }

    public interface  OnSelectListener{
        void onClick(int position, boolean selected);
    }


}
