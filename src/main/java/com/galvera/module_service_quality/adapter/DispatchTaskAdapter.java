/*
 * Shows four kinds of dispatch task in one RecyclerView by placing four lists end to end: special
 * items first, then delay, transit and anxious items. getItemViewType turns a flat position into a
 * view type from 1 to 4 by comparing it against running sums of the list sizes, and
 * onCreateViewHolder inflates the layout for that type. onBindViewHolder picks the list from the
 * holder class and subtracts the sizes of the earlier lists to get the index within that list.
 * Clicks report the type and that local index to OnItemActionListener, and each anxious row hosts
 * a nested TransitFlightAdapter for its departure flights.
 */
package com.galvera.module_service_quality.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.support.v7.widget.CardView;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.galvera.libutils.common.DateTimeUtils;
import com.galvera.libutils.common.NumberUtil;
import com.galvera.libutils.common.SeriverUtils;
import com.galvera.libutils.common.StringUtils;
import com.galvera.libutils.view.RecyclerViewNoBugLinearLayoutManager;
import com.galvera.module_service_quality.R;
import com.galvera.module_service_quality.bean.dto.DelayItemDto;
import com.galvera.module_service_quality.bean.dto.DelayItemMealDto;
import com.galvera.module_service_quality.bean.dto.SpecialItemDto;
import com.galvera.module_service_quality.bean.dto.TransitItemDto;

import java.util.List;

/**
 * 调度任务适配类
 */
