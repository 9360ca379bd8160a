/*
 * Shows a list of special-flight service applications as RecyclerView rows, one
 * SpecialApplyListDto per row, each filling a name, a time range and a status text view.
 * onCreateViewHolder hands off to inflateViewHolder, which inflates one row layout and wraps it in
 * a holder that looks up the three text views. onBindViewHolder hands off to bindItem, which reads
 * the item at that position and writes formatted text into the holder. The adapter keeps the
 * caller's list reference and reads it each time it binds or counts, so the list must be non-null
 * for the adapter's whole life.
 */
package com.galvera.module_service_flight.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.galvera.libutils.common.DateTimeUtils;
import com.galvera.libutils.common.StringUtils;
import com.galvera.module_service_flight.R;
import com.galvera.module_service_flight.bean.SpecialApplyListDto;

import java.util.List;

public class SpecialApplyListAdapter extends RecyclerView.Adapter<SpecialApplyListAdapter.SpecialApplyViewHolder> {

    private Context context;
    private LayoutInflater inflater;

    /**
     * Kept by reference, not copied; the owner must call the RecyclerView notify methods after
     * changing it, or counts and bound rows drift apart.
     */
    private List<SpecialApplyListDto> items;

    public SpecialApplyListAdapter(Context context, List<SpecialApplyListDto> itemList) {
        this.context = context;
        this.items = itemList;
        inflater= LayoutInflater.from(context);
    }

    /**
     * attachToRoot is false because RecyclerView attaches the row itself; itemViewType is ignored,
     * so every row uses the same layout.
     */
    public SpecialApplyViewHolder inflateViewHolder(ViewGroup viewGroup, int itemViewType) {
        View v = inflater.inflate(R.layout.flight_adapter_special_apply_list, viewGroup, false);
        return new SpecialApplyViewHolder(v);
    }

    public void bindItem(SpecialApplyViewHolder holder, int position) {
        // position comes from RecyclerView and must be within items.size(), the count reported by
        // getItemCount.
        SpecialApplyListDto dto = items.get(position);
        // 保障业务
        String detailName = StringUtils.getStringCheckNull(dto.getDispatchTypeContent(), "--");
        // A task order above 1 is appended as a count, so name "X" with taskOrder 3 shows "X（3次）",
        // while a null order or 1 shows just the name; the null check comes first to avoid
        // unboxing null.
        if (dto.getTaskOrder() != null && dto.getTaskOrder() > 1) {
            holder.nameText.setText(detailName+"（"+dto.getTaskOrder()+"次）");
        } else {
            holder.nameText.setText(detailName);
        }

        // 任务时间
        String planStartTimeStr = !StringUtils.isEmpty(dto.getPlanStartTime()) ? DateTimeUtils.getStringDateTime("MM-dd HH:mm", DateTimeUtils.stringToDate(dto.getPlanStartTime(), "yyyy-MM-dd HH:mm:ss")) : "计划开始时间为空";
        // Each plan time is parsed with pattern yyyy-MM-dd HH:mm:ss and shown as MM-dd HH:mm,
        // dropping year and seconds; an empty value shows a fixed message in its place instead.
        String planEndTIme = !StringUtils.isEmpty(dto.getPlanFinishTime()) ? DateTimeUtils.getStringDateTime("MM-dd HH:mm",DateTimeUtils.stringToDate(dto.getPlanFinishTime(),"yyyy-MM-dd HH:mm:ss")) : "计划结束时间为空";
        // Start and end are joined with a spaced dash, so either side can be the fixed message
        // while the other is a real time.
        holder.timeText.setText(planStartTimeStr+"  -  "+planEndTIme);
        // An empty service state sets an empty string, which also clears any text left from a
        // recycled row.
        holder.statusText.setText(!StringUtils.isEmpty(dto.getServiceState()) ? dto.getServiceState() : "");
    }

    @Override
    public int getItemCount() {
        // Throws if items is null; an empty list yields zero rows.
        return items.size();
    }

    @Override
    public SpecialApplyViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        // Same view for every viewType; see inflateViewHolder.
        return inflateViewHolder(viewGroup, viewType);
    }

    @Override
    public void onBindViewHolder(SpecialApplyViewHolder holder, final int position) {
        // All binding logic lives in bindItem so it can be called directly with a holder.
        bindItem(holder,position);
    }

    /**
     * Finds the three text views once per inflated row so binding does not search the view tree
     * again; ids must exist in the row layout or the fields stay null.
     */
    class SpecialApplyViewHolder extends RecyclerView.ViewHolder {
        TextView statusText;
        TextView nameText;
        TextView timeText;

        public SpecialApplyViewHolder(View itemView) {
            super(itemView);
            statusText = (TextView) itemView.findViewById(R.id.tv_status);
            nameText = (TextView) itemView.findViewById(R.id.tv_name);
            timeText = (TextView) itemView.findViewById(R.id.tv_time);
        }
    }
}
