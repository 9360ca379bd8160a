/*
 * Shows the bus dispatches under the bus category of DelayListAdapter: one row per dispatch, with
 * its state in parentheses, an evaluation area and a nested list of buses. A row with no score
 * shows the evaluate button; tapping it rechecks the dispatch state and either shows a toast or
 * forwards type 1 and the dispatch id to the shared DelayListAdapter.OnClick. A row with a score
 * shows its rating instead. FlightDelayBusDetailAdapter draws the buses.
 */
package com.galvera.module_flightinfo.flightquery.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.galvera.libutils.common.SeriverUtils;
import com.galvera.libutils.common.ToastUtils;
import com.galvera.libutils.view.RecyclerViewNoBugLinearLayoutManager;
import com.galvera.module_flightinfo.R;
import com.galvera.module_flightinfo.flightquery.bean.dto.DelayItemBusDto;

import java.util.ArrayList;
import java.util.List;

import me.zhanghai.android.materialratingbar.MaterialRatingBar;

public class FlightDelayBusAdapter extends RecyclerView.Adapter<FlightDelayBusAdapter.MyViewHolder>{
    private Context context;
    private LayoutInflater inflater;
    private List<DelayItemBusDto> list;
    /**
     * Comes from DelayListAdapter and is called without a null check, so it must be non-null
     * whenever a row can be evaluated.
     */
    private DelayListAdapter.OnClick onClickListener;

    public FlightDelayBusAdapter(Context context, List<DelayItemBusDto> list, DelayListAdapter.OnClick onClickListener) {
        this.context = context;
        this.list = list;
        this.onClickListener = onClickListener;
        inflater = LayoutInflater.from(context);
    }

    @Override
    public FlightDelayBusAdapter.MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = inflater.inflate(R.layout.flightinfo_adapter_service_delay_bus,parent,false);
        return new MyViewHolder(view);
    }

    @Override
    public void onBindViewHolder(MyViewHolder holder, int position) {
        DelayItemBusDto delayItemBusDto = list.get(position);
        // Both branches set both visibilities, because a recycled holder may arrive with the
        // opposite layout from its previous item.
        if (delayItemBusDto.getScore()==null){
            holder.llEvaluated.setVisibility(View.GONE);
            holder.llEvaluate.setVisibility(View.VISIBLE);
            holder.llEvaluate.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // The state is read at tap time from the DTO captured at bind. For example, a
                    // dispatch whose state text is 待派工 (awaiting dispatch) or 状态未知 (state unknown)
                    // gets a toast saying evaluation cannot be posted in that state, and the
                    // callback is not called.
                    String state = SeriverUtils.getState(delayItemBusDto.getDispatchState());
                    if (state.equals("待派工")||state.equals("状态未知")){
                        ToastUtils.showLongToast(state+"状态不可发布评价，请稍后重试");
                    }else {
                        onClickListener.OnClickListener(1,delayItemBusDto.getDispatchId());
                    }
                }
            });
        }else {
            holder.llEvaluated.setVisibility(View.VISIBLE);
            holder.llEvaluate.setVisibility(View.GONE);
            holder.rbEvaluate.setRating(delayItemBusDto.getScore());
        }
        RecyclerViewNoBugLinearLayoutManager linearLayoutManager = new RecyclerViewNoBugLinearLayoutManager(context);
        linearLayoutManager.setOrientation(RecyclerView.VERTICAL);
        // Shows the same state text the tap check uses, wrapped in parentheses.
        holder.tvState.setText("("+SeriverUtils.getState(delayItemBusDto.getDispatchState())+")");
        holder.rvDelay.setLayoutManager(linearLayoutManager);
        // A null bus list is replaced by an empty one, since FlightDelayBusDetailAdapter calls
        // size() on its list in getItemCount.
        holder.rvDelay.setAdapter(new FlightDelayBusDetailAdapter(context,delayItemBusDto.getBuses()==null?new ArrayList<>():delayItemBusDto.getBuses()));
    }

    @Override
    public int getItemCount() {
        return list.size();
    }

    public interface OnClickListener{
        void OnClick(int position);
    }

    /**
     * Caches the row views. The nested list uses the id rv_delay_bus, which
     * FlightDelayHotelAdapter also looks up because it inflates the same layout.
     */
    class MyViewHolder extends RecyclerView.ViewHolder{
        LinearLayout llEvaluate;
        LinearLayout llEvaluated;
        MaterialRatingBar rbEvaluate;
        RecyclerView rvDelay;
        TextView tvState;
        public MyViewHolder(View itemView) {
            super(itemView);
            rvDelay = (RecyclerView) itemView.findViewById(R.id.rv_delay_bus);
            llEvaluate = (LinearLayout) itemView.findViewById(R.id.ll_evaluate);
            llEvaluated = (LinearLayout) itemView.findViewById(R.id.ll_evaluated);
            rbEvaluate = (MaterialRatingBar) itemView.findViewById(R.id.rb_evaluate);
            tvState = (TextView) itemView.findViewById(R.id.tv_state);
        }
    }
}
