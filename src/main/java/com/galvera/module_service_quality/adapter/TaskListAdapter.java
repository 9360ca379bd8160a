/*
 * Shows four kinds of service tasks in one RecyclerView by laying four separate lists end to end
 * in a fixed order: special, delay, passenger, then baggage. getItemCount and getItemViewType work
 * on that combined index, and onCreateViewHolder picks a layout and holder from the type.
 * onBindViewHolder subtracts the sizes of the earlier lists to find the item in its own list. Each
 * row's state text is chosen in the same order: refused first, then overdue, then the plain state.
 * A tap on a row reports its type and that list-local index through the OnClick callback.
 */
package com.galvera.module_service_quality.adapter;

import android.content.Context;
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
import com.galvera.module_service_quality.R;
import com.galvera.module_service_quality.bean.dto.BaggageDto;
import com.galvera.module_service_quality.bean.dto.DelayItemDto;
import com.galvera.module_service_quality.bean.dto.DelayItemMealDto;
import com.galvera.module_service_quality.bean.dto.PassengerDto;
import com.galvera.module_service_quality.bean.dto.SpecialItemDto;

import java.util.List;

/**
 * 任务列表adapter
 */

public class TaskListAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private LayoutInflater inflater;
    /**
     * View-type values returned by getItemViewType and passed to OnClick; their order matches the
     * order in which the four lists are laid out.
     */
    public static final int SPECIAL = 1;// 特殊旅客
    public static final int DELAY = 2;// 航班延误
    public static final int PASSENGER = 3;// 中转引导
    public static final int BAGGAGE = 4;// 中转行李

    private OnClick onClickListener;

    private Context context;

    /**
     * The four lists are read on every count, type and bind call, so each must be non-null, though
     * an empty list is fine. After any of them changes, the RecyclerView must be notified before
     * the next layout, or the computed offsets point into the wrong list.
     */
    private List<SpecialItemDto> specialItemDtoList;
    private List<DelayItemDto> delayItemDtoList;
    private List<PassengerDto> passengerDtoList;
    private List<BaggageDto> baggageDtoList;

    /**
     * Keeps the passed lists by reference and builds the inflater from the same context that is
     * later used to resolve colors.
     */
    public TaskListAdapter(Context context, List<SpecialItemDto> specialItemDtoList, List<DelayItemDto> delayItemDtoList, List<PassengerDto> passengerDtoList, List<BaggageDto> baggageDtoList, OnClick onClickListener) {
        this.inflater = LayoutInflater.from(context);
        this.context = context;
        this.specialItemDtoList = specialItemDtoList;
        this.delayItemDtoList = delayItemDtoList;
        this.passengerDtoList = passengerDtoList;
        this.baggageDtoList = baggageDtoList;
        this.onClickListener = onClickListener;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // A type other than the four constants leaves holder as null.
        RecyclerView.ViewHolder holder = null;
        if (viewType == SPECIAL) {
            View view = inflater.inflate(R.layout.quality_adapter_task_special, parent, false);
            holder = new SpecHolder(view);
        } else if (viewType == DELAY) {
            View view = inflater.inflate(R.layout.quality_adapter_task_delay, parent, false);
            holder = new DelayHolder(view);
        } else if (viewType == PASSENGER) {
            // Passenger and baggage rows reuse the delay layout; their holders look up the same
            // view ids, and the bind code fills the second title and count pair differently for
            // each type.
            View view = inflater.inflate(R.layout.quality_adapter_task_delay, parent, false);
            holder = new PassengerHolder(view);
        } else if (viewType == BAGGAGE) {
            View view = inflater.inflate(R.layout.quality_adapter_task_delay, parent, false);
            holder = new BaggageHolder(view);
        }
        return holder;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, final int position) {
        // Dispatch is by holder class, which onCreateViewHolder chose from getItemViewType for
        // this same position, so the offset arithmetic in each branch matches the range tests
        // there.
        if (viewHolder instanceof SpecHolder) {
            SpecialItemDto specialItemDto = specialItemDtoList.get(position);
            SpecHolder specHolder = (SpecHolder) viewHolder;
            specHolder.tvName.setText(StringUtils.getStringCheckNull(specialItemDto.getDispatchName(), "--"));
            // Refused is a nullable Boolean, and null counts as not refused. Because the refused
            // test runs first, a refused task never shows the overdue or plain state.
            if (specialItemDto.getRefused() != null && specialItemDto.getRefused()) {//已拒绝
                specHolder.tvState.setText("已拒绝");
                specHolder.tvState.setTextColor(context.getResources().getColor(R.color.color_E71D36));
            } else {//未拒绝
                // Overdue only when a planned finish time exists and SeriverUtils.isOverTime,
                // given the state code and that time parsed as yyyy-MM-dd HH:mm:ss, returns true.
                // The text then becomes "超时-" plus the state name, in its own color.
                if (specialItemDto.getPlanFinishTime() != null && SeriverUtils.isOverTime(specialItemDto.getServiceStateCode(), DateTimeUtils.getDateFromString("yyyy-MM-dd HH:mm:ss", specialItemDto.getPlanFinishTime()))) {//超时
                    specHolder.tvState.setText("超时-" + SeriverUtils.getState(specialItemDto.getServiceStateCode()));
                    specHolder.tvState.setTextColor(context.getResources().getColor(R.color.color_BD1550));
                } else {
                    specHolder.tvState.setText(SeriverUtils.getState(specialItemDto.getServiceStateCode()));
                    specHolder.tvState.setTextColor(SeriverUtils.getStateColor(context, specialItemDto.getServiceStateCode()));
                }
            }
            specHolder.tvflight.setText(StringUtils.getStringCheckNull(specialItemDto.getFlightNo(), "--"));
            specHolder.tvPerson.setText(NumberUtil.getStringIntegerEmpty(specialItemDto.getSpecPass(), "--"));
            // A missing planned start shows "--"; otherwise the full timestamp is parsed and only
            // its HH:mm part is shown.
            if (specialItemDto.getPlanStartTime() != null) {
                specHolder.tvTime.setText(DateTimeUtils.dateToString(DateTimeUtils.getDateFromString("yyyy-MM-dd HH:mm:ss", specialItemDto.getPlanStartTime()), "HH:mm"));
            } else {
                specHolder.tvTime.setText("--");
            }
            // The lambda captures the bind-time position. For special rows this already equals the
            // index in specialItemDtoList, because that list comes first.
            specHolder.llTask.setOnClickListener(view -> {
                onClickListener.OnClickListener(SPECIAL, position);
            });
        } else if (viewHolder instanceof DelayHolder) {
            // Delay rows start right after the special rows. Example: with 2 special items,
            // adapter position 4 maps to delayItemDtoList index 2.
            DelayItemDto delayItemDto = delayItemDtoList.get(position - specialItemDtoList.size());
            DelayHolder delayHolder = (DelayHolder) viewHolder;
            // The title puts the dispatch order before the content; for example, order 2 gives
            // "第2次" followed by the content, or "--" when the content is null.
            delayHolder.tvName.setText("第" + delayItemDto.getDispatchOrder() + "次" + StringUtils.getStringCheckNull(delayItemDto.getContent(), "--"));
            if (delayItemDto.isRefused() != null && delayItemDto.isRefused()) {//已拒绝
                delayHolder.tvState.setText("已拒绝");
                delayHolder.tvState.setTextColor(context.getResources().getColor(R.color.color_E71D36));
            } else {//未拒绝
                if (delayItemDto.getPlanEndTime() != null && SeriverUtils.isOverTime(delayItemDto.getServiceStateCode(), DateTimeUtils.getDateFromString("yyyy-MM-dd HH:mm:ss", delayItemDto.getPlanEndTime()))) {//超时
                    delayHolder.tvState.setText("超时-" + SeriverUtils.getState(delayItemDto.getServiceStateCode()));
                    delayHolder.tvState.setTextColor(context.getResources().getColor(R.color.color_BD1550));
                } else {
                    delayHolder.tvState.setText(SeriverUtils.getState(delayItemDto.getServiceStateCode()));
                    delayHolder.tvState.setTextColor(SeriverUtils.getStateColor(context, delayItemDto.getServiceStateCode()));
                }
            }
            delayHolder.tvFlight.setText(StringUtils.getStringCheckNull(delayItemDto.getFlightNo(), "--"));
            // Checked with StringUtils.isEmpty before parsing; when it reports empty, "--" is
            // shown instead.
            if(StringUtils.isEmpty(delayItemDto.getPlanStartTime())){
                delayHolder.tvTime.setText("--");
            }else{
                delayHolder.tvTime.setText(DateTimeUtils.getStringDateTime("HH:mm", DateTimeUtils.getDateFromString("yyyy-MM-dd HH:mm:ss", delayItemDto.getPlanStartTime())));
            }
            // Only these three codes fill the second title and count. Any other code shows "--" in
            // those views.
            switch (delayItemDto.getDispatchCode()) {
                case "ISP_PIF_BUS":  // 巴士
                    delayHolder.tvTitle2.setText("巴士数");
                    delayHolder.tvContent2.setText(delayItemDto.getBuses().size() + "");
                    break;
                case "ISP_PIF_MEAL":  // 餐食
                    delayHolder.tvTitle2.setText("餐食总数");
                    if (delayItemDto.getMeals() != null) {
                        // Sums mealNumber over all meals and skips null numbers, so meals with 3,
                        // null and 2 give 5. A null meals list shows "0" rather than "--".
                        int count = 0;
                        for (DelayItemMealDto delayItemMealDto : delayItemDto.getMeals()) {
                            if (delayItemMealDto.getMealNumber() != null) {
                                count += delayItemMealDto.getMealNumber();
                            }
                        }
                        delayHolder.tvContent2.setText(String.valueOf(count));
                    } else {
                        delayHolder.tvContent2.setText("0");
                    }
                    break;
                case "ISP_PIF_HOTEL":  // 酒店
                    delayHolder.tvTitle2.setText("酒店数");
                    delayHolder.tvContent2.setText(delayItemDto.getHotels().size() + "");
                    break;
                default:
                    delayHolder.tvTitle2.setText("--");
                    delayHolder.tvContent2.setText("--");
                    break;
            }
            delayHolder.llTask.setOnClickListener(view -> {
                // Reports the index within delayItemDtoList, using the same offset as the lookup
                // above.
                onClickListener.OnClickListener(DELAY, position-specialItemDtoList.size());
            });
        } else if (viewHolder instanceof PassengerHolder) {
            // Passenger rows follow the special and delay rows. Example: 2 special and 3 delay
            // items put adapter position 6 at passengerDtoList index 1.
            PassengerDto passengerDto = passengerDtoList.get(position - specialItemDtoList.size() - delayItemDtoList.size());
            PassengerHolder passengerHolder = (PassengerHolder) viewHolder;
            passengerHolder.tvFlight.setText(StringUtils.getStringCheckNull(passengerDto.getFlightNo(), "--"));
            passengerHolder.tvName.setText("中转引导");
            if (passengerDto.getRefused() !=null &&passengerDto.getRefused()) {//已拒绝
                passengerHolder.tvState.setText("已拒绝");
                passengerHolder.tvState.setTextColor(context.getResources().getColor(R.color.color_E71D36));
            }else {//未拒绝
                // Passenger rows test overdue with dispatchStateCode and planFinish instead of the
                // serviceStateCode and finish-time fields used by the other two types.
                if(passengerDto.getPlanFinish() != null && SeriverUtils.isOverTime(passengerDto.getDispatchStateCode(), DateTimeUtils.getDateFromString("yyyy-MM-dd HH:mm:ss", passengerDto.getPlanFinish()))){//超时
                    passengerHolder.tvState.setText("超时-" + SeriverUtils.getState(passengerDto.getDispatchStateCode()));
                    passengerHolder.tvState.setTextColor(context.getResources().getColor(R.color.color_BD1550));
                }else{
                    passengerHolder.tvState.setText(SeriverUtils.getState(passengerDto.getDispatchStateCode()));
                    passengerHolder.tvState.setTextColor(SeriverUtils.getStateColor(context, passengerDto.getDispatchStateCode()));
                }
            }
            // The start time has three forms. An empty value gives "--", and a 5-character value
            // is taken as already HH:mm and shown as is. Anything else is parsed as yyyy-MM-dd
            // HH:mm:ss and cut down to HH:mm.
            if(StringUtils.isEmpty(passengerDto.getPlanStart())){
                passengerHolder.tvTime.setText("--");
            }else if(passengerDto.getPlanStart().length() == 5){
                passengerHolder.tvTime.setText(passengerDto.getPlanStart());
            }else{
                passengerHolder.tvTime.setText(DateTimeUtils.getStringDateTime("HH:mm",DateTimeUtils.getDateFromString("yyyy-MM-dd HH:mm:ss",passengerDto.getPlanStart())));
            }
            passengerHolder.tvTitle2.setText("人数");
            // The count is formatted with "--" passed as the fallback text.
            passengerHolder.tvContent2.setText(NumberUtil.getStringIntegerEmpty(passengerDto.getCount(), "--"));
            passengerHolder.llTask.setOnClickListener(view -> {
                // Reports the index within passengerDtoList, matching the offset used for the
                // lookup.
                onClickListener.OnClickListener(PASSENGER, position - specialItemDtoList.size() - delayItemDtoList.size());
            });
        } else if (viewHolder instanceof BaggageHolder) {
            // Baggage rows come last; subtracting all three earlier sizes gives the baggage index.
            // For example, sizes 2, 3 and 1 put position 7 at index 1.
            BaggageDto baggageDto = baggageDtoList.get(position - specialItemDtoList.size() - delayItemDtoList.size() - passengerDtoList.size());
            BaggageHolder baggageHolder = (BaggageHolder) viewHolder;
            baggageHolder.tvFlight.setText(StringUtils.getStringCheckNull(baggageDto.getFlightNo(), "--"));
            baggageHolder.tvName.setText("中转行李");
            // Baggage rows follow the same refused, overdue and plain order as passenger rows,
            // using dispatchStateCode and planFinish.
            if (baggageDto.getRefused() != null && baggageDto.getRefused()) {//已拒绝
                baggageHolder.tvState.setText("已拒绝");
                baggageHolder.tvState.setTextColor(context.getResources().getColor(R.color.color_E71D36));
            } else {
                if (baggageDto.getPlanFinish() != null && SeriverUtils.isOverTime(baggageDto.getDispatchStateCode(), DateTimeUtils.getDateFromString("yyyy-MM-dd HH:mm:ss", baggageDto.getPlanFinish()))) {//超时
                    baggageHolder.tvState.setText("超时-" + SeriverUtils.getState(baggageDto.getDispatchStateCode()));
                    baggageHolder.tvState.setTextColor(context.getResources().getColor(R.color.color_BD1550));
                } else {
                    baggageHolder.tvState.setText(SeriverUtils.getState(baggageDto.getDispatchStateCode()));
                    baggageHolder.tvState.setTextColor(SeriverUtils.getStateColor(context, baggageDto.getDispatchStateCode()));
                }
            }
            // The same three start-time forms as passenger rows.
            if(StringUtils.isEmpty(baggageDto.getPlanStart())){
                baggageHolder.tvTime.setText("--");
            }else if(baggageDto.getPlanStart().length() == 5){
                baggageHolder.tvTime.setText(baggageDto.getPlanStart());
            }else{
                baggageHolder.tvTime.setText(DateTimeUtils.getStringDateTime("HH:mm",DateTimeUtils.getDateFromString("yyyy-MM-dd HH:mm:ss",baggageDto.getPlanStart())));
            }
            baggageHolder.tvTitle2.setText("行李数");
            baggageHolder.tvContent2.setText(NumberUtil.getStringIntegerEmpty(baggageDto.getCount(), "--"));
            baggageHolder.llTask.setOnClickListener(view -> {
                // Reports the index within baggageDtoList, using the same three-list offset as the
                // lookup.
                onClickListener.OnClickListener(BAGGAGE, position - specialItemDtoList.size() - delayItemDtoList.size() - passengerDtoList.size());
            });
        }

    }

    @Override
    public int getItemViewType(int position) {
        // The type is found by comparing the 1-based position with running totals of the list
        // sizes. Example: sizes 2, 3, 1 and 4 give totals 2, 5, 6 and 10, so position 4 is DELAY
        // and position 9 is BAGGAGE. An empty list adds nothing to the total, so its type never
        // matches. A position past the last total leaves 0.
        int type = 0;
        if (position + 1 <= specialItemDtoList.size()) {
            type = SPECIAL;
        } else if (position + 1 <= specialItemDtoList.size() + delayItemDtoList.size()) {
            type = DELAY;
        } else if (position + 1 <= specialItemDtoList.size() + delayItemDtoList.size() + passengerDtoList.size()) {
            type = PASSENGER;
        } else if (position + 1 <= specialItemDtoList.size() + delayItemDtoList.size() + passengerDtoList.size() + baggageDtoList.size()) {
            type = BAGGAGE;
        }

        return type;
    }

    @Override
    public int getItemCount() {
        // The combined length of the four lists; it equals the last running total checked in
        // getItemViewType.
        return specialItemDtoList.size() + delayItemDtoList.size() + passengerDtoList.size() + baggageDtoList.size();
    }

    /**
     * Holder for special rows; each view is found once when the holder is created and reused on
     * every bind.
     */
    class SpecHolder extends RecyclerView.ViewHolder {
        TextView tvName, tvState, tvflight, tvPerson, tvTime;
        LinearLayout llTask;

        public SpecHolder(View itemView) {
            super(itemView);

            tvName = (TextView) itemView.findViewById(R.id.tv_name);
            tvState = (TextView) itemView.findViewById(R.id.tv_state);
            tvflight = (TextView) itemView.findViewById(R.id.tv_flight);
            tvPerson = (TextView) itemView.findViewById(R.id.tv_person);
            tvTime = (TextView) itemView.findViewById(R.id.tv_time);
            llTask = (LinearLayout) itemView.findViewById(R.id.ll_task);
        }
    }

    /**
     * Holder for the shared delay layout, including the second title and count pair that the bind
     * code fills per type.
     */
    class DelayHolder extends RecyclerView.ViewHolder {
        TextView tvName, tvState, tvFlight, tvContent2, tvTitle2, tvTime;
        LinearLayout llTask;

        public DelayHolder(View itemView) {
            super(itemView);

            tvName = (TextView) itemView.findViewById(R.id.tv_name);
            tvState = (TextView) itemView.findViewById(R.id.tv_state);
            tvFlight = (TextView) itemView.findViewById(R.id.tv_flight);
            tvContent2 = (TextView) itemView.findViewById(R.id.tv_content2);
            tvTitle2 = (TextView) itemView.findViewById(R.id.tv_title2);
            tvTime = (TextView) itemView.findViewById(R.id.tv_time);
            llTask = (LinearLayout) itemView.findViewById(R.id.ll_task);
        }
    }

    /**
     * Uses the same view ids as DelayHolder; a separate class lets onBindViewHolder identify
     * passenger rows with instanceof.
     */
    class PassengerHolder extends RecyclerView.ViewHolder {
        TextView tvName, tvState, tvFlight, tvContent2, tvTitle2, tvTime;
        LinearLayout llTask;

        public PassengerHolder(View itemView) {
            super(itemView);

            tvName = (TextView) itemView.findViewById(R.id.tv_name);
            tvState = (TextView) itemView.findViewById(R.id.tv_state);
            tvFlight = (TextView) itemView.findViewById(R.id.tv_flight);
            tvContent2 = (TextView) itemView.findViewById(R.id.tv_content2);
            tvTitle2 = (TextView) itemView.findViewById(R.id.tv_title2);
            tvTime = (TextView) itemView.findViewById(R.id.tv_time);
            llTask = (LinearLayout) itemView.findViewById(R.id.ll_task);
        }
    }

    /**
     * Also mirrors DelayHolder; its own class routes binding to the baggage branch.
     */
    class BaggageHolder extends RecyclerView.ViewHolder {
        TextView tvName, tvState, tvFlight, tvContent2, tvTitle2, tvTime;
        LinearLayout llTask;

        public BaggageHolder(View itemView) {
            super(itemView);

            tvName = (TextView) itemView.findViewById(R.id.tv_name);
            tvState = (TextView) itemView.findViewById(R.id.tv_state);
            tvFlight = (TextView) itemView.findViewById(R.id.tv_flight);
            tvContent2 = (TextView) itemView.findViewById(R.id.tv_content2);
            tvTitle2 = (TextView) itemView.findViewById(R.id.tv_title2);
            tvTime = (TextView) itemView.findViewById(R.id.tv_time);
            llTask = (LinearLayout) itemView.findViewById(R.id.ll_task);
        }
    }

    /**
     * Row-tap callback. type is one of SPECIAL, DELAY, PASSENGER or BAGGAGE, and position is the
     * index in that type's own list, not the adapter position.
     */
    public interface OnClick {
        void OnClickListener(int type, int position);
    }
}
