/*
 * Lists task messages in a dialog. Each row has a title, message text, and refuse and confirm
 * buttons. Rows are bound from the given list by position, and button taps are handed to
 * OnClickListener, which decides what refuse and confirm do.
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

public class TaskMessageListDialogAdapter extends RecyclerView.Adapter<TaskMessageListDialogAdapter.MyViewHolder> {

    private LayoutInflater inflater;

    private Context context;

    private OnClickListener listener;

    /**
     * Read on every count and bind call, so it must be non-null, and the adapter must be notified
     * after entries are added or removed.
     */
    private List<TaskMessageEntity> list;

    public TaskMessageListDialogAdapter(Context context, List<TaskMessageEntity> list, OnClickListener listener) {
        this.context = context;
        this.list = list;
        this.listener = listener;
        this.inflater = LayoutInflater.from(context);
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        View view = inflater.inflate(R.layout.quality_adapter_task_dialog_item, viewGroup, false);
        return new MyViewHolder(view);
    }

    @Override
    public void onBindViewHolder(final MyViewHolder holder, final int position) {
        TaskMessageEntity taskMessageEntity = list.get(position);
        // A null title or content shows "无" instead.
        holder.tvTitle.setText(StringUtils.getStringCheckNull(taskMessageEntity.getTitle(), "无"));
        holder.tvMessage.setText(StringUtils.getStringCheckNull(taskMessageEntity.getContent(), "无"));
        // Both button listeners capture the bind-time position, so a caller that removes an entry
        // must notify the adapter so that rows are rebound with current indices.
        holder.btnRefuse.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                listener.OnRefuse(position);
            }
        });
        holder.btnConfirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                listener.OnConfirm(position);
            }
        });
    }


    @Override
    public int getItemCount() {
        return list.size();
    }

    /**
     * Both methods receive the list index of the row whose button was tapped.
     */
    public interface OnClickListener{
        void OnRefuse(int position);
        void OnConfirm(int position);
    }

    class MyViewHolder extends RecyclerView.ViewHolder {
        Button btnRefuse, btnConfirm;
        TextView tvTitle, tvMessage;

        /**
         * Each button and text view is looked up once when the holder is created and reused on
         * every bind.
         */
        public MyViewHolder(View itemView) {
            super(itemView);
            btnRefuse = (Button) itemView.findViewById(R.id.btn_refuse);
            btnConfirm = (Button) itemView.findViewById(R.id.btn_confirm);
            tvTitle = (TextView) itemView.findViewById(R.id.tv_title);
            tvMessage = (TextView) itemView.findViewById(R.id.tv_message);
        }
    }
}
