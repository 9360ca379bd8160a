/*
 * Renders each emergency hotel service dispatch as a card with its dispatch state, either an
 * evaluate button or the saved star rating, and a nested list of hotels drawn by
 * DelayHotelDetailAdapter. Tapping evaluate maps the dispatch state to a label through
 * SeriverUtils.getState. Depending on that label, the tap either forwards the dispatch id to the
 * caller's DelayAdapter.DelayActionListener or shows a toast. The card inflates the bus-service
 * layout and finds its nested list under that layout's id.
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
import com.galvera.module_flightinfo.flightquery.bean.dto.DelayItemHotelDto;
import com.galvera.module_flightinfo.flightquery.bean.dto.DelayServiceHotelDto;

import java.util.ArrayList;
import java.util.List;

import me.zhanghai.android.materialratingbar.MaterialRatingBar;

public class DelayHotelItemAdapter extends RecyclerView.Adapter<DelayHotelItemAdapter.DelayHotelItemHolder> {

    private Context context;
    private List<DelayItemHotelDto> items;
    private LayoutInflater inflater;
    /**
     * Receives evaluate requests. It is stored without a null check, so callers must pass one
     * whenever a card can be evaluated.
     */
    private DelayAdapter.DelayActionListener listener;

    public DelayHotelItemAdapter(Context context, List<DelayItemHotelDto> items, DelayAdapter.DelayActionListener listener) {
        this.context = context;
        this.items = items;
        this.listener = listener;
        this.inflater = LayoutInflater.from(context);
    }

    @Override
    public DelayHotelItemHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View root = inflater.inflate(R.layout.flightinfo_adapter_service_delay_bus, parent, false);
        return new DelayHotelItemHolder(root);
    }

    @Override
    public void onBindViewHolder(DelayHotelItemHolder holder, int position) {
        final DelayItemHotelDto item = items.get(position);
        // A null score means the dispatch has not been evaluated, so the rating block is hidden
        // and the evaluate button shown. Both visibilities are set in each branch because holders
        // are recycled across items.
        if (item.getScore() == null) {
            holder.evaluatedLayout.setVisibility(View.GONE);
            holder.evaluateLayout.setVisibility(View.VISIBLE);
            holder.evaluateLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The state label is compared, not the raw state. The two listed labels block
                    // evaluation with a toast that names the state; every other label sends action
                    // code 1 and the dispatch id to the listener.
                    String state = SeriverUtils.getState(item.getDispatchState());
                    if (!state.equals("待派工") && !state.equals("状态未知")) {
                        listener.OnClickListener(1, item.getDispatchId());
                    } else {
                        ToastUtils.showLongToast(state + "状态不可发布评价，请稍后重试");
                    }
                }
            });
        } else {
            holder.evaluatedLayout.setVisibility(View.VISIBLE);
            holder.evaluateLayout.setVisibility(View.GONE);
            // intValue drops the fraction, so a score of 4.6 is shown as four stars.
            holder.ratingBar.setRating(item.getScore().intValue());
        }
        holder.stateText.setText("(" + SeriverUtils.getState(item.getDispatchState()) + ")");
        holder.titleText.setText("应急酒店服务");
        // A new layout manager and nested adapter are built on every bind, so a recycled card
        // always lists the hotels of its current item.
        RecyclerViewNoBugLinearLayoutManager layoutManager = new RecyclerViewNoBugLinearLayoutManager(context);
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        holder.hotelList.setLayoutManager(layoutManager);
        // A null hotel list is replaced by an empty one, so the nested adapter's getItemCount and
        // get calls always have a list to read.
        holder.hotelList.setAdapter(new DelayHotelDetailAdapter(context, item.getHotels() == null ? new ArrayList<DelayServiceHotelDto>() : item.getHotels()));
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    class DelayHotelItemHolder extends RecyclerView.ViewHolder {

        RecyclerView hotelList;
        LinearLayout evaluateLayout;
        LinearLayout evaluatedLayout;
        MaterialRatingBar ratingBar;
        TextView stateText;
        TextView titleText;

        public DelayHotelItemHolder(View itemView) {
            super(itemView);
            // Uses the bus-layout id because this card inflates the bus-service layout.
            hotelList = (RecyclerView) itemView.findViewById(R.id.rv_delay_bus);
            evaluateLayout = (LinearLayout) itemView.findViewById(R.id.ll_evaluate);
            evaluatedLayout = (LinearLayout) itemView.findViewById(R.id.ll_evaluated);
            ratingBar = (MaterialRatingBar) itemView.findViewById(R.id.rb_evaluate);
            stateText = (TextView) itemView.findViewById(R.id.tv_state);
            titleText = (TextView) itemView.findViewById(R.id.tv_title);
        }
    }
}
