/*
 * Shows a list of dictionary entries by name and reports the tapped row's position to the
 * OnClickListener passed in. The caller resolves that position against its own list.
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

public class DocumentSecAdapter extends RecyclerView.Adapter<DocumentSecAdapter.MyViewHolder> {
    private Context context;
    private List<DictDto> list;
    private LayoutInflater inflater;
    /**
     * Used with no null check when a row is tapped, so it must be non-null.
     */
    private OnClickListener listener;

    public DocumentSecAdapter(Context context, List<DictDto> list, OnClickListener listener){
        this.context = context;
        this.list = list;
        this.listener = listener;
        this.inflater= LayoutInflater.from(context);
    }

    @Override
    public DocumentSecAdapter.MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = inflater.inflate(R.layout.quality_adapter_document_sec, parent, false);
        return new DocumentSecAdapter.MyViewHolder(view);
    }

    @Override
    public void onBindViewHolder(DocumentSecAdapter.MyViewHolder holder, int position) {
        DictDto dictDto = list.get(position);
        holder.tvName.setText(dictDto.getDictName());
        // The whole llHotel row is the click target, and the position is the one captured when
        // this row was bound.
        holder.llHotel.setOnClickListener(view -> {
            listener.OnClick(position);
        });
    }

    @Override
    public int getItemCount(){return list.size();}

    class MyViewHolder extends RecyclerView.ViewHolder {
        TextView tvName;
        LinearLayout llHotel;
        public MyViewHolder(View itemView){
            super(itemView);
            tvName = (TextView)itemView.findViewById(R.id.tv_name);
            llHotel = (LinearLayout)itemView.findViewById(R.id.ll_hotel);
        }
    }

    /**
     * Receives the index into the list given to the constructor.
     */
    public interface OnClickListener{
        void OnClick(int position);
    }
}
