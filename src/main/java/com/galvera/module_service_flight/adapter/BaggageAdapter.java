/*
 * Shows baggage entries in a RecyclerView, one row per entry, each with a count and planned start
 * and finish times. Row taps are passed on to a listener supplied by the caller, as the row's
 * position. onCreateViewHolder inflates each row and caches its views in MyViewHolder, and
 * onBindViewHolder then fills those views from the list item at the bound position.
 */
package com.galvera.module_service_flight.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.galvera.libutils.common.DateTimeUtils;
import com.galvera.libutils.common.NumberUtil;
import com.galvera.libutils.common.StringUtils;
import com.galvera.module_service_flight.R;
import com.galvera.module_service_flight.bean.TransitDto;

import java.util.List;

public class BaggageAdapter extends RecyclerView.Adapter<BaggageAdapter.MyViewHolder> {
    private Context context;
    private List<TransitDto.BaggageDto> list;
    private LayoutInflater inflater;
    private OnClickListener listener;
    /**
     * The list is held by reference and must be non-null, because getItemCount reads its size. The
     * listener may be null, in which case taps do nothing.
     */
    public BaggageAdapter(Context context, List<TransitDto.BaggageDto> list,OnClickListener listener) {
        this.context = context;
        this.list = list;
        this.listener = listener;
        inflater = LayoutInflater.from(context);
    }
    @Override
    public BaggageAdapter.MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = inflater.inflate(R.layout.flight_adapter_baggage, parent, false);
        return new MyViewHolder(view);
    }

    @Override
    public void onBindViewHolder(final BaggageAdapter.MyViewHolder holder, final int position) {
        TransitDto.BaggageDto passengerDto = list.get(position);
        // The tap reports the position captured when this row was last bound, not a position
        // looked up at tap time.
        holder.llPick.setOnClickListener(v -> {
            if(listener!=null){
                listener.OnClick(position);
            }
        });
        holder.tvPickNum.setText(NumberUtil.getStringIntegerEmpty(passengerDto.getCount(),"--"));
        // Parses the planned start with yyyy-MM-dd HH:mm:ss and shows it as MM-dd HH:mm:ss, which
        // drops the year; "--" is passed as the fallback text.
        holder.tvPickStart.setText(StringUtils.getStringCheckNull(DateTimeUtils.dateToString(
                DateTimeUtils.getDateFromString("yyyy-MM-dd HH:mm:ss",passengerDto.getPlanStart()),"MM-dd HH:mm:ss"),"--"));
        holder.tvPickEnd.setText(StringUtils.getStringCheckNull(DateTimeUtils.dateToString(
                DateTimeUtils.getDateFromString("yyyy-MM-dd HH:mm:ss",passengerDto.getPlanFinish()),"MM-dd HH:mm:ss"),"--"));
    }

    @Override
    public int getItemCount() {
        return list.size();
    }

    class MyViewHolder extends RecyclerView.ViewHolder {
        LinearLayout llPick;
        TextView tvPickStart;
        TextView tvPickEnd;
        TextView tvPickNum;
        public MyViewHolder(View itemView) {
            super(itemView);
            llPick = itemView.findViewById(R.id.ll_pick);
            tvPickStart = itemView.findViewById(R.id.tv_pick_start);
            tvPickEnd = itemView.findViewById(R.id.tv_pick_end);
            tvPickNum = itemView.findViewById(R.id.tv_pick_num);
        }
    }
    /**
     * Callback that receives the adapter position of a tapped row.
     */
    public interface OnClickListener{
        /**
         * 选中事件
         * @param position
         */
        void OnClick(int position);
    }
}
