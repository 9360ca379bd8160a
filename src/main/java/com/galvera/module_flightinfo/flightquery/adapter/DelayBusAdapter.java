/*
 * Lists the bus dispatches of one delay item, one card per DelayItemBusDto. Each card shows the
 * dispatch state in parentheses, either an evaluate button or a read-only star rating, and a
 * nested vertical list of the individual buses. Whether a card can be evaluated depends on the
 * score being null. Tapping evaluate either reports the dispatch through the shared DelayAdapter
 * listener or, for states that are not ready, shows a toast.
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

public class DelayBusAdapter extends RecyclerView.Adapter {

    private LayoutInflater inflater;
    private List<DelayItemBusDto> items;
    private Context context;
    private DelayAdapter.DelayActionListener listener;

    public DelayBusAdapter(Context context, List<DelayItemBusDto> items, DelayAdapter.DelayActionListener listener) {
        this.context = context;
        this.items = items;
        this.listener = listener;
        inflater = LayoutInflater.from(context);
    }

    public BusViewHolder createBusViewHolder(ViewGroup parent, int viewType) {
        View view = inflater.inflate(R.layout.flightinfo_adapter_service_delay_bus, parent, false);

        return new BusViewHolder(view);
    }

    public void bindBusViewHolder(final BusViewHolder holder, int position) {
        final DelayItemBusDto item = items.get(position);

        // A null score marks a dispatch that has not been evaluated yet. The click listener is set
        // only in this branch, so a recycled holder later bound to a scored item keeps the old
        // listener, but its evaluate layout is GONE and cannot be tapped.
        if (item.getScore() == null) {
            holder.evaluatedLayout.setVisibility(View.GONE);
            holder.evaluateLayout.setVisibility(View.VISIBLE);
            holder.evaluateLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // 待派工或状态未知时不可评价
                    String state = SeriverUtils.getState(item.getDispatchState());
                    // The state text is fetched again at click time from the item captured by the
                    // listener. Only these two states block evaluation; any other text lets the
                    // click through.
                    if (state.equals("待派工")||state.equals("状态未知")){
                        ToastUtils.showLongToast(state+"状态不可发布评价，请稍后重试");
                    }
                    else{
                        // The owner of the listener receives code 1 together with the dispatch id
                        // for a bus evaluation.
                        listener.OnClickListener(1, item.getDispatchId());
                    }
                }
            });
        } else {
            holder.evaluatedLayout.setVisibility(View.VISIBLE);
            holder.evaluateLayout.setVisibility(View.GONE);
            // intValue() drops any fraction, so a score of 4.7 shows as 4 stars.
            holder.ratingBar.setRating(item.getScore().intValue());
        }

        RecyclerViewNoBugLinearLayoutManager layoutManager = new RecyclerViewNoBugLinearLayoutManager(context);
        layoutManager.setOrientation(RecyclerView.VERTICAL);
        holder.stateView.setText("("+SeriverUtils.getState(item.getDispatchState())+")");
        holder.busList.setLayoutManager(layoutManager);
        // A null bus list becomes an empty list, because DelayBusDetailAdapter calls size() on
        // whatever list it gets.
        holder.busList.setAdapter(new DelayBusDetailAdapter(context, item.getBuses() == null ? new ArrayList() : item.getBuses()));
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        bindBusViewHolder((BusViewHolder) holder, position);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return createBusViewHolder(parent, viewType);
    }

    @Override
    public int getItemCount() {
        return items.size();
    }


    class BusViewHolder extends RecyclerView.ViewHolder {
        RecyclerView busList;
        LinearLayout evaluateLayout;
        LinearLayout evaluatedLayout;
        MaterialRatingBar ratingBar;

        TextView stateView;

        public BusViewHolder(View view) {
            super(view);
            busList = (RecyclerView) view.findViewById(R.id.rv_delay_bus);
            evaluateLayout = (LinearLayout) view.findViewById(R.id.ll_evaluate);
            evaluatedLayout = (LinearLayout) view.findViewById(R.id.ll_evaluated);
            ratingBar = (MaterialRatingBar) view.findViewById(R.id.rb_evaluate);

            stateView = (TextView)view.findViewById(R.id.tv_state);
        }
    }
}
