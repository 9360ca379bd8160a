/*
 * Lists the delay service kinds as tappable entries, labelling each from its DTO type string and
 * reporting taps by position. The click listener is optional and is set after construction through
 * setOncliclkListener; until it is set, taps do nothing.
 */
package com.galvera.module_flightinfo.flightquery.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.galvera.module_flightinfo.R;
import com.galvera.module_flightinfo.flightquery.bean.dto.DelayItemDto;

import java.util.List;

public class FlightDelayAdapter extends RecyclerView.Adapter<FlightDelayAdapter.MyViewHolder>{
    private Context context;
    private LayoutInflater inflater;
    private List<DelayItemDto> list;
    /**
     * Stays null until setOncliclkListener is called; the click handler checks it on every tap.
     */
    private FlightDelayAdapter.OnClickListener listener;

    public FlightDelayAdapter(Context context, List<DelayItemDto> list) {
        this.context = context;
        this.list = list;
        inflater = LayoutInflater.from(context);
    }

    public void setOncliclkListener(FlightDelayAdapter.OnClickListener listener){
        this.listener = listener;
    }

    @Override
    public FlightDelayAdapter.MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = inflater.inflate(R.layout.flightinfo_item_delay,parent,false);
        return new MyViewHolder(view);
    }

    @Override
    public void onBindViewHolder(MyViewHolder holder, int position) {
        DelayItemDto delayItemDto = list.get(position);
        // The lambda captures the position at bind time, so it reports the index the row had when
        // it was last bound. A listener set later is still seen, because the field is read on each
        // click.
        holder.llItem.setOnClickListener(view -> {
            if (listener!=null){
                listener.OnClick(position);
            }
        });
        // An unlisted type shows an empty name. A null type throws
        // NullPointerException in the switch.
        switch (delayItemDto.getType()){
            // The three ISP_PIF_ types get short labels for meal, bus and hotel; "transit" is the
            // only type here with no matching case in DelayListAdapter.
            case "ISP_PIF_MEAL":
                holder.tvItemName.setText("餐食");
                break;
            case "ISP_PIF_BUS":
                holder.tvItemName.setText("巴士");
                break;
            case "ISP_PIF_HOTEL":
                holder.tvItemName.setText("酒店");
                break;
            case "transit":
                holder.tvItemName.setText("推荐签转");
                break;
            default:
                holder.tvItemName.setText("");
                break;
        }
    }

    @Override
    public int getItemCount() {
        return list.size();
    }

    public interface OnClickListener{
        void OnClick(int position);
    }

    /**
     * Caches the row's label, icon and clickable container, looked up once per inflated row.
     */
    class MyViewHolder extends RecyclerView.ViewHolder{
        TextView tvItemName;
        ImageView ivItem;
        LinearLayout llItem;
        public MyViewHolder(View itemView) {
            super(itemView);
            tvItemName = (TextView) itemView.findViewById(R.id.tv_item_name);
            ivItem = (ImageView) itemView.findViewById(R.id.iv_item);
            llItem = (LinearLayout) itemView.findViewById(R.id.ll_item);
        }
    }
}
