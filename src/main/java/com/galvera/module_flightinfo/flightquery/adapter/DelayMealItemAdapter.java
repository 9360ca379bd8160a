/*
 * Renders each emergency meal service dispatch as a card with its state, an evaluate button or the
 * saved rating, and a nested list of meals drawn by DelayMealDetailAdapter. It follows the same
 * steps as the hotel card and also inflates the bus-service layout. The evaluate tap goes through
 * onEvaluateClick. That method maps the dispatch state to a label with SeriverUtils.getState, then
 * either notifies the caller's DelayAdapter.DelayActionListener or shows a toast.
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
import com.galvera.module_flightinfo.flightquery.bean.dto.DelayServiceMealsDto;

import java.util.ArrayList;
import java.util.List;

import me.zhanghai.android.materialratingbar.MaterialRatingBar;

public class DelayMealItemAdapter extends RecyclerView.Adapter<DelayMealItemAdapter.DelayMealItemHolder> {

    private Context context;
    private List<DelayItemMealDto> items;
    private LayoutInflater inflater;
    /**
     * Receives evaluate requests. It is stored without a null check, so callers must supply one
     * whenever a card can be evaluated.
     */
    private DelayAdapter.DelayActionListener listener;

    public DelayMealItemAdapter(Context context, List<DelayItemMealDto> items, DelayAdapter.DelayActionListener listener) {
        this.context = context;
        this.items = items;
        this.listener = listener;
        this.inflater = LayoutInflater.from(context);
    }

    @Override
    public DelayMealItemHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Inflates the same bus-service layout as the hotel card, and the holder below looks up
        // the same ids.
        View root = inflater.inflate(R.layout.flightinfo_adapter_service_delay_bus, parent, false);
        return new DelayMealItemHolder(root);
    }

    @Override
    public void onBindViewHolder(DelayMealItemHolder holder, int position) {
        final DelayItemMealDto item = items.get(position);
        // A null score means the meal service has not been evaluated yet. Each branch sets both
        // visibilities, so a recycled holder never shows both blocks or neither.
        if (item.getScore() == null) {
            holder.evaluatedLayout.setVisibility(View.GONE);
            holder.evaluateLayout.setVisibility(View.VISIBLE);
            // The item is captured final, so the tap checks the dispatch that was bound to this
            // row.
            holder.evaluateLayout.setOnClickListener((v) -> onEvaluateClick(item, v));
        } else {
            holder.evaluatedLayout.setVisibility(View.VISIBLE);
            holder.evaluateLayout.setVisibility(View.GONE);
            // intValue truncates, so a score of 3.9 is shown as three stars.
            holder.ratingBar.setRating(item.getScore().intValue());
        }
        holder.titleText.setText("应急餐食服务");
        holder.stateText.setText("(" + SeriverUtils.getState(item.getDispatchState()) + ")");
        // The layout manager and nested adapter are recreated on every bind, so a recycled card
        // lists only its current item's meals.
        RecyclerViewNoBugLinearLayoutManager layoutManager = new RecyclerViewNoBugLinearLayoutManager(context);
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        holder.mealList.setLayoutManager(layoutManager);
        // A null meal list becomes an empty one, so the nested adapter always has a list to size
        // and read.
        holder.mealList.setAdapter(new DelayMealDetailAdapter(context, item.getMeals() == null ? new ArrayList<DelayServiceMealsDto>() : item.getMeals()));
    }

    /**
     * Reads the state when tapped, not when bound. Either of the two listed labels produces a
     * toast naming the state; any other label sends action code 1 and the dispatch id to the
     * listener.
     */
    private void onEvaluateClick(DelayItemMealDto item, View view) {
        String state = SeriverUtils.getState(item.getDispatchState());
        if (!state.equals("待派工") && !state.equals("状态未知")) {
            listener.OnClickListener(1, item.getDispatchId());
        } else {
            ToastUtils.showLongToast(state + "状态不可发布评价，请稍后重试");
        }
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    class DelayMealItemHolder extends RecyclerView.ViewHolder {

        RecyclerView mealList;
        LinearLayout evaluateLayout;
        LinearLayout evaluatedLayout;
        MaterialRatingBar ratingBar;
        TextView stateText;
        TextView titleText;

        public DelayMealItemHolder(View itemView) {
            super(itemView);
            mealList = (RecyclerView) itemView.findViewById(R.id.rv_delay_bus);
            evaluateLayout = (LinearLayout) itemView.findViewById(R.id.ll_evaluate);
            evaluatedLayout = (LinearLayout) itemView.findViewById(R.id.ll_evaluated);
            ratingBar = (MaterialRatingBar) itemView.findViewById(R.id.rb_evaluate);
            stateText = (TextView) itemView.findViewById(R.id.tv_state);
            titleText = (TextView) itemView.findViewById(R.id.tv_title);
        }
    }
}
