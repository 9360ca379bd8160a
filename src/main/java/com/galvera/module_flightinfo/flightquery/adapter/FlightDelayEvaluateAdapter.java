/*
 * Lists evaluation questions, each with its text and a star rating bar, and reports rating changes
 * to the listener as the row's position and a whole-star score.
 */
package com.galvera.module_flightinfo.flightquery.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.galvera.module_flightinfo.R;
import com.galvera.module_flightinfo.flightquery.bean.dto.DelayEvaluateDto;

import java.util.List;

import me.zhanghai.android.materialratingbar.MaterialRatingBar;

public class FlightDelayEvaluateAdapter extends RecyclerView.Adapter<FlightDelayEvaluateAdapter.MyViewHolder>{
    private Context context;
    private List<DelayEvaluateDto> list;
    private LayoutInflater inflater;
    private OnClickListener listener;

    public FlightDelayEvaluateAdapter(Context context, List<DelayEvaluateDto> list,OnClickListener listener) {
        this.context = context;
        this.list = list;
        this.listener = listener;
        inflater = LayoutInflater.from(context);
    }

    @Override
    public FlightDelayEvaluateAdapter.MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = inflater.inflate(R.layout.flightinfo_item_delay_evaluate,parent,false);
        return new MyViewHolder(view);
    }

    @Override
    public void onBindViewHolder(MyViewHolder holder, int position) {
        DelayEvaluateDto evaluateDto =list.get(position);
        // The listener is removed before the stored score is applied, so setting the rating of a
        // recycled row does not fire the previous row's listener with its old position.
        holder.rbEvaluate.setOnRatingBarChangeListener(null);
        // With no stored score, the bar is cleared.
        if (evaluateDto.getScore()!=null){
            holder.rbEvaluate.setRating(evaluateDto.getScore());
        } else {
            holder.rbEvaluate.setRating(0);
        }
        holder.tvTitle.setText(evaluateDto.getContent());
        // The listener is attached only after the rating is set, so only later changes reach it;
        // fromUser is not checked.
        holder.rbEvaluate.setOnRatingBarChangeListener((ratingBar, rating, fromUser) -> {
            // 四舍五入为整星
            int roundRating = (int) (rating+0.5F);
            holder.rbEvaluate.setRating(roundRating);
            if (listener!=null){
                // position is the one captured when this row was last bound.
                listener.onClick(position,roundRating);
            }
        });
    }

    @Override
    public int getItemCount() {
        return list.size();
    }

    class MyViewHolder extends RecyclerView.ViewHolder{
        TextView tvTitle;
        MaterialRatingBar rbEvaluate;
        public MyViewHolder(View itemView) {
            super(itemView);
            tvTitle = (TextView) itemView.findViewById(R.id.tv_title);
            rbEvaluate = (MaterialRatingBar) itemView.findViewById(R.id.rb_evaluate);
        }
    }

    public interface OnClickListener{
        void onClick(int position,int score);
    }
}
