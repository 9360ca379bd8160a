/*
 * Binds baggage detail records into display-only rows showing the baggage number, pick-up type and
 * service type. Each value falls back to "--" when null. BaggageAdapter creates one instance of
 * this adapter for each card it binds, to fill that card's nested list.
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

/**
 * 功能描述：行李列表的适配器
 */
public class BaggageItemAdapter extends RecyclerView.Adapter<BaggageItemAdapter.BaggageItemViewHolder> {

    private Context context;

    /**
     * 行李列表数据
     */
    private List<BaggageDetialDto> items;

    private LayoutInflater inflater;

    /**
     * items is kept by reference and must not be null, because getItemCount reads its size
     * directly.
     */
    public BaggageItemAdapter(Context context, List<BaggageDetialDto> items) {
        this.context = context;
        this.items = items;
        inflater = LayoutInflater.from(context);
    }

    @Override
    public BaggageItemViewHolder onCreateViewHolder(ViewGroup parent, int i) {
        View view = inflater.inflate(R.layout.quality_adapter_baggage_list_item, parent, false);
        return new BaggageItemViewHolder(view);
    }

    @Override
    public void onBindViewHolder(BaggageItemViewHolder holder, int position) {
        // The RecyclerView only asks for positions below getItemCount, so get(position) stays
        // inside the list.
        BaggageDetialDto dto = items.get(position);
        //行李号
        holder.baggageNo.setText(StringUtils.getStringCheckNull(dto.getBaggageNo(),"--"));
        //取件方式
        holder.pickType.setText(StringUtils.getStringCheckNull(dto.getPickType(),"--"));
        //服务方式
        holder.serviceType.setText(StringUtils.getStringCheckNull(dto.getServiceType(),"--"));
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    /**
     * 行李信息的ViewHolder
     */
    class BaggageItemViewHolder extends RecyclerView.ViewHolder {
        /**
         * 行李号
         */
        TextView baggageNo;

        /**
         * 取件方式
         */
        TextView pickType;

        /**
         * 服务方式
         */
        TextView serviceType;

        /**
         * Each holder resolves its three text views once, at creation.
         */
        public BaggageItemViewHolder(View itemView) {
            super(itemView);
            baggageNo = itemView.findViewById(R.id.tv_baggageno);
            pickType = itemView.findViewById(R.id.tv_picktype);
            serviceType = itemView.findViewById(R.id.tv_servicetype);
        }
    }
}
