/*
 * Backs a RecyclerView of files, showing each file's name and formatted size with a check mark,
 * and toggles selection when a row is clicked. selectedCount tracks how many rows are checked.
 * Once maxCount is reached, a click on an unchecked row is refused with a toast. Each toggle
 * updates the NormalFile, the counter and any selectionListener inherited from BaseListAdapter.
 */
package com.galvera.libfilepicker.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.text.format.Formatter;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.galvera.libfilepicker.R;
import com.galvera.libfilepicker.filter.entity.NormalFile;
import com.galvera.libfilepicker.utils.ToastHelper;

import java.util.ArrayList;

/**
 * 文件选择列表的Adapter,点击一行选中或反选
 */
public class NormalFilePickAdapter extends BaseListAdapter<NormalFile, NormalFilePickAdapter.FileViewHolder> {

    /**
     * Changed only by clicks and by setSelectedCount; it is never recomputed from the items, so
     * set it when the list starts with files already selected.
     */
    private int selectedCount = 0;//标记选中的Item数目
    private int maxCount;//最大数量

    public NormalFilePickAdapter(Context context, int max) {
        super(context, new ArrayList<NormalFile>());
        this.maxCount = max;
    }

    @Override
    public FileViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.vw_layout_item_audio_pick, parent, false);
        return new FileViewHolder(view);
    }

    @Override
    public void onBindViewHolder(final FileViewHolder holder, int position) {
        NormalFile file = items.get(position);
        holder.titleView.setText(file.getName());
        holder.sizeView.setText(Formatter.formatFileSize(context, file.getSize()));
        // The check mark is taken from the file on every bind, so a recycled row never keeps
        // another file's state.
        holder.checkBox.setSelected(file.isSelected());
        // Each bind sets a new listener, replacing the previous one.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //如果当前未选中，且到达了最大数量，则不再响应点击
                if (!holder.checkBox.isSelected() && isMaxReached()) {
                    ToastHelper.getInstance(context).showToast(R.string.vw_up_to_max);
                    return;
                }
                boolean selected = !holder.checkBox.isSelected();
                holder.checkBox.setSelected(selected);
                // Example with maxCount 2: two selections bring the count to 2, a click on a third
                // unchecked row is refused, and unchecking one drops the count back to 1.
                selectedCount += selected ? 1 : -1;
                // The position is read at click time because the position passed to bind can be
                // stale after items move.
                int currentPosition = holder.getAdapterPosition();
                items.get(currentPosition).setSelected(selected);
                if (selectionListener != null) {
                    selectionListener.onSelectionChanged(selected, items.get(currentPosition));
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    public boolean isMaxReached() {
        // Uses >=, so a maxCount of 0 or less refuses every new selection.
        return selectedCount >= maxCount;
    }

    public void setSelectedCount(int selectedCount) {
        this.selectedCount = selectedCount;
    }

    class FileViewHolder extends RecyclerView.ViewHolder {

        private TextView titleView;
        private TextView sizeView;
        private ImageView checkBox;

        public FileViewHolder(View itemView) {
            super(itemView);
            titleView = itemView.findViewById(R.id.tv_audio_title);
            sizeView = itemView.findViewById(R.id.tv_duration);
            checkBox = itemView.findViewById(R.id.cbx);
        }
    }
}
