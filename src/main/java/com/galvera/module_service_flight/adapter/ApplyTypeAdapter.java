/*
 * Shows apply-type choices as text chips: a chip is drawn blue with white text when its
 * ApplyTypeDto is checked, and gray otherwise. Taps never change a DTO here. They only report the
 * position and the requested new checked state through ApplyTypeClickListener, so the owner must
 * update the list and notify the adapter before the chip redraws.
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
import com.galvera.module_service_flight.bean.ApplyTypeDto;

import java.util.List;

public class ApplyTypeAdapter extends RecyclerView.Adapter<ApplyTypeAdapter.ApplyTypeViewHolder> {

    private Context context;
    private List<ApplyTypeDto> dtoList;
    private ApplyTypeClickListener clickListener;

    /**
     * Receives the tapped position and the opposite of that item's current checked state, which is
     * the state the user is asking for.
     */
    public interface ApplyTypeClickListener {
        void onClick(int position, boolean isSelect);
    }

    public ApplyTypeAdapter(Context context, List<ApplyTypeDto> dtoList) {
        this.context = context;
        this.dtoList = dtoList;
    }

    public void setClickListener(ApplyTypeClickListener clickListener) {
        this.clickListener = clickListener;
    }

    @NonNull
    @Override
    public ApplyTypeViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {
        final View view = LayoutInflater.from(viewGroup.getContext()).
                inflate(R.layout.flight_adapter_applt_type_item, viewGroup, false);
        return new ApplyTypeViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull ApplyTypeViewHolder holder, int i) {
        // Reads the position from the holder rather than the index argument. The click lambda also
        // reads it again at tap time, so a tap reports the item's current position even if rows
        // moved after binding.
        final ApplyTypeDto applyTypeDto = dtoList.get(holder.getAdapterPosition());
        holder.text.setText(applyTypeDto.getName());
        holder.text.setBackgroundDrawable(context.getResources().getDrawable(applyTypeDto.isChecked() ? R.drawable.flight_shape_fliter_blue : R.drawable.flight_shape_gray));
        holder.text.setTextColor(context.getResources().getColor(applyTypeDto.isChecked() ? R.color.white : R.color.gray));
        holder.text.setOnClickListener(view -> {
            if (clickListener!=null){
                clickListener.onClick(holder.getAdapterPosition(),!applyTypeDto.isChecked());
            }
        });
        // Text shrinks uniformly between 10 and 16 dp in 1 dp steps so long type names fit the
        // chip. The configuration on the next line replaces the default size range that this call
        // sets.
        TextViewCompat.setAutoSizeTextTypeWithDefaults(holder.text, TextViewCompat.AUTO_SIZE_TEXT_TYPE_UNIFORM);
        TextViewCompat.setAutoSizeTextTypeUniformWithConfiguration(holder.text, 10, 16, 1, TypedValue.COMPLEX_UNIT_DIP);
    }

    @Override
    public int getItemCount() {
        // A null list and an empty list both give 0 rows.
        return dtoList != null && dtoList.size() != 0 ? dtoList.size() : 0;
    }

    class ApplyTypeViewHolder extends RecyclerView.ViewHolder {
        AppCompatTextView text;

        ApplyTypeViewHolder(@NonNull View itemView) {
            super(itemView);
            text = itemView.findViewById(R.id.cb_type);
        }
    }


}
