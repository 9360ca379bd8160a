/*
 * Shows each TransitDto as one RecyclerView row and passes row and rating taps to a
 * TransitActionListener. onCreateViewHolder inflates the row layout and wraps it in a
 * TransitViewHolder, which looks up its child views once. onBindViewHolder then fills the title
 * and type from the dispatch type, joins the staff names, and shows the service state in
 * parentheses. It also chooses between the rate button and the rating bar by whether a score
 * exists. The list is stored by reference, not copied, so getItemCount always reads the caller's
 * current list.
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
import com.galvera.module_flightinfo.flightquery.bean.dto.TransitStaffDto;

import java.util.List;

import me.zhanghai.android.materialratingbar.MaterialRatingBar;

public class TransitAdapter extends RecyclerView.Adapter <RecyclerView.ViewHolder>{

    private List<TransitDto> transits;
    private LayoutInflater inflater;
    private Context context;
    private TransitActionListener listener;

    public TransitAdapter(Context context, List<TransitDto> transits, TransitActionListener listener) {
        inflater =LayoutInflater.from(context);
        this.context = context;
        this.transits = transits;
        this.listener = listener;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = inflater.inflate(R.layout.flightinfo_adapter_service_transit, parent, false);
        return new TransitViewHolder(view);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // The cast below holds because onCreateViewHolder only ever returns a TransitViewHolder.
        TransitDto dto = transits.get(position);
        TransitViewHolder viewHolder = (TransitViewHolder) holder;
        // The type must not be null, because a switch on a null String throws. Any value other
        // than these three clears the title and type text.
        switch (dto.getMobileDispatchType()) {
            case "GUIDE":
                viewHolder.titleView.setText("中转引导");
                viewHolder.typeView.setText("接机引导服务");
                break;
            case "IN_PICK":
                viewHolder.titleView.setText("中转接机");
                viewHolder.typeView.setText("接机服务");
                break;
            case "OUT_PICK":
                viewHolder.titleView.setText("中转送机");
                viewHolder.typeView.setText("送机服务");
                break;
            default:
                viewHolder.titleView.setText("");
                viewHolder.typeView.setText("");
                break;
        }
        // A null or empty staff list shows "--". Otherwise names are joined with ";" and no
        // trailing separator, so staff A and B give "A;B".
        if(dto.getStaff() == null || dto.getStaff().size() == 0){
            viewHolder.nameView.setText("--");
        }else {
            StringBuilder stringBuilder = new StringBuilder();
            // Each element is cast to TransitStaffDto, so a staff list holding any other type
            // throws ClassCastException here.
            for(int i = 0; i < dto.getStaff().size(); i++){
                if(i == 0){
                    stringBuilder.append(((TransitStaffDto) dto.getStaff().get(i)).getName());
                }else {
                    stringBuilder.append(";");
                    stringBuilder.append(((TransitStaffDto) dto.getStaff().get(i)).getName());
                }
            }
            viewHolder.nameView.setText(stringBuilder.toString());
        }
        // The same state label is computed again in onEvaluateClicked, so the label shown and the
        // label checked stay consistent.
        String state = SeriverUtils.getState(dto.getServiceState());
        viewHolder.stateView.setText("("+state+")");
        // The lambda captures the position as it was when this row was bound.
        viewHolder.transitLayout.setOnClickListener(e -> {
            onTransitClicked(position, e);
        });
        // A null score means not yet rated, so the rate button is shown and wired. Otherwise the
        // rating bar shows intValue() of the score, dropping any fraction. Both branches set both
        // visibilities because recycled holders keep the previous row's state.
        if(dto.getScore() == null){
            viewHolder.evaluateLayout.setVisibility(View.VISIBLE);
            viewHolder.evaluateLayout.setOnClickListener(e -> {
                onEvaluateClicked(dto, position, e);
            });
            viewHolder.evaluatedLayout.setVisibility(View.GONE);
        }else {
            viewHolder.evaluateLayout.setVisibility(View.GONE);
            viewHolder.evaluatedLayout.setVisibility(View.VISIBLE);
            viewHolder.ratingBar.setRating(dto.getScore().intValue());
        }
    }
    /**
     * Forwards only the bound position to the listener; the clicked view is not passed on.
     */
    private void onTransitClicked(int position, View view) {
        listener.onItemClick(position);
    }
    /**
     * Blocks rating while the state label equals either of the two listed labels, showing a long
     * toast instead. Any other label sends the position, dispatch id and passenger id to the
     * listener.
     */
    private void onEvaluateClicked(TransitDto dto, int position, View view) {
        String state = SeriverUtils.getState(dto.getServiceState());
        if(state.equals("待派工") || state.equals("状态未知")){
            ToastUtils.showLongToast(state+"状态不可发布评价，请稍后重试");
        }else {
            listener.submitEvaluate(position, dto.getDispatchId(), dto.getTransitPassengerId());
        }
    }
    /**
     * The list must not be null, or this throws when the RecyclerView asks for the count.
     */
    @Override
    public int getItemCount() {
        return transits.size();
    }

    /**
     * Caches the eight child views looked up by id, so binding does not search the view tree
     * again.
     */
    class TransitViewHolder extends RecyclerView.ViewHolder{
        TextView titleView;
        TextView nameView;
        TextView typeView;
        LinearLayout evaluateLayout;
        LinearLayout evaluatedLayout;
        LinearLayout transitLayout;
        MaterialRatingBar ratingBar;
        TextView stateView;
        public TransitViewHolder(View itemView) {
            super(itemView);
            titleView = (TextView)itemView.findViewById(R.id.tv_title);
            nameView = (TextView)itemView.findViewById(R.id.tv_name);
            typeView = (TextView)itemView.findViewById(R.id.tv_type);
            evaluateLayout = (LinearLayout)itemView.findViewById(R.id.ll_evaluate);
            evaluatedLayout = (LinearLayout)itemView.findViewById(R.id.ll_evaluated);
            transitLayout = (LinearLayout)itemView.findViewById(R.id.ll_transit);
            ratingBar = (MaterialRatingBar)itemView.findViewById(R.id.rb_evaluate);
            stateView = (TextView)itemView.findViewById(R.id.tv_state);
        }
    }
    /**
     * Implemented by the host. submitEvaluate runs only after the state check in onEvaluateClicked
     * passes.
     */
    public interface TransitActionListener{
        void submitEvaluate(int position, Integer dispatchId, Long transitPassengerId);
        void onItemClick(int position);
    }
}
