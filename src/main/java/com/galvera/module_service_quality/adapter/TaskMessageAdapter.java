/*
 * Lists task messages, one row per entry, each with a title, content text and refuse and confirm
 * buttons. Binding fills in the text, using "无" when a value is null, and connects both buttons to
 * OnTaskMessageListener with the row position, so the caller decides what each choice does.
 */
package com.galvera.module_service_quality.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import com.galvera.libdb.dto.TaskMessageEntity;
import com.galvera.libutils.common.StringUtils;
import com.galvera.module_service_quality.R;

import java.util.List;

/**
 * 任务信息适配类
 */
public class TaskMessageAdapter extends RecyclerView.Adapter<TaskMessageAdapter.TaskDialogViewHolder> {
    private Context context;
    private LayoutInflater inflater;
    /**
     * Stored as given and read directly, so it must be non-null.
     */
    private List<TaskMessageEntity> messages;
    /**
     * Called with no null check when either button is tapped.
     */
    private OnTaskMessageListener listener;

    public TaskMessageAdapter(Context context, List<TaskMessageEntity> messages, OnTaskMessageListener listener) {
        this.context = context;
        this.messages = messages;
        this.listener = listener;
        this.inflater = LayoutInflater.from(context);
    }

    @Override
    public TaskDialogViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = inflater.inflate(R.layout.quality_adapter_task_dialog_item, parent, false);
        return new TaskDialogViewHolder(view);
    }

    @Override
    public void onBindViewHolder(TaskDialogViewHolder holder, final int position) {
        // position indexes the same list the caller passed in, so the caller can use the reported
        // position to look up the entry.
        TaskMessageEntity data = messages.get(position);
        TaskDialogViewHolder messageHolder = holder;
        // A null title or content shows "无" rather than an empty line.
        messageHolder.titleView.setText(StringUtils.getStringCheckNull(data.getTitle(), "无"));
        messageHolder.messageView.setText(StringUtils.getStringCheckNull(data.getContent(), "无"));
        messageHolder.refuseButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                listener.onRefuse(position);
            }
        });
        messageHolder.confirmButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                listener.onConfirm(position);
            }
        });
    }

    @Override
    public int getItemCount() {
        return messages.size();
    }

    class TaskDialogViewHolder extends RecyclerView.ViewHolder {
        TextView titleView, messageView;
        Button refuseButton, confirmButton;

        public TaskDialogViewHolder(View itemView) {
            super(itemView);
            refuseButton = itemView.findViewById(R.id.btn_refuse);
            confirmButton = itemView.findViewById(R.id.btn_confirm);
            titleView = itemView.findViewById(R.id.tv_title);
            messageView = itemView.findViewById(R.id.tv_message);
        }
    }

    public interface OnTaskMessageListener {
        /**
         * Both callbacks receive the position captured when the row was bound.
         */
        void onRefuse(int position);//拒绝

        void onConfirm(int position);//确认
    }
}
