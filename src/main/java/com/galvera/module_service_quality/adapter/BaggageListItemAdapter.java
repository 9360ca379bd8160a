/*
 * Binds one baggage record per row, showing its number, pick type and service type.
 * BaggageListAdapter uses it as the inner list inside each of its rows.
 */
package com.galvera.module_service_quality.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.galvera.libutils.common.StringUtils;
import com.galvera.module_service_quality.R;
import com.galvera.module_service_quality.bean.dto.BaggageDetialDto;

import java.util.List;

public class BaggageListItemAdapter extends RecyclerView.Adapter<BaggageListItemAdapter.MyViewHolder> {
    private Context context;
    /**
     * Must be non-null, since getItemCount calls size on it; BaggageListAdapter passes an empty
     * list in place of null.
     */
    private List<BaggageDetialDto> list;
    private LayoutInflater inflater;

    public BaggageListItemAdapter(Context context, List<BaggageDetialDto> list){
        this.context = context;
        this.list = list;
        this.inflater = LayoutInflater.from(context);
    }
    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // No divider is added here; the outer adapter puts the divider decoration on the inner
        // RecyclerView.
        View view = inflater.inflate(R.layout.quality_adapter_baggage_list_item, parent, false);
        return new MyViewHolder(view);
    }

    @Override
    public void onBindViewHolder(MyViewHolder holder, int position) {
        BaggageDetialDto baggageDetialDto = list.get(position);
        // Each of the three fields passes "--" to getStringCheckNull as its fallback text.
        holder.tvBaggageno.setText(StringUtils.getStringCheckNull(baggageDetialDto.getBaggageNo(),"--"));
        holder.tvPickType.setText(StringUtils.getStringCheckNull(baggageDetialDto.getPickType(),"--"));
        holder.tvServiceType.setText(StringUtils.getStringCheckNull(baggageDetialDto.getServiceType(),"--"));
    }

    @Override
    public int getItemCount() {
        return list.size();
    }

    class MyViewHolder extends RecyclerView.ViewHolder {
        TextView tvBaggageno;
        TextView tvPickType;
        TextView tvServiceType;

        public MyViewHolder (View itemView){
            super(itemView);
            tvBaggageno = (TextView)itemView.findViewById(R.id.tv_baggageno);
            tvPickType = (TextView)itemView.findViewById(R.id.tv_picktype);
            tvServiceType = (TextView)itemView.findViewById(R.id.tv_servicetype);
        }
    }
}
