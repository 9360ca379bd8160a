/*
 * Lists past questionnaire submissions, one row per entry with the template name, the submission
 * date, and the flight and gate. The tapped row's index is reported through an optional
 * HistoryItemListener. The creation time string is parsed with a full date-time pattern and shown
 * as a date only. A missing flight or gate shows a placeholder.
 */
package com.galvera.module_service_quality.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.galvera.libutils.common.DateTimeUtils;
import com.galvera.libutils.common.StringUtils;
import com.galvera.module_service_quality.R;
import com.galvera.module_service_quality.bean.dto.QuestionnaireHistoryDto;

import java.util.List;

/**
 * describe Questionnaire History
 * 问卷历史
 **/
public class QuestionnaireHistoryAdapter  extends RecyclerView.Adapter {

    private List<QuestionnaireHistoryDto> items;
    private Context context;
    private LayoutInflater inflater;

    /**
     * Optional; until setListener is called, row taps do nothing.
     */
    private HistoryItemListener listener;

    public QuestionnaireHistoryAdapter(Context context, List<QuestionnaireHistoryDto> items) {
        this.context = context;
        this.items = items;
        inflater = LayoutInflater.from(context);
    }

    public void setListener(HistoryItemListener listener) {
        this.listener = listener;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return createHistoryViewHolder(parent, viewType);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        HistoryViewHolder historyViewHolder = (HistoryViewHolder) holder;
        bindHistory(historyViewHolder, position);
    }

    class HistoryViewHolder extends RecyclerView.ViewHolder {

        TextView nameText;
        TextView timeText;
        TextView flightText;
        LinearLayout historyLayout;

        public HistoryViewHolder(View itemView) {
            super(itemView);
            nameText = itemView.findViewById(R.id.tv_name);
            timeText = itemView.findViewById(R.id.tv_time);
            flightText = itemView.findViewById(R.id.tv_flight);
            historyLayout = itemView.findViewById(R.id.ll_history);
        }
    }

    public HistoryViewHolder createHistoryViewHolder(ViewGroup parent, int viewType) {
        View ItemView = inflater.inflate(R.layout.quality_adapter_questionnaire_history, parent, false);
        return new HistoryViewHolder(ItemView);
    }

    public void bindHistory(HistoryViewHolder holder, int position) {
        QuestionnaireHistoryDto item = items.get(position);
        Log.e("dsgesv", String.valueOf(item.getCreateTime()));
        // The stored time must match "yyyy-MM-dd HH:mm:ss" to be parsed, and it is reformatted as
        // "yyyy-MM-dd", dropping the time of day. A null time shows a fixed unknown-time text
        // instead.
        holder.timeText.setText(item.getCreateTime() == null ? "提交时间未知" :
                DateTimeUtils.dateToString(
                        DateTimeUtils.getDateFromString("yyyy-MM-dd HH:mm:ss",item.getCreateTime()),
                        "yyyy-MM-dd"));
        holder.nameText.setText(item.getQuesTemplateName());
        // Flight and gate each fall back to a placeholder when null or empty, and both are joined
        // into one line with fixed labels.
        holder.flightText.setText("航班:" +
                (StringUtils.isEmpty(item.getFlight()) ? "未填写" : item.getFlight()) + "  机位:" +
                (StringUtils.isEmpty(item.getGate()) ? "未填写" : item.getGate()));
        // Captures the bind-time position and routes the tap through onItemClicked, which holds
        // the null check.
        holder.historyLayout.setOnClickListener((v) -> onItemClicked(position, v));

    }

    private void onItemClicked(int position, View v) {
        // Skips the callback when no listener has been set.
        if (listener != null) {
            listener.onItemSelected(position);
        }
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    public interface HistoryItemListener {
        void onItemSelected(int position);
    }
}
