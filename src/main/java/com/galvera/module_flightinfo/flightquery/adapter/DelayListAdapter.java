/*
 * Shows one row per delay service category. Each DelayItemDto becomes a titled card holding a
 * nested vertical RecyclerView, and its type string picks both the title and the child adapter
 * (bus, hotel or meal) that fills the nested list. This adapter never calls the OnClick callback
 * itself; it hands it unchanged to each child adapter. The list is kept by reference, so after
 * changing it the caller must notify the adapter.
 */
package com.galvera.module_flightinfo.flightquery.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.galvera.libutils.view.RecyclerViewNoBugLinearLayoutManager;
import com.galvera.module_flightinfo.R;
import com.galvera.module_flightinfo.flightquery.bean.dto.DelayItemDto;

import java.util.List;

import me.zhanghai.android.materialratingbar.MaterialRatingBar;

public class DelayListAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder>{
    private Context context;
    private List<DelayItemDto> delayItemDtoList;
    private LayoutInflater inflater;
    /**
     * Shared with every child adapter created in onBindViewHolder, so one handler receives
     * evaluation taps from all categories.
     */
    private OnClick onClickListener;

    public DelayListAdapter(Context context,List<DelayItemDto> delayItemDtoList,OnClick onClickListener) {
        this.inflater = LayoutInflater.from(context);
        this.context = context;
        this.delayItemDtoList = delayItemDtoList;
        this.onClickListener = onClickListener;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = inflater.inflate(R.layout.flightinfo_adapter_delay,parent,false);
        return new DelayHolder(view);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        DelayItemDto delayItemDto = delayItemDtoList.get(position);
        DelayHolder delayHolder = (DelayHolder) holder;
        // Each bind creates a new layout manager and sets it, replacing the one from the holder's
        // previous bind.
        RecyclerViewNoBugLinearLayoutManager linearLayoutManager = new RecyclerViewNoBugLinearLayoutManager(context);
        linearLayoutManager.setOrientation(RecyclerView.VERTICAL);
        delayHolder.rvDelay.setLayoutManager(linearLayoutManager);
        // getType() must not be null, because a switch on a null String throws
        // NullPointerException. Any type other than the three listed shows "--" and an empty
        // nested list.
        switch (delayItemDto.getType()){
            // Each case builds a new child adapter over the DTO's matching sublist, so a recycled
            // holder never keeps the previous row's nested items.
            case "ISP_PIF_BUS":
                delayHolder.tvTitle.setText("巴士服务");
                delayHolder.rvDelay.setAdapter(new FlightDelayBusAdapter(context,delayItemDto.getBuses(),onClickListener));
                break;
            case "ISP_PIF_HOTEL":
                delayHolder.tvTitle.setText("住宿服务");
                delayHolder.rvDelay.setAdapter(new FlightDelayHotelAdapter(context,delayItemDto.getHotels(),onClickListener));
                break;
            case "ISP_PIF_MEAL":
                delayHolder.tvTitle.setText("餐食服务");
                delayHolder.rvDelay.setAdapter(new FlightDelayMealAdapter(context,delayItemDto.getMeals(),onClickListener));
                break;
            default:
                delayHolder.tvTitle.setText("--");
                // Clearing the adapter drops whatever nested list a recycled holder showed before.
                delayHolder.rvDelay.setAdapter(null);
                break;
        }
    }

    @Override
    public int getItemCount() {
        return delayItemDtoList.size();
    }

    /**
     * Caches the views of one category row, found once when the row is inflated so that binds skip
     * findViewById.
     */
    class DelayHolder extends RecyclerView.ViewHolder{
        LinearLayout llEvaluate;
        LinearLayout llEvaluated;
        MaterialRatingBar rbEvaluate;
        RecyclerView rvDelay;
        TextView tvTitle;
        public DelayHolder(View itemView) {
            super(itemView);
            tvTitle = (TextView) itemView.findViewById(R.id.tv_title);
            rvDelay = (RecyclerView) itemView.findViewById(R.id.rv_delay);
            llEvaluate = (LinearLayout) itemView.findViewById(R.id.ll_evaluate);
            llEvaluated = (LinearLayout) itemView.findViewById(R.id.ll_evaluated);
            rbEvaluate = (MaterialRatingBar) itemView.findViewById(R.id.rb_evaluate);
        }
    }

    /**
     * In the bus and hotel adapters, type is always 1 and dispatchId is the tapped item's dispatch
     * id, which can be null because it is boxed.
     */
    public interface OnClick{
        void OnClickListener(int type, Integer dispatchId);
    }
}
