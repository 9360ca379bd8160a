/*
 * Shows previously submitted warnings as display-only rows with no click callbacks. Each row shows
 * the submit time, the target department names one per line, and the warning content.
 */
package com.galvera.module_service_quality.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.galvera.libutils.common.StringUtils;
import com.galvera.module_service_quality.R;
import com.galvera.module_service_quality.bean.dto.WarningPutDto;

import java.util.List;

public class WarningHistoryAdapter extends RecyclerView.Adapter<WarningHistoryAdapter.WarningHistoryViewHolder> {

    private Context context;

    /**
     * The list is held by reference, so the caller must notify the adapter after changing it.
     */
    private List<WarningPutDto> warnings;

    private LayoutInflater inflater;

    public WarningHistoryAdapter(Context context, List<WarningPutDto> warnings) {
        this.context = context;
        this.warnings = warnings;
        inflater = LayoutInflater.from(context);
    }

    @Override
    public WarningHistoryViewHolder onCreateViewHolder(ViewGroup parent, int i) {
        View view = inflater.inflate(R.layout.quality_adapter_warning_history, parent, false);
        return new WarningHistoryViewHolder(view);
    }

    @Override
    public void onBindViewHolder(WarningHistoryViewHolder holder, int position) {
        WarningPutDto warningPutDto = warnings.get(position);
        // A null or empty submit time shows a fixed "unknown" label instead.
        if (StringUtils.isEmpty(warningPutDto.getSubmitTime())) {
            holder.timeText.setText("提交时间未知");
        } else {
            // 19位的时间去掉秒，只显示到分钟
            if (warningPutDto.getSubmitTime().length() == 19) {
                // Characters 0 through 15 are kept, so a value laid out as yyyy-MM-dd HH:mm:ss
                // becomes yyyy-MM-dd HH:mm. A value of any other length is shown unchanged.
                String time = warningPutDto.getSubmitTime().substring(0,16);
                holder.timeText.setText(time);
            } else {
                holder.timeText.setText(warningPutDto.getSubmitTime());
            }
        }
        // Department names arrive separated by ";", so A;B;C shows as three lines. getDeptNames()
        // must be non-null, because replace is called on it.
        holder.deptText.setText(warningPutDto.getDeptNames().replace(";", "\n"));
        holder.contentText.setText(warningPutDto.getWarnContent());
    }

    @Override
    public int getItemCount() {
        return warnings.size();
    }

    class WarningHistoryViewHolder extends RecyclerView.ViewHolder {

        TextView deptText;

        TextView timeText;

        TextView contentText;

        /**
         * The three text views are resolved once per holder.
         */
        public WarningHistoryViewHolder(View itemView) {
            super(itemView);
            deptText = itemView.findViewById(R.id.tv_dept);
            timeText = itemView.findViewById(R.id.tv_time);
            contentText = itemView.findViewById(R.id.tv_content);
        }
    }
}
