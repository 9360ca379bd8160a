/*
 * Lists departments as checkable rows for choosing who receives a warning. A department without
 * liaison names is shown in a lighter color with a note, and taps on its row are ignored. For any
 * other department, a tap asks the OnDeptCheckedListener for the opposite of the box's current
 * state. The adapter never flips the box itself: on each bind the checkbox mirrors
 * dto.isChecked(). For a change to show, the listener must update the department and refresh the
 * row.
 */
package com.galvera.module_service_quality.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.galvera.libutils.common.StringUtils;
import com.galvera.module_service_quality.R;
import com.galvera.module_service_quality.bean.dto.DeptDto;

import java.util.List;

/**
 * 功能描述：预警部门的列表适配器
 */
public class WarningDeptAdapter extends RecyclerView.Adapter<WarningDeptAdapter.WarningDeptViewHolder> {

    private Context context;

    /**
     * 部门列表数据
     */
    private List<DeptDto> depts;

    /**
     * Item选中状态变化的监听器
     */
    private OnDeptCheckedListener listener;

    private LayoutInflater inflater;

    public WarningDeptAdapter(Context context, List<DeptDto> depts) {
        this.context = context;
        this.depts = depts;
        inflater = LayoutInflater.from(context);
    }

    /**
     * Setting a listener is optional. Until one is set, taps change nothing.
     */
    public void setListener(OnDeptCheckedListener listener) {
        this.listener = listener;
    }

    @Override
    public WarningDeptViewHolder onCreateViewHolder(ViewGroup parent, int i) {
        View view = inflater.inflate(R.layout.quality_adapter_warning_dept_item, parent, false);
        return new WarningDeptViewHolder(view);
    }

    @Override
    public void onBindViewHolder(WarningDeptViewHolder holder, int position) {
        DeptDto dto = depts.get(position);
        //有无对接人
        if (StringUtils.isEmpty(dto.getLiaisonNames())) {
            // For example, a department named X with no liaisons reads X(未设置对接人) in the lighter
            // color; a null name shows 部门名称为空 in its place.
            holder.nameText.setText(StringUtils.getStringCheckNull(dto.getName(), "部门名称为空") + "(未设置对接人)");
            holder.nameText.setTextColor(context.getResources().getColor(R.color.text_light_black));
        } else {
            holder.nameText.setText(StringUtils.getStringCheckNull(dto.getName(), "部门名称为空"));
            holder.nameText.setTextColor(context.getResources().getColor(R.color.black));
        }
        // The box is set on every bind, so a recycled row shows the state of its own department.
        holder.checkBox.setChecked(dto.isChecked());
        holder.layout.setOnClickListener(v -> onCheckClick(dto, holder, v));
    }

    /**
     * 只有设置了对接人的部门才能切换选中状态
     */
    private void onCheckClick(DeptDto dto, WarningDeptViewHolder holder, View v) {
        // getAdapterPosition reads the row's position at click time rather than the position
        // captured at bind.
        if (!StringUtils.isEmpty(dto.getLiaisonNames()) && listener != null) {
            listener.OnChecked(holder.getAdapterPosition(), !holder.checkBox.isChecked());
        }
    }

    @Override
    public int getItemCount() {
        return depts.size();
    }

    /**
     * 条目选中状态变化监听器接口
     */
    public interface OnDeptCheckedListener{
        /**
         * checked is the requested new state, the inverse of what the box showed when it was
         * tapped.
         */
        void OnChecked(int position, boolean checked);
    }

    /**
     * 条目ViewHolder
     */
    class WarningDeptViewHolder extends RecyclerView.ViewHolder{
        TextView nameText;

        LinearLayout layout;

        CheckBox checkBox;

        public WarningDeptViewHolder(View itemView) {
            super(itemView);
            nameText = itemView.findViewById(R.id.tv_name);
            layout = itemView.findViewById(R.id.ll_item);
            checkBox = itemView.findViewById(R.id.cb_dept);
        }
    }
}
