/*
 * Binds a flat list of special-passenger service records to a single row layout, one record per
 * row. Each row shows a category, a state label and either an evaluate entry or a star rating. The
 * evaluate entry checks the dispatch state when it is clicked and then either calls back with the
 * record's ids or shows a toast. A click on the row body reports the row position for a details
 * view.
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
import com.galvera.libutils.common.StringUtils;
import com.galvera.libutils.common.ToastUtils;
import com.galvera.module_flightinfo.R;
import com.galvera.module_flightinfo.flightquery.bean.dto.SpecialDetailDto;

import java.util.List;

import me.zhanghai.android.materialratingbar.MaterialRatingBar;

/**
 * 保障详情列表
 **/

public class SpecialListAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private LayoutInflater inflater;
    private Context context;

    private List<SpecialDetailDto> specialDetailDtoList;

    private OnClick onClickListener;

    public SpecialListAdapter(Context context, List<SpecialDetailDto> specialDetailDtoList, OnClick onClickListener){
        inflater = LayoutInflater.from(context);
        this.context = context;
        this.specialDetailDtoList = specialDetailDtoList;
        this.onClickListener = onClickListener;
    }

    /**
     * The evaluate callback gets the record's dispatch id and pass id. The details callback gets
     * the adapter position that was bound.
     */
    public interface OnClick{
        void OnClickEvaluateListener(int dispatchId, Long passId);
        void OnClickdetailsListener(int position);
    }
    /**
     * There is only one view type, so the cast in onBindViewHolder always succeeds.
     */
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = inflater.inflate(R.layout.flightinfo_adapter_service_spe, parent, false);
        return new SpeHolder(view);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        SpecialDetailDto specialDetailDto = specialDetailDtoList.get(position);
        SpeHolder speHolder = (SpeHolder) holder;

        // A null score means the record has not been rated yet, so the evaluate entry is shown in
        // place of the rating.
        if (specialDetailDto.getPassEvalScore() == null){
            speHolder.llEvaluate.setVisibility(View.VISIBLE);
            speHolder.llEvaluate.setOnClickListener(view -> {
                // The state is read from the record when the click happens. If the label is 待派工 or
                // 状态未知, the callback is not called and a long toast shows that label.
                String state = SeriverUtils.getState(specialDetailDto.getDispatchStateCode());
                if (!state.equals("待派工") && !state.equals("状态未知")){
                    onClickListener.OnClickEvaluateListener(specialDetailDto.getDispatchId(), specialDetailDto.getPassId());
                }else {
                    ToastUtils.showLongToast(state + "状态不可发布评价，请服务完成后待评估状态下评价");
                }
            });
            speHolder.llEvaluated.setVisibility(View.GONE);
        }else{
            speHolder.llEvaluate.setVisibility(View.GONE);
            speHolder.llEvaluated.setVisibility(View.VISIBLE);
            // Float.parseFloat keeps fractional scores and throws NumberFormatException for text
            // that is not numeric.
            speHolder.rbEvaluate.setRating(Float.parseFloat(specialDetailDto.getPassEvalScore()));
        }
        // Unlike the combined service list, this adapter uses the state code and shows the label
        // without parentheses.
        speHolder.tvState.setText(SeriverUtils.getState(specialDetailDto.getDispatchStateCode()));
        // The position is captured when the row is bound, not read from the holder at click time.
        speHolder.llSpe.setOnClickListener(view -> onClickListener.OnClickdetailsListener(position));
        speHolder.tvType.setText(StringUtils.getStringCheckNull(specialDetailDto.getCategoryContent(), "--"));
    }

    @Override
    public int getItemCount() {
        return specialDetailDtoList.size();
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
