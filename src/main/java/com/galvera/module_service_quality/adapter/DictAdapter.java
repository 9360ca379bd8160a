/*
 * Shows a list of DictDto entries as rows that each display the entry's name. A tapped row's
 * position goes to the ItemClickListener supplied at construction. The adapter keeps a reference
 * to the list it was given, so a caller that changes that list must notify the adapter under the
 * usual RecyclerView rules.
 */
package com.galvera.module_service_quality.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.galvera.module_service_quality.R;
import com.galvera.module_service_quality.bean.dto.DictDto;

import java.util.List;

public class DictAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private Context context;
    private List<DictDto> dicts;
    private LayoutInflater inflater;
    private ItemClickListener listener;

    public DictAdapter(Context context, List<DictDto> dicts, ItemClickListener listener) {
        this.context = context;
        this.dicts = dicts;
        this.listener = listener;
        this.inflater = LayoutInflater.from(context);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = inflater.inflate(R.layout.quality_adapter_document_sec, parent, false);
        return new DictViewHolder(view);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        DictViewHolder dictViewHolder = (DictViewHolder) holder;
        DictDto dictDto = dicts.get(position);
        dictViewHolder.nameText.setText(dictDto.getDictName());
        dictViewHolder.hotelLayout.setOnClickListener(v -> onItemClick(position, v));
    }

    /**
     * The listener given to the constructor must be non-null by the time any row is tapped,
     * because it is called directly here.
     */
    private void onItemClick(int position, View v) {
        listener.OnClick(position);
    }

    @Override
    public int getItemCount() {
        return dicts.size();
    }

    /**
     * Implementations receive an index into the list passed to the constructor.
     */
    public interface ItemClickListener {
        void OnClick(int position);
    }

    class DictViewHolder extends RecyclerView.ViewHolder {
        TextView nameText;
        LinearLayout hotelLayout;

        public DictViewHolder(View itemView) {
            super(itemView);
            nameText = itemView.findViewById(R.id.tv_name);
            hotelLayout = itemView.findViewById(R.id.ll_hotel);
        }
    }

}