public class DispatchTaskAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    /**
     * Kept so anxious rows can build their nested layout manager and flight adapter during
     * binding.
     */
    private Context context;
    private LayoutInflater inflater;
    /**
     * All four lists are stored as given and read with no null check, so each must be non-null; an
     * empty list simply adds no rows.
     */
    private List<SpecialItemDto> specialItems;//重要旅客任务
    private List<DelayItemDto> delayItems;//延误任务
    private List<TransitItemDto> transitItems;//中转任务
    private List<TransitItemDto> anxiousItems;//急乘任务

    /**
     * Called with no null check from every click path, so it must be supplied.
     */
    private OnItemActionListener listener;

    public DispatchTaskAdapter(Context context, List<SpecialItemDto> specialItems, List<DelayItemDto> delayItems, List<TransitItemDto> transitItems, List<TransitItemDto> anxiousItems, OnItemActionListener listener) {
        this.inflater = LayoutInflater.from(context);
        this.context = context;
        this.specialItems = specialItems;
        this.delayItems = delayItems;
        this.transitItems = transitItems;
        this.anxiousItems = anxiousItems;
        this.listener = listener;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // The numbers here must match those returned by getItemViewType, since that method decides
        // which layout each position gets.
        if (viewType == 1) {//重要旅客
            View view = inflater.inflate(R.layout.quality_adapter_task_special, parent, false);
            return new SpecialViewHolder(view);
        } else if (viewType == 2) {//延误任务
            View view = inflater.inflate(R.layout.quality_adapter_task_delay, parent, false);
            return new DelayViewHolder(view);
        } else if (viewType == 3) {//中转任务
            View view = inflater.inflate(R.layout.quality_adapter_task_transit, parent, false);
            return new TransitViewHolder(view);
        } else if (viewType == 4) {//急乘任务
            View view = inflater.inflate(R.layout.quality_adapter_task_anxious, parent, false);
            return new AnxiousViewHolder(view);
        }
        // Reached only for a view type outside 1 to 4.
        return null;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, @SuppressLint("RecyclerView") final int position) {
        // The holder class, fixed by getItemViewType for this position, decides which list is
        // read; position is the flat index across all four lists.
        if (holder instanceof SpecialViewHolder) {//重要旅客
            SpecialItemDto data = specialItems.get(position);
            SpecialViewHolder specialHolder = (SpecialViewHolder) holder;
            specialHolder.nameView.setText(StringUtils.getStringCheckNull(data.getDispatchName(), "--"));
            // refused is a Boolean, so null counts as not refused; a refused task shows "已拒绝"
            // whatever its state or time.
            if (data.getRefused() != null && data.getRefused()) {
                specialHolder.stateView.setText("已拒绝");
            } else {
                // The plan finish time is parsed with the yyyy-MM-dd HH:mm:ss pattern and checked
                // with the service state code; when overdue the state text gets the "超时-" prefix.
                if (data.getPlanFinishTime() != null && SeriverUtils.isOverTime(data.getServiceStateCode(), DateTimeUtils.getDateFromString("yyyy-MM-dd HH:mm:ss", data.getPlanFinishTime()))) {
                    specialHolder.stateView.setText("超时-" + SeriverUtils.getState(data.getServiceStateCode()));
                } else {
                    specialHolder.stateView.setText(SeriverUtils.getState(data.getServiceStateCode()));
                }
            }
            specialHolder.flightView.setText(StringUtils.getStringCheckNull(data.getFlightNo(), "--"));
            // Shows the special passenger count, with "--" when it is missing.
            specialHolder.personView.setText(NumberUtil.getStringIntegerEmpty(data.getSpecPass(), "--"));
            // Only the hour and minute are shown, so a start time ending in 14:05:30 displays as
            // 14:05.
            if (data.getPlanStartTime() != null) {
                specialHolder.timeView.setText(DateTimeUtils.dateToString(DateTimeUtils.getDateFromString("yyyy-MM-dd HH:mm:ss", data.getPlanStartTime()), "HH:mm"));
            } else {
                specialHolder.timeView.setText("--");
            }
            // isEmpty also treats an empty string as missing, while the start time above checks
            // only for null.
            if (StringUtils.isEmpty(data.getPlanFinishTime())) {
                specialHolder.finishView.setText("--");
            } else {
                specialHolder.finishView.setText(DateTimeUtils.getStringDateTime("HH:mm", DateTimeUtils.getDateFromString("yyyy-MM-dd HH:mm:ss", data.getPlanFinishTime())));
            }
            specialHolder.taskLayout.setOnClickListener(view -> onSpecialItemClick(position, view));
        } else if (holder instanceof DelayViewHolder) {//延误任务
            // Delay items follow the special items, so with 2 special items flat position 3 reads
            // delayItems index 1.
            DelayItemDto data = delayItems.get(position - specialItems.size());
            DelayViewHolder delayHolder = (DelayViewHolder) holder;
            // The dispatch order number is wrapped in "第…次" ahead of the content text.
            delayHolder.nameView.setText("第" + data.getDispatchOrder() + "次" + StringUtils.getStringCheckNull(data.getContent(), "--"));
            delayHolder.flightView.setText(StringUtils.getStringCheckNull(data.getFlightNo(), "--"));
            if (data.isRefused() != null && data.isRefused()) {
                delayHolder.stateView.setText("已拒绝");
            } else {
                // Same overdue rule as special rows, but using the plan end time.
                if (data.getPlanEndTime() != null && SeriverUtils.isOverTime(data.getServiceStateCode(), DateTimeUtils.getDateFromString("yyyy-MM-dd HH:mm:ss", data.getPlanEndTime()))) {
                    delayHolder.stateView.setText("超时-" + SeriverUtils.getState(data.getServiceStateCode()));
                } else {
                    delayHolder.stateView.setText(SeriverUtils.getState(data.getServiceStateCode()));
                }
            }
            if (StringUtils.isEmpty(data.getPlanStartTime())) {
                delayHolder.timeView.setText("--");
            } else {
                delayHolder.timeView.setText(DateTimeUtils.getStringDateTime("HH:mm", DateTimeUtils.getDateFromString("yyyy-MM-dd HH:mm:ss", data.getPlanStartTime())));
            }
            if (StringUtils.isEmpty(data.getPlanEndTime())) {
                delayHolder.finishView.setText("--");
            } else {
                delayHolder.finishView.setText(DateTimeUtils.getStringDateTime("HH:mm", DateTimeUtils.getDateFromString("yyyy-MM-dd HH:mm:ss", data.getPlanEndTime())));
            }
            //根据任务编码设置第4项的标题和数量
            switch (data.getDispatchCode()) {
                // The dispatch code decides the title and value of the fourth field: a meal total,
                // a bus count, a hotel count or "--".
                case "ISP_PIF_MEAL"://餐食
                    delayHolder.titleView.setText("餐食总数");
                    //计算全部餐食总数
                    int total = 0;
                    // Meal numbers are summed and null counts skipped, so meals of 3, null and 5
                    // show 8; a missing meal list shows 0.
                    if(data.getMeals() != null) {
                        for (DelayItemMealDto itemMealDto : data.getMeals()) {
                            if(itemMealDto.getMealNumber() != null) {
                                total += itemMealDto.getMealNumber();
                            }
                        }
                        delayHolder.contentView.setText(String.valueOf(total));
                    }
                    else {
                        delayHolder.contentView.setText("0");
                    }
                    break;
                case "ISP_PIF_BUS"://巴士
                    delayHolder.titleView.setText("巴士数");
                    // The bus count is the size of the bus list, so this branch relies on that
                    // list being present.
                    delayHolder.contentView.setText(data.getBuses().size() + "");
                    break;
                case "ISP_PIF_HOTEL"://酒店
                    // Likewise the hotel count relies on the hotel list being present.
                    delayHolder.titleView.setText("酒店数");
                    delayHolder.contentView.setText(data.getHotels().size() + "");
                    break;
                // Any other code leaves both parts of the fourth field as "--".
                default:
                    delayHolder.titleView.setText("--");
                    delayHolder.contentView.setText("--");
                    break;
            }
            // Reports type 2 with the index inside delayItems.
            delayHolder.taskLayout.setOnClickListener(view -> onDelayItemClick(position, view));
        } else if (holder instanceof TransitViewHolder) {//中转任务
            // With 2 special and 3 delay items, flat position 6 reads transitItems index 1.
            TransitItemDto data = transitItems.get(position - specialItems.size() - delayItems.size());
            TransitViewHolder transitHolder = (TransitViewHolder) holder;
            transitHolder.nameView.setText(StringUtils.isEmpty(data.getDispatchName()) ? "--" : data.getDispatchName());
            transitHolder.passengerNumView.setText(data.getNumberOfPassenger() == null ? "--" : String.valueOf(data.getNumberOfPassenger()));
            transitHolder.flightView.setText(StringUtils.isEmpty(data.getArrFlightNo()) ? "--" : data.getArrFlightNo());
            // The arrival time is shown exactly as received, unlike the reformatted times in
            // special and delay rows.
            transitHolder.arrTimeView.setText(StringUtils.isEmpty(data.getArrPlanTime()) ? "--" : data.getArrPlanTime());
            transitHolder.gateView.setText(StringUtils.isEmpty(data.getGate()) ? "--" : data.getGate());
            transitHolder.seatView.setText(StringUtils.isEmpty(data.getArrFlightCraftSeats()) ? "--" : data.getArrFlightCraftSeats());
            transitHolder.cardView.setOnClickListener(view -> onTransitItemClick(position, view));
        } else if (holder instanceof AnxiousViewHolder) {//急乘任务
            // Anxious items come last, so the index subtracts the sizes of all three earlier
            // lists.
            TransitItemDto data = anxiousItems.get(position - specialItems.size() - delayItems.size() - transitItems.size());
            AnxiousViewHolder anxiousHolder = (AnxiousViewHolder) holder;
            anxiousHolder.nameView.setText(StringUtils.isEmpty(data.getDispatchName()) ? "--" : data.getDispatchName());
            anxiousHolder.passengerNumView.setText(data.getNumberOfPassenger() == null ? "--" : String.valueOf(data.getNumberOfPassenger()));
            // The nested flight list appears only when there is at least one departure flight;
            // otherwise it is hidden so a reused holder shows no old flights.
            if (data.getDepFlights() != null && data.getDepFlights().size() != 0) {
                anxiousHolder.flightRecycler.setVisibility(View.VISIBLE);
                // A fresh layout manager and adapter are built on every bind because the holder
                // may be reused for a different anxious item.
                RecyclerViewNoBugLinearLayoutManager linearLayoutManager = new RecyclerViewNoBugLinearLayoutManager(context);
                linearLayoutManager.setOrientation(RecyclerViewNoBugLinearLayoutManager.VERTICAL);
                anxiousHolder.flightRecycler.setLayoutManager(linearLayoutManager);
                // The arrival fields of this item are passed once and repeated in every departure
                // row of the nested list.
                TransitFlightAdapter adapter = new TransitFlightAdapter(context, data.getDepFlights(), data.getArrFlightNo(), data.getArrPlanTime(), data.getGate(), data.getArrRegionCn(), data.getArrFlightCraftSeats(), new TransitFlightAdapter.OnFlightClickListener() {
                    @Override
                    public void onFlightClick() {
                        // Tapping any departure flight reports the same type 4 action and index as
                        // tapping the row itself.
                        listener.onItemAction(4, position - specialItems.size() - delayItems.size() - transitItems.size());
                    }
                });
                anxiousHolder.flightRecycler.setAdapter(adapter);
                anxiousHolder.flightRecycler.setFocusableInTouchMode(false);
                anxiousHolder.flightRecycler.requestFocus();
            } else {
                anxiousHolder.flightRecycler.setVisibility(View.GONE);
            }
            anxiousHolder.itemLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    listener.onItemAction(4, position - specialItems.size() - delayItems.size() - transitItems.size());
                }
            });
        }
    }

    //重要旅客click,type=1
    private void onSpecialItemClick(int position, View view) {
        // Special items are first in the flat order, so their position is already their own list
        // index.
        listener.onItemAction(1, position);
    }

    //延误任务click,type=2
    private void onDelayItemClick(int position, View view) {
        // Removes the special rows in front to give the index within delayItems.
        listener.onItemAction(2, position - specialItems.size());
    }

    //中转任务click,type=3
    private void onTransitItemClick(int position, View view) {
        // Removes the special and delay rows in front to give the index within transitItems.
        listener.onItemAction(3, position - specialItems.size() - delayItems.size());
    }

    @Override
    public int getItemViewType(int position) {
        // position + 1 <= size means position < size; with sizes 2, 3, 1 and 4, positions 0–1 give
        // 1, 2–4 give 2, 5 gives 3 and 6–9 give 4.
        if (position + 1 <= specialItems.size()) {
            return 1;
        } else if (position + 1 <= specialItems.size() + delayItems.size()) {
            return 2;
        } else if (position + 1 <= specialItems.size() + delayItems.size() + transitItems.size()) {
            return 3;
        } else if (position + 1 <= specialItems.size() + delayItems.size() + transitItems.size() + anxiousItems.size()) {
            return 4;
        }
        return 0;
    }

    @Override
    public int getItemCount() {
        // The sum of the four sizes, matching the last boundary in getItemViewType.
        return specialItems.size() + delayItems.size() + transitItems.size() + anxiousItems.size();
    }

    //重要旅客，状态、航班号、重要乘机人数、登机始/终时间
    class SpecialViewHolder extends RecyclerView.ViewHolder {
        /**
         * Views are looked up by id once when the holder is created and then reused across binds.
         */
        TextView nameView, stateView, flightView, personView, timeView, finishView;
        LinearLayout taskLayout;

        public SpecialViewHolder(View itemView) {
            super(itemView);
            nameView = itemView.findViewById(R.id.tv_name);
            stateView = itemView.findViewById(R.id.tv_state);
            flightView = itemView.findViewById(R.id.tv_flight);
            personView = itemView.findViewById(R.id.tv_person);
            timeView = itemView.findViewById(R.id.tv_time);
            taskLayout = itemView.findViewById(R.id.ll_task);
            finishView = itemView.findViewById(R.id.tv_finish);
        }
    }

    //延误任务，状态、航班号、第4项标题|内容、登机始/终时间
    class DelayViewHolder extends RecyclerView.ViewHolder {
        /**
         * titleView and contentView hold the fourth field, whose meaning depends on the dispatch
         * code.
         */
        TextView nameView, stateView, flightView, contentView, titleView, timeView, finishView;
        LinearLayout taskLayout;

        public DelayViewHolder(View itemView) {
            super(itemView);
            nameView = itemView.findViewById(R.id.tv_name);
            stateView = itemView.findViewById(R.id.tv_state);
            flightView = itemView.findViewById(R.id.tv_flight);
            contentView = itemView.findViewById(R.id.tv_content2);
            titleView = itemView.findViewById(R.id.tv_title2);
            timeView = itemView.findViewById(R.id.tv_time);
            taskLayout = itemView.findViewById(R.id.ll_task);
            finishView = itemView.findViewById(R.id.tv_finish);
        }
    }

    //中转任务，标题、旅客数、航班号、时间、登机口、座位
    class TransitViewHolder extends RecyclerView.ViewHolder {
        TextView nameView, passengerNumView, flightView, arrTimeView, gateView, seatView;
        /**
         * The card is the click target for transit rows.
         */
        CardView cardView;

        public TransitViewHolder(View itemView) {
            super(itemView);
            cardView = itemView.findViewById(R.id.cv_item);
            nameView = itemView.findViewById(R.id.tv_name);
            passengerNumView = itemView.findViewById(R.id.tv_num);
            flightView = itemView.findViewById(R.id.tv_flight);
            arrTimeView = itemView.findViewById(R.id.tv_arr);
            gateView = itemView.findViewById(R.id.tv_gate);
            seatView = itemView.findViewById(R.id.tv_seat);
        }
    }

    //急乘任务
    class AnxiousViewHolder extends RecyclerView.ViewHolder {
        LinearLayout itemLayout;
        TextView nameView, passengerNumView;
        /**
         * Holds the departure flights, filled by a nested TransitFlightAdapter during binding.
         */
        RecyclerView flightRecycler;

        public AnxiousViewHolder(View itemView) {
            super(itemView);
            itemLayout = itemView.findViewById(R.id.ll_item);
            nameView = itemView.findViewById(R.id.tv_name);
            passengerNumView = itemView.findViewById(R.id.tv_num);
            flightRecycler = itemView.findViewById(R.id.rv_flight);
        }
    }

    public interface OnItemActionListener {
        /**
         * position is the index within the list for that type, not the flat adapter position.
         */
        void onItemAction(int type, int position);//任务类型：1:重要旅客、2:延误任务、3:中转任务、4:急乘任务
    }
}
