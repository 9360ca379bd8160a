/*
 * Shows the delay services for a passenger as a RecyclerView of cards, one per DelayItemDto. Each
 * card titles itself by the item's type and hosts a nested vertical list whose adapter is chosen
 * by that type, so meals, hotels and buses each get their own row layout. The DelayActionListener
 * given here is passed unchanged to every nested adapter, so clicks raised inside any nested list
 * reach the one owner.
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

/**
 * <p>
 * 航班动态服务适配器
 * </p>
 *
 *
 */

public class DelayAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private LayoutInflater inflater;
    private Context context;
    private List<DelayItemDto> items;
    private DelayActionListener listener;

    /**
     * Callback that nested adapters raise with an action code and the dispatch id of the service.
     * The bus adapter sends code 1 when its evaluate area is tapped on a dispatch that can be
     * evaluated.
     */
    public interface DelayActionListener{
        void OnClickListener(int code, Integer dispatchId);
    }

    public DelayAdapter(Context context,List<DelayItemDto> items, DelayActionListener listener){
        inflater = LayoutInflater.from(context);
        this.context = context;
        this.items = items;
        this.listener = listener;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = inflater.inflate(R.layout.flightinfo_adapter_delay, parent, false);

        return new DelayViewHolder(view);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        DelayItemDto delayItemDto = items.get(position);
        final DelayViewHolder delayViewHolder = (DelayViewHolder) holder;
        // A new vertical layout manager is built on each bind and set on the nested list,
        // replacing the one a recycled holder already carries.
        RecyclerViewNoBugLinearLayoutManager layoutManager = new RecyclerViewNoBugLinearLayoutManager(context);
        layoutManager.setOrientation(RecyclerView.VERTICAL);
        delayViewHolder.delayList.setLayoutManager(layoutManager);

        // A switch on a String throws NullPointerException if getType() is null. An unknown type
        // shows "--" and an empty nested list.
        switch (delayItemDto.getType()){
            case "ISP_PIF_MEAL"://餐食服务
                delayViewHolder.titleView.setText("餐食服务");
                delayViewHolder.delayList.setAdapter(new DelayMealItemAdapter(context,delayItemDto.getMeals(),listener));
                break;
            case "ISP_PIF_HOTEL"://住宿服务
                delayViewHolder.titleView.setText("住宿服务");
                delayViewHolder.delayList.setAdapter(new DelayHotelItemAdapter(context,delayItemDto.getHotels(),listener));
                break;
            case "ISP_PIF_BUS"://巴士服务
                delayViewHolder.titleView.setText("巴士服务");
                delayViewHolder.delayList.setAdapter(new DelayBusAdapter(context,delayItemDto.getBuses(),listener));
                break;
            default:
                delayViewHolder.titleView.setText("--");
                // Clearing the nested adapter stops a recycled card from still listing the
                // services of the item it showed before.
                delayViewHolder.delayList.setAdapter(null);
                break;
        }
    }

    @Override
    public int getItemCount() {
        return items.size();
    }


    class DelayViewHolder extends RecyclerView.ViewHolder  {
        TextView titleView;
        RecyclerView delayList;
        LinearLayout evaluateLayout;
        LinearLayout evaluatedLayout;
        MaterialRatingBar ratingBar;

        public DelayViewHolder(View view){
            super(view);
            titleView = (TextView) view.findViewById(R.id.tv_title);
            delayList = (RecyclerView) view.findViewById(R.id.rv_delay);
            evaluateLayout = (LinearLayout) view.findViewById(R.id.ll_evaluate);
            evaluatedLayout = (LinearLayout)view.findViewById(R.id.ll_evaluated);
            ratingBar = (MaterialRatingBar)view.findViewById(R.id.rb_evaluate);
        }
    }
}
