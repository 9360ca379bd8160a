/*
 * Binds a list of transit service records to rows, one per record. Each row shows a title and
 * service type chosen by dispatch type, the joined staff names, a state label, and either an
 * evaluate entry or a rating. A click on the row body reports its position through the phone
 * callback. The evaluate entry checks the service state at click time and then either calls the
 * evaluate callback or shows a toast.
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
import com.galvera.module_flightinfo.R;
import com.galvera.module_flightinfo.flightquery.bean.dto.TransitDto;

import java.util.List;

import me.zhanghai.android.materialratingbar.MaterialRatingBar;

/**
 * 中转详情列表
 **/

public class TransitListAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private LayoutInflater inflater;
    private Context context;

    private List<TransitDto> transitDtoList;

    private OnClick onClickListener;

    public TransitListAdapter(Context context, List<TransitDto> transitDtoList, OnClick onClickListener){
        inflater = LayoutInflater.from(context);
        this.context = context;
        this.transitDtoList = transitDtoList;
        this.onClickListener = onClickListener;
    }

    /**
     * The evaluate callback gets the bound position, the dispatch id and the transit passenger id.
     * The phone callback gets only the position.
     */
    public interface OnClick{
        void OnClickEvaluateListener(int position, Integer dispatchId, Long transitPassengerId);
        void OnClickPhoneListener(int position);
    }
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = inflater.inflate(R.layout.flightinfo_adapter_service_transit, parent, false);
        return new TransitHolder(view);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        TransitDto transitDto = transitDtoList.get(position);
        TransitHolder transitHolder = (TransitHolder) holder;

        // Switching on a String throws NullPointerException when the type is null. An unlisted
        // type leaves the title and type texts as they already are.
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

        // Names are joined with ";" and no trailing separator, so staff A, B and C show as
        // "A;B;C". A null or empty list shows "--".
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
        // The position captured at bind time is the index into transitDtoList, so the receiver can
        // look up the same record.
        transitHolder.llTransit.setOnClickListener(view -> onClickListener.OnClickPhoneListener(position));

        if (transitDto.getScore() == null){
            transitHolder.llEvaluate.setVisibility(View.VISIBLE);
            // The state is read when the click happens. If the label is 待派工 or 状态未知, the callback
            // is skipped and a long toast shows that label.
            transitHolder.llEvaluate.setOnClickListener(view -> {
                String state = SeriverUtils.getState(transitDto.getServiceState());
                if (!state.equals("待派工") && !state.equals("状态未知")) {
                    onClickListener.OnClickEvaluateListener(position, transitDto.getDispatchId(), transitDto.getTransitPassengerId());
                }else {
                    ToastUtils.showLongToast(state + "状态不可发布评价，请稍后重试");
                }
            });
            transitHolder.llEvaluated.setVisibility(View.GONE);
        }else {
            transitHolder.llEvaluate.setVisibility(View.GONE);
            transitHolder.llEvaluated.setVisibility(View.VISIBLE);
            // intValue() drops any fractional part of the score before it is set as the rating.
            transitHolder.rbEvaluate.setRating(transitDto.getScore().intValue());
        }

    }

    /**
     * There is one row per record and no header or footer rows, so adapter positions match list
     * indexes directly.
     */
    @Override
    public int getItemCount() {
        return transitDtoList.size();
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
}
