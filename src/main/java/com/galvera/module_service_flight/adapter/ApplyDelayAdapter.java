/*
 * Binds a list of dispatch task records to rows that show the task content, an optional bracketed
 * order, the workers, the service state, and start and end times cut to hours and minutes.
 * RecyclerView calls onCreateViewHolder, which inflates the row and caches its views in a
 * ViewHolder, then onBindViewHolder, which fills that holder from the record at the given
 * position. A tap anywhere on the row layout goes through onItemEdit to the OnEditListener as the
 * row's position, and nothing happens while no listener is set.
 */
package com.galvera.module_service_flight.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.galvera.libutils.common.DateTimeUtils;
import com.galvera.libutils.common.StringUtils;
import com.galvera.libutils.view.MarqueeTextView;
import com.galvera.module_service_flight.R;
import com.galvera.module_service_flight.bean.ApplyDelayListDto;

import java.util.List;

/**
 * 航班调度列表
 */
public class ApplyDelayAdapter extends RecyclerView.Adapter {
    private LayoutInflater inflater;
    /**
     * Held by reference and not copied, so the caller's later changes show up only after it
     * notifies the adapter; a null list makes getItemCount throw.
     */
    private List<ApplyDelayListDto> items;
    private OnEditListener listener;

    private Context context;

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // The cast holds because onCreateViewHolder only ever returns this adapter's ViewHolder.
        bindItem((ViewHolder) holder, position);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return createItemView(parent, viewType);
    }

    public ApplyDelayAdapter(Context context, List<ApplyDelayListDto> items){
        this.context = context;
        this.items = items;
        inflater = LayoutInflater.from(context);
    }

    public void setOnEditListener(OnEditListener listener) {
        this.listener = listener;
    }

    public ViewHolder createItemView(ViewGroup parent, int viewType) {
        View view = inflater.inflate(R.layout.flight_adapter_apply_list,  parent, false);
        return new ViewHolder(view);
    }

    public void bindItem(ViewHolder holder, int position) {
        ApplyDelayListDto dto = items.get(position);
        //任务内容
        holder.nameView.setText(StringUtils.getStringCheckNull(dto.getServiceContent(), "--"));
        //为空则不显示
        if (TextUtils.isEmpty(dto.getDispatchOrder())) {
            // Rows are recycled, so an empty order must clear the text a previous record left
            // behind.
            holder.orderView.setText("");
        } else {
            holder.orderView.setText("(" + dto.getDispatchOrder() + ")");
        }
        //执行人
        holder.staffView.setText(StringUtils.getStringCheckNull(dto.getWorkers(), ""));
        //状态
        holder.statusView.setText(StringUtils.getStringCheckNull(dto.getServiceState(), "--"));
        //开始时间
        if (!TextUtils.isEmpty(dto.getStartTime())) {
            // An actual start time wins and shows in the main color; otherwise the planned time
            // shows in the minor color, and with neither the row shows placeholder dashes. Each
            // branch sets the color too, since a recycled row keeps the last one.
            holder.startTimeView.setText(DateTimeUtils.dateToString(DateTimeUtils.getDateFromString(
                    "yyyy-MM-dd'T'HH:mm:ss.SSSZ", dto.getStartTime()), "HH:mm"));
            holder.startTimeView.setTextColor(context.getResources().getColor(R.color.isp_common_color));
        } else if (!TextUtils.isEmpty(dto.getPlanStartTime())) {
            holder.startTimeView.setText(DateTimeUtils.dateToString(DateTimeUtils.getDateFromString(
                    "yyyy-MM-dd'T'HH:mm:ss.SSSZ", dto.getPlanStartTime()), "HH:mm"));
            holder.startTimeView.setTextColor(context.getResources().getColor(R.color.isp_common_color_minor));
        } else {
            holder.startTimeView.setText("--:--");
            holder.startTimeView.setTextColor(context.getResources().getColor(R.color.isp_common_color_minor));
        }
        //结束时间
        if (!TextUtils.isEmpty(dto.getFinishTime())) {
            // End time follows the same order as the start: finish time, then planned finish time,
            // then dashes.
            holder.endTimeView.setText(DateTimeUtils.dateToString(DateTimeUtils.getDateFromString(
                    "yyyy-MM-dd'T'HH:mm:ss.SSSZ", dto.getFinishTime()), "HH:mm"));
            holder.endTimeView.setTextColor(context.getResources().getColor(R.color.isp_common_color));
        } else if (!TextUtils.isEmpty(dto.getPlanFinishTime())) {
            holder.endTimeView.setText(DateTimeUtils.dateToString(DateTimeUtils.getDateFromString(
                    "yyyy-MM-dd'T'HH:mm:ss.SSSZ", dto.getPlanFinishTime()), "HH:mm"));
            holder.endTimeView.setTextColor(context.getResources().getColor(R.color.isp_common_color_minor));
        } else {
            holder.endTimeView.setText("--:--");
            holder.endTimeView.setTextColor(context.getResources().getColor(R.color.isp_common_color_minor));
        }

        // The listener receives the position captured at this bind, not a value read at tap time.
        holder.layout.setOnClickListener(view -> onItemEdit(position, view));
    }

    @Override
    public int getItemCount() {
        return items.size();
    }


    /**
     * Looks each child view up once when a row is inflated, so binding only sets values.
     */
    class ViewHolder extends RecyclerView.ViewHolder  {
        LinearLayout layout;
        MarqueeTextView nameView; //任务内容
        TextView orderView; //dispatchOrder大航班任务排序
        MarqueeTextView staffView; //执行人
        TextView statusView; //服务状态
        TextView startTimeView; //开始时间
        TextView endTimeView; //结束时间

        public ViewHolder(View view){
            super(view);
            layout = view.findViewById(R.id.ll_apply);
            nameView = view.findViewById(R.id.tv_name);
            orderView = view.findViewById(R.id.tv_order);
            statusView = view.findViewById(R.id.tv_status);
            startTimeView = view.findViewById(R.id.tv_time_start);
            endTimeView = view.findViewById(R.id.tv_time_end);
            staffView = view.findViewById(R.id.tv_staff);
        }


    }

    /**
     * Taps are dropped when no listener has been set.
     */
    private void onItemEdit(int positon, View v) {
        if(listener != null)
            listener.onclick(positon);
    }
    public interface OnEditListener{
        void onclick(int position);
    }

}
