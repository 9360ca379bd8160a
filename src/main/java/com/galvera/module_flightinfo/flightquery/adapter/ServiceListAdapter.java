/*
 * Shows one vertical list that stacks three groups of service rows: delay services first, then
 * transit services, then special-passenger services, each taken from its own list. getItemViewType
 * and onBindViewHolder both turn a global position into a group and an index inside that group's
 * list, using the sizes of the lists before it. Delay rows hold a nested RecyclerView whose
 * adapter depends on the item type. Every click, including clicks forwarded from those nested
 * adapters, goes to the single OnClick callback as a style code plus an Integer argument.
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
import com.galvera.libutils.common.StringUtils;
import com.galvera.libutils.view.RecyclerViewNoBugLinearLayoutManager;
import com.galvera.module_flightinfo.R;
import com.galvera.module_flightinfo.flightquery.bean.dto.DelayItemDto;
import com.galvera.module_flightinfo.flightquery.bean.dto.SpecialDetailDto;
import com.galvera.module_flightinfo.flightquery.bean.dto.TransitDto;

import java.util.List;

import me.zhanghai.android.materialratingbar.MaterialRatingBar;

/**
 * 保障分类列表
 **/

public class ServiceListAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * Values 1 to 3 are also the view types that getItemViewType returns. The OnClick style
     * argument uses the same numbers plus 4 and 5, but the bind code passes them as the literals
     * 2, 3, 4 and 5 rather than through these constants.
     */
    public static final int DELAY = 1;//延误服务
    public static final int TRANSIT = 2;//中转服务
    public static final int SPECIAL = 3;//特殊旅客服务
    public static final int SPECIAL_INFO = 4;//特殊旅客 跳转详情
    public static final int TRANSIT_PHONE = 5;//中转 电话

    private LayoutInflater inflater;
    private Context context;

    /**
     * Positions run through these lists in this order: delay, then transit, then special. Their
     * sizes are read without a null check, so all three must be non-null, though any of them may
     * be empty.
     */
    private List<DelayItemDto> delayItemDtoList;
    private List<TransitDto> transitDtoList;
    private List<SpecialDetailDto> specialDetailDtoList;

    /**
     * Used directly for transit and special rows, and passed as a method reference into each
     * nested delay adapter.
     */
    private OnClick onClickListener;
    public ServiceListAdapter( Context context, List<DelayItemDto> delayItemDtoList, List<TransitDto> transitDtoList,
                               List<SpecialDetailDto> specialDetailDtoList, OnClick onClickListener){
        inflater = LayoutInflater.from(context);
        this.context = context;
        this.delayItemDtoList = delayItemDtoList;
        this.transitDtoList = transitDtoList;
        this.specialDetailDtoList = specialDetailDtoList;
        this.onClickListener = onClickListener;
    }

    /**
     * For styles 2 and 3 the second argument is the row's dispatch id. For styles 4 and 5 it is
     * the row's index inside the special or transit list.
     */
    public interface OnClick{
        void OnClickListener(int style, Integer dispatchId);
    }
    /**
     * getItemViewType returns 0 only for positions at or past getItemCount, so during normal
     * binding one of these three branches runs.
     */
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        RecyclerView.ViewHolder holder = null;
        if (viewType == DELAY){
            View view = inflater.inflate(R.layout.flightinfo_adapter_service_delay, parent, false);
            holder = new DelayHolder(view);
        } else if(viewType == TRANSIT){
            View view = inflater.inflate(R.layout.flightinfo_adapter_service_transit, parent, false);
            holder = new TransitHolder(view);
        }else if (viewType == SPECIAL){
            View view = inflater.inflate(R.layout.flightinfo_adapter_service_spe, parent, false);
            holder = new SpeHolder(view);
        }
        return holder;
    }

    /**
     * The holder's class, set by the view type, decides which list is read. The global position
     * minus the sizes of the earlier lists gives the local index.
     */
    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        if (holder instanceof DelayHolder){
            DelayItemDto delayItemDto = delayItemDtoList.get(position);
            DelayHolder delayHolder = (DelayHolder) holder;

            // A new layout manager is created on every bind, so a recycled row's nested list
            // always starts with a fresh manager as well as a fresh adapter.
            RecyclerViewNoBugLinearLayoutManager linearLayoutManager = new RecyclerViewNoBugLinearLayoutManager(context);
            linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
            delayHolder.rvDelay.setLayoutManager(linearLayoutManager);

            // Switching on a String throws NullPointerException when the type is null. An
            // unrecognised type shows "--" and removes the nested adapter, so a recycled row does
            // not keep the previous item's children.
            switch (delayItemDto.getType()){
                case "ISP_PIF_BUS":
                    delayHolder.tvTitle.setText("巴士服务");
                    // The method reference adapts OnClick to the nested adapter's callback type,
                    // so clicks inside delay rows reach the same listener as the outer rows.
                    delayHolder.rvDelay.setAdapter(new FlightDelayBusAdapter(context, delayItemDto.getBuses(), onClickListener::OnClickListener));
                    break;
                case "ISP_PIF_HOTEL":
                    delayHolder.tvTitle.setText("住宿服务");
                    delayHolder.rvDelay.setAdapter(new FlightDelayHotelAdapter(context, delayItemDto.getHotels(), onClickListener::OnClickListener));
                    break;
                case "ISP_PIF_MEAL":
                    delayHolder.tvTitle.setText("餐食服务");
                    delayHolder.rvDelay.setAdapter(new FlightDelayMealAdapter(context, delayItemDto.getMeals(), onClickListener::OnClickListener));
                    break;
                default:
                    delayHolder.tvTitle.setText("--");
                    delayHolder.rvDelay.setAdapter(null);
                    break;
            }
        }else if (holder instanceof TransitHolder) {
            // Example: with 2 delay and 3 transit items, positions 2 to 4 map to transit indexes 0
            // to 2.
            TransitDto transitDto = transitDtoList.get(position - delayItemDtoList.size());
            TransitHolder transitHolder = (TransitHolder) holder;

            // A dispatch type not listed here leaves the title and type texts as they already are.
            switch (transitDto.getMobileDispatchType()){
                case "GUIDE":
                    transitHolder.tvTitle.setText("中转引导");
                    transitHolder.tvType.setText("接机引导服务");
                    break;
                case "IN_PICK":
                    transitHolder.tvTitle.setText("中转接机");
                    transitHolder.tvType.setText("接机服务");
                    break;
                case "OUT_PICK":
                    transitHolder.tvTitle.setText("中转送机");
                    transitHolder.tvType.setText("送机服务");
                    break;
                default:break;
            }

            // Staff names are joined with ";", so names A and B show as "A;B". A null or empty
            // staff list shows "--".
            if (transitDto.getStaff() != null && transitDto.getStaff().size() != 0){
                StringBuilder name = new StringBuilder();
                for (int i = 0; i < transitDto.getStaff().size(); i++){
                    if (i == 0){
                        name.append(transitDto.getStaff().get(i).getName());
                    }else {
                        name.append(";").append(transitDto.getStaff().get(i).getName());
                    }
                }
                transitHolder.tvName.setText(name.toString());
            }else {
                transitHolder.tvName.setText("--");
            }

            transitHolder.tvState.setText("(" + SeriverUtils.getState(transitDto.getServiceState()) + ")");
            // Uses style 5, and the value passed is the index inside the transit list, not a
            // dispatch id.
            transitHolder.llTransit.setOnClickListener(view -> onClickListener.OnClickListener(5, position - delayItemDtoList.size()));

            // With no score, the row shows the evaluate entry, which sends style 2 with the
            // dispatch id. Otherwise it shows the rating.
            if (transitDto.getScore() == null){
                transitHolder.llEvaluate.setVisibility(View.VISIBLE);
                transitHolder.llEvaluate.setOnClickListener(view -> onClickListener.OnClickListener(2, transitDto.getDispatchId()));
                transitHolder.llEvaluated.setVisibility(View.GONE);
            }else {
                transitHolder.llEvaluate.setVisibility(View.GONE);
                transitHolder.llEvaluated.setVisibility(View.VISIBLE);
                // intValue() drops any fractional part of the score before it is set as the
                // rating.
                transitHolder.rbEvaluate.setRating(transitDto.getScore().intValue());
            }
        }else if (holder instanceof SpeHolder){
            // Example: with 2 delay and 3 transit items, position 5 maps to special index 5 - 2 -
            // 3 = 0.
            SpecialDetailDto specialDetailDto = specialDetailDtoList.get(position - delayItemDtoList.size() - transitDtoList.size());
            SpeHolder speHolder = (SpeHolder) holder;

            // The score is a String here. Float.parseFloat keeps fractions and throws
            // NumberFormatException for text that is not numeric.
            if (specialDetailDto.getPassEvalScore() == null){
                speHolder.llEvaluate.setVisibility(View.VISIBLE);
                speHolder.llEvaluate.setOnClickListener(view -> onClickListener.OnClickListener(3, specialDetailDto.getDispatchId()));
                speHolder.llEvaluated.setVisibility(View.GONE);
            }else{
                speHolder.llEvaluate.setVisibility(View.GONE);
                speHolder.llEvaluated.setVisibility(View.VISIBLE);
                speHolder.rbEvaluate.setRating(Float.parseFloat(specialDetailDto.getPassEvalScore()));
            }
            speHolder.tvState.setText("(" + SeriverUtils.getState(specialDetailDto.getDispatchState()) + ")");
            // Uses style 4, passing the index inside the special list, worked out the same way as
            // above.
            speHolder.llSpe.setOnClickListener(view -> onClickListener.OnClickListener(4, position - delayItemDtoList.size() - transitDtoList.size()));
            speHolder.tvType.setText(StringUtils.getStringCheckNull(specialDetailDto.getCategoryDesc(), "--"));
        }

    }

    /**
     * position + 1 <= size is the same as position < size. Example with sizes 2, 3 and 1:
     * positions 0 and 1 are DELAY, 2 to 4 are TRANSIT, 5 is SPECIAL.
     */
    @Override
    public int getItemViewType(int position) {
        return position + 1 <= delayItemDtoList.size() ? ServiceListAdapter.DELAY :
                position + 1 <= delayItemDtoList.size() + transitDtoList.size() ? ServiceListAdapter.TRANSIT :
                        position + 1 <= delayItemDtoList.size() + transitDtoList.size() + specialDetailDtoList.size() ? ServiceListAdapter.SPECIAL : 0;
    }


    /**
     * Must equal the sum that getItemViewType checks against, so every position it sees falls into
     * one of the three groups.
     */
    @Override
    public int getItemCount() {
        return delayItemDtoList.size() + transitDtoList.size() + specialDetailDtoList.size();
    }

    
    /**
     * The bind code reads only the title and the nested list. The evaluate views are looked up
     * here but not set during binding.
     */
    class DelayHolder extends RecyclerView.ViewHolder{

        TextView tvTitle;
        RecyclerView rvDelay;
        LinearLayout llEvaluate, llEvaluated;
        MaterialRatingBar rbEvaluate;

        public DelayHolder(View itemView) {
            super(itemView);
            tvTitle = itemView.findViewById(R.id.tv_title);
            rvDelay = itemView.findViewById(R.id.rv_delay);
            llEvaluate = itemView.findViewById(R.id.ll_evaluate);
            llEvaluated = itemView.findViewById(R.id.ll_evaluated);
            rbEvaluate = itemView.findViewById(R.id.rb_evaluate);
        }
    }

    class TransitHolder extends RecyclerView.ViewHolder{

        TextView tvName, tvTitle, tvType, tvState;
        LinearLayout llEvaluate, llEvaluated, llTransit;
        MaterialRatingBar rbEvaluate;

        public TransitHolder(View itemView) {
            super(itemView);
            tvTitle = itemView.findViewById(R.id.tv_title);
            tvName = itemView.findViewById(R.id.tv_name);
            tvType = itemView.findViewById(R.id.tv_type);
            llEvaluate = itemView.findViewById(R.id.ll_evaluate);
            llEvaluated = itemView.findViewById(R.id.ll_evaluated);
            llTransit = itemView.findViewById(R.id.ll_transit);
            rbEvaluate = itemView.findViewById(R.id.rb_evaluate);
            tvState = itemView.findViewById(R.id.tv_state);
        }
    }

    class SpeHolder extends RecyclerView.ViewHolder{

        TextView tvType, tvState;
        LinearLayout llSpe, llEvaluate, llEvaluated;
        MaterialRatingBar rbEvaluate;

        public SpeHolder(View itemView) {
            super(itemView);
            tvType = itemView.findViewById(R.id.tv_type);
            llSpe = itemView.findViewById(R.id.ll_special);
            llEvaluate = itemView.findViewById(R.id.ll_evaluate);
            llEvaluated = itemView.findViewById(R.id.ll_evaluated);
            rbEvaluate = itemView.findViewById(R.id.rb_evaluate);
            tvState = itemView.findViewById(R.id.tv_state);
        }
    }
}
