/*
 * Shows the hotel dispatches under the hotel category of DelayListAdapter, following the same
 * pattern as FlightDelayBusAdapter: a state line, an evaluation area that either shows the stored
 * score or starts an evaluation, and a nested list drawn by FlightDelayHotelDetailAdapter. It
 * inflates the bus row layout and also fills its title with a fixed text. Evaluation taps go
 * through the shared DelayListAdapter.OnClick with type 1, the same type the bus rows send, so the
 * receiver can tell them apart only by dispatch id.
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
import com.galvera.module_flightinfo.flightquery.bean.dto.DelayItemHotelDto;

import java.util.ArrayList;
import java.util.List;

import me.zhanghai.android.materialratingbar.MaterialRatingBar;

public class FlightDelayHotelAdapter extends RecyclerView.Adapter<FlightDelayHotelAdapter.MyViewHolder>{
    private Context context;
    private LayoutInflater inflater;
    private List<DelayItemHotelDto> list;
    /**
     * Shared callback from DelayListAdapter; it is called without a null check when an evaluation
     * is allowed.
     */
    private DelayListAdapter.OnClick onClickListener;

    public FlightDelayHotelAdapter(Context context, List<DelayItemHotelDto> list, DelayListAdapter.OnClick onClickListener) {
        this.context = context;
        this.list = list;
        this.onClickListener = onClickListener;
        inflater = LayoutInflater.from(context);
    }

    @Override
    public FlightDelayHotelAdapter.MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Reuses the bus row layout, so the view ids in MyViewHolder, including rv_delay_bus, come
        // from that layout.
        View view = inflater.inflate(R.layout.flightinfo_adapter_service_delay_bus,parent,false);
        return new MyViewHolder(view);
    }

    @Override
    public void onBindViewHolder(MyViewHolder holder, int position) {
        DelayItemHotelDto delayItemHotelDto = list.get(position);
        // Each branch sets both evaluation views, so a recycled row never keeps the previous
        // item's state. The click listener set here can only be reached while llEvaluate is
        // visible.
        if (delayItemHotelDto.getScore()==null){
            holder.llEvaluated.setVisibility(View.GONE);
            holder.llEvaluate.setVisibility(View.VISIBLE);
            holder.llEvaluate.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // The state is rechecked on tap. 待派工 (awaiting dispatch) and 状态未知 (state
                    // unknown) block evaluation with a toast; any other state forwards type 1 and
                    // the dispatch id.
                    String state = SeriverUtils.getState(delayItemHotelDto.getDispatchState());
                    if (state.equals("待派工")||state.equals("状态未知")){
                        ToastUtils.showLongToast(state+"状态不可发布评价，请稍后重试");
                    }else {
                        onClickListener.OnClickListener(1,delayItemHotelDto.getDispatchId());
                    }
                }
            });
        }else {
            holder.llEvaluated.setVisibility(View.VISIBLE);
            holder.llEvaluate.setVisibility(View.GONE);
            holder.rbEvaluate.setRating(delayItemHotelDto.getScore());
        }
        holder.tvState.setText("("+SeriverUtils.getState(delayItemHotelDto.getDispatchState())+")");
        // The title is fixed to 应急酒店服务 (emergency hotel service) for every row.
        holder.tvTitle.setText("应急酒店服务");
        RecyclerViewNoBugLinearLayoutManager linearLayoutManager = new RecyclerViewNoBugLinearLayoutManager(context);
        linearLayoutManager.setOrientation(RecyclerView.VERTICAL);
        holder.rvDelay.setLayoutManager(linearLayoutManager);
        // A null hotel list becomes an empty list, so the nested adapter always has a list to
        // size.
        holder.rvDelay.setAdapter(new FlightDelayHotelDetailAdapter(context,delayItemHotelDto.getHotels()==null?new ArrayList<>():delayItemHotelDto.getHotels()));
    }

    @Override
    public int getItemCount() {
        return list.size();
    }

    public interface OnClickListener{
        void OnClick(int position);
    }

    class MyViewHolder extends RecyclerView.ViewHolder{
        LinearLayout llEvaluate;
        LinearLayout llEvaluated;
        MaterialRatingBar rbEvaluate;
        RecyclerView rvDelay;
        TextView tvState;
        TextView tvTitle;
        public MyViewHolder(View itemView) {
            super(itemView);
            rvDelay = (RecyclerView) itemView.findViewById(R.id.rv_delay_bus);
            llEvaluate = (LinearLayout) itemView.findViewById(R.id.ll_evaluate);
            llEvaluated = (LinearLayout) itemView.findViewById(R.id.ll_evaluated);
            rbEvaluate = (MaterialRatingBar) itemView.findViewById(R.id.rb_evaluate);
            tvState = (TextView) itemView.findViewById(R.id.tv_state);
            tvTitle = (TextView) itemView.findViewById(R.id.tv_title);
        }
    }
}
