/*
 * Renders one card per emergency meal dispatch. Each card shows a status, either an evaluate
 * control or a read-only star rating, and a nested list of meals built by
 * FlightDelayMealDetailAdapter. A null score makes the card evaluable; a present score shows the
 * rating instead. Evaluation is not performed here: it is forwarded, with the dispatch id, to the
 * DelayListAdapter.OnClick given to the constructor.
 */
package com.galvera.module_flightinfo.flightquery.adapter;

import android.content.Context;
import android.support.v7.widget.LinearLayoutManager;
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
import com.galvera.module_flightinfo.flightquery.bean.dto.DelayItemMealDto;

import java.util.ArrayList;
import java.util.List;

import me.zhanghai.android.materialratingbar.MaterialRatingBar;

public class FlightDelayMealAdapter extends RecyclerView.Adapter<FlightDelayMealAdapter.MyViewHolder> {
    private Context context;
    private List<DelayItemMealDto> list;
    private LayoutInflater inflater;
    /**
     * Receives evaluation requests. The evaluate click calls it without a null check, so it must
     * be non-null whenever an unscored card can be tapped.
     */
    private DelayListAdapter.OnClick onClickListener;

    public FlightDelayMealAdapter(Context context, List<DelayItemMealDto> list, DelayListAdapter.OnClick onClickListener) {
        this.context = context;
        this.list = list;
        this.onClickListener = onClickListener;
        inflater = LayoutInflater.from(context);
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = inflater.inflate(R.layout.flightinfo_adapter_service_delay_bus, parent, false);
        return new MyViewHolder(view);
    }

    @Override
    public void onBindViewHolder(MyViewHolder holder, int position) {
        DelayItemMealDto delayItemMealDto = list.get(position);
        // Both panels have their visibility set in each branch because holders are recycled, and a
        // card may previously have shown the other panel.
        if (delayItemMealDto.getScore()== null) {
            holder.llEvaluated.setVisibility(View.GONE);
            holder.llEvaluate.setVisibility(View.VISIBLE);
            holder.llEvaluate.setOnClickListener(view -> {
                // The dispatch state is turned into display text by SeriverUtils.getState. Two
                // specific texts, the pending-dispatch one and the unknown one, block evaluation
                // and show a long toast instead of calling back.
                String state = SeriverUtils.getState(delayItemMealDto.getDispatchState());
                if (state.equals("待派工")||state.equals("状态未知")){
                    ToastUtils.showLongToast(state + "状态不可发布评价，请稍后重试");
                }else {
                    // The constant 1 is passed unchanged to the shared callback, and the dispatch
                    // id identifies which dispatch to evaluate.
                    onClickListener.OnClickListener(1, delayItemMealDto.getDispatchId());
                }
            });
        } else {
            holder.llEvaluated.setVisibility(View.VISIBLE);
            holder.llEvaluate.setVisibility(View.GONE);
            // intValue drops any fractional part of the score before it reaches the rating bar.
            holder.rbEvaluate.setRating(delayItemMealDto.getScore().intValue());
        }
        holder.tvTitle.setText("应急餐食服务");
        holder.tvState.setText("(" + SeriverUtils.getState(delayItemMealDto.getDispatchState()) + ")");
        // A new layout manager and nested adapter are created on every bind, so a recycled card
        // never shows the previous item's meals. A null meal list is replaced by an empty list so
        // the nested adapter can still report its size.
        RecyclerViewNoBugLinearLayoutManager manager = new RecyclerViewNoBugLinearLayoutManager(context);
        manager.setOrientation(LinearLayoutManager.VERTICAL);
        holder.rvDelay.setLayoutManager(manager);
        holder.rvDelay.setAdapter(new FlightDelayMealDetailAdapter(context, delayItemMealDto.getMeals()==null?new ArrayList<>():delayItemMealDto.getMeals()));
    }

    @Override
    public int getItemCount() {
        return list.size();
    }

    class MyViewHolder extends RecyclerView.ViewHolder {
        TextView tvState;
        TextView tvTitle;
        MaterialRatingBar rbEvaluate;
        LinearLayout llEvaluate;
        LinearLayout llEvaluated;
        RecyclerView rvDelay;

        public MyViewHolder(View itemView) {
            super(itemView);
            rvDelay =  itemView.findViewById(R.id.rv_delay_bus);
            llEvaluate =  itemView.findViewById(R.id.ll_evaluate);
            llEvaluated =  itemView.findViewById(R.id.ll_evaluated);
            rbEvaluate =  itemView.findViewById(R.id.rb_evaluate);
            tvState = itemView.findViewById(R.id.tv_state);
            tvTitle = itemView.findViewById(R.id.tv_title);
        }
    }

    public interface OnClickListener {
        void OnClick(int position);
    }
}
