/*
 * Lists a passenger's special services in a RecyclerView. Each row shows the category text, the
 * state text from SeriverUtils, and either an evaluate button or a rating bar, depending on
 * whether a passenger score exists. Taps on the row and on the evaluate button go back to the host
 * through SpecialListener. The evaluate tap is refused with a toast while the state text says the
 * service cannot yet be rated.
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

public class SpecialServiceAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private Context context;
    private LayoutInflater inflater;
    private List<SpecialDetailDto> specials;
    /**
     * Must be non-null, because both click paths call it without checking.
     */
    private SpecialListener listener;

    public SpecialServiceAdapter(Context context, List<SpecialDetailDto> specials, SpecialListener specialListener) {
        this.inflater = LayoutInflater.from(context);
        this.context = context;
        this.specials = specials;
        this.listener = specialListener;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = inflater.inflate(R.layout.flightinfo_adapter_service_spe, parent, false);
        return new SpecialHolder(view);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // Click listeners are set again on each bind, so a recycled row acts on its current item,
        // not the one bound before.
        SpecialDetailDto spe = specials.get(position);
        SpecialHolder actualHolder = (SpecialHolder) holder;
        // A null score means the item is not yet rated. Otherwise the score string must parse as a
        // float; for example, "4.5" sets the bar to 4.5, and text that does not parse throws
        // NumberFormatException during binding.
        if (spe.getPassEvalScore() == null) {
            actualHolder.evaluateLayout.setVisibility(View.VISIBLE);
            actualHolder.evaluateLayout.setOnClickListener((view) -> {
                onEvaluateClick(spe, view);
            });
            actualHolder.evaluatedLayout.setVisibility(View.GONE);
        } else {
            actualHolder.evaluateLayout.setVisibility(View.GONE);
            actualHolder.evaluatedLayout.setVisibility(View.VISIBLE);
            actualHolder.ratingBar.setRating(Float.parseFloat(spe.getPassEvalScore()));
        }
        // The state code is turned into display text. onEvaluateClick compares that same text, so
        // the two stay in step.
        actualHolder.stateText.setText(SeriverUtils.getState(spe.getDispatchStateCode()));

        //跳转特服
        actualHolder.specialLayout.setOnClickListener((view) -> {
            // Passes the position captured at bind time, not one looked up at click time.
            onPositionClick(position, view);

        });

        //设置服务名称
        actualHolder.typeText.setText(StringUtils.getStringCheckNull(spe.getCategoryContent(), "--"));

    }

    /**
     * 评价按钮点击事件
     */
    private void onEvaluateClick(SpecialDetailDto spe, View view) {
        //如果是待派工，或者状态未知，不可评论
        String dispatchStateCode = SeriverUtils.getState(spe.getDispatchStateCode());
        // Evaluation is blocked only when the state text equals 待派工 or 状态未知; every other state
        // goes on to the listener.
        if(dispatchStateCode.equals("待派工")||dispatchStateCode.equals("状态未知")){
            ToastUtils.showLongToast(dispatchStateCode + "状态不可发布评价，请服务完成后待评估状态下评价");
        }else{
            // dispatchId must be non-null, because intValue is called on it. The passId is passed
            // on as the Long named eppId.
            listener.onEvaluate(spe.getDispatchId().intValue(), spe.getPassId());
        }
    }

    /**
     * 条目点击事件
     */
    private void onPositionClick(int position, View view) {
        // The view argument is not used; only the position reaches the host.
        listener.onItemClick(position);
    }



    @Override
    public int getItemCount() {
        return specials.size();
    }

    /**
     * Implemented by the host to start an evaluation for a dispatch and passenger, or to open the
     * item at a position.
     */
    public interface SpecialListener {
        public void onEvaluate(int dispatchId, Long eppId);

        public void onItemClick(int position);
    }

    class SpecialHolder extends RecyclerView.ViewHolder {
        TextView typeText;
        MaterialRatingBar ratingBar;
        TextView stateText;
        LinearLayout evaluateLayout;
        LinearLayout evaluatedLayout;
        LinearLayout specialLayout;

        /**
         * Looks up the row's views once, when the row is inflated, so onBindViewHolder can reuse
         * them.
         */
        public SpecialHolder(View itemView) {
            super(itemView);
            typeText = (TextView) itemView.findViewById(R.id.tv_type);

            specialLayout = (LinearLayout) itemView.findViewById(R.id.ll_special);
            evaluateLayout = (LinearLayout) itemView.findViewById(R.id.ll_evaluate);
            evaluatedLayout = (LinearLayout) itemView.findViewById(R.id.ll_evaluated);
            ratingBar = (MaterialRatingBar) itemView.findViewById(R.id.rb_evaluate);
            stateText = (TextView) itemView.findViewById(R.id.tv_state);

        }
    }
}
