/*
 * Shows a set of dictionary entries as toggle-style chips. A checked entry gets a blue background
 * with white text, and an unchecked one a gray background with gray text. Tapping a chip does not
 * change its state here. Instead it tells the SelectionListener the row position and the opposite
 * of the current checked flag, and the chip repaints only when it is bound again.
 */
package com.galvera.module_service_quality.adapter;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v4.widget.TextViewCompat;
import android.support.v7.widget.AppCompatTextView;
import android.support.v7.widget.RecyclerView;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.galvera.module_service_quality.R;
import com.galvera.module_service_quality.bean.dto.DictDto;

import java.util.List;

/**
 * describe 来源Adapter
 **/
public class SampleSelectAdapter extends RecyclerView.Adapter {

    private List<DictDto> items;
    private Context context;

    /**
     * Optional; with none set, taps are ignored.
     */
    private SelectionListener selectionListener;

    public SampleSelectAdapter(Context context, List<DictDto> items) {
        this.context = context;
        this.items = items;
    }

    public void setSelectionListener(SelectionListener selectionListener) {
        this.selectionListener = selectionListener;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return createSampleViewHolder(parent, viewType);
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        SampleViewHolder sampleViewHolder = (SampleViewHolder) holder;
        bindSample(sampleViewHolder, position);
    }



    class SampleViewHolder extends RecyclerView.ViewHolder {

        AppCompatTextView sampleText;

        SampleViewHolder(View itemView) {
            super(itemView);
            sampleText = itemView.findViewById(R.id.cb_type);
        }
    }

    @NonNull
    public SampleViewHolder createSampleViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Inflates with the parent's context rather than the stored one.
        View itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.quality_adapter_select_sample_item, parent, false);
        return new SampleViewHolder(itemView);
    }

    public void bindSample(@NonNull SampleViewHolder holder, int position) {
        // Reads the holder's current adapter position rather than the position argument.
        DictDto item = items.get(holder.getAdapterPosition());
        holder.sampleText.setText(item.getDictName());
        holder.sampleText.setBackgroundDrawable(context.getResources()
                .getDrawable(item.isChecked() ? R.drawable.flight_bg_shape_blue : R.drawable.flight_bg_shape_gray));
        holder.sampleText.setTextColor(context.getResources().getColor(item.isChecked()? R.color.white:R.color.gray));
        // The lambda keeps both the holder and this item. The position is looked up at click time,
        // while the flipped flag comes from the item bound here.
        holder.sampleText.setOnClickListener((v) -> onSampleClicked(holder, item, v));

        // Autosize is turned on here and then set to scale text uniformly between 10 and 16 dip in
        // 1 dip steps, so longer names shrink to fit.
        TextViewCompat.setAutoSizeTextTypeWithDefaults(holder.sampleText,TextViewCompat.AUTO_SIZE_TEXT_TYPE_UNIFORM);

        TextViewCompat.setAutoSizeTextTypeUniformWithConfiguration(holder.sampleText, 10, 16, 1, TypedValue.COMPLEX_UNIT_DIP);
    }

    private void onSampleClicked(SampleViewHolder holder, DictDto item, View v) {
        if(selectionListener != null) {
            // The position may be RecyclerView.NO_POSITION if the row was just removed. The flag
            // passed is the wanted new state, not the current one.
            selectionListener.onClick(holder.getAdapterPosition(),  !item.isChecked());
        }
    }

    @Override
    public int getItemCount() {
        // Null and empty lists both report zero rows.
        if (items == null || items.size() == 0) {
            return 0;
        }
        return items.size();
    }

    public interface SelectionListener {

        void onClick(int position, boolean isCheck);

    }
}
