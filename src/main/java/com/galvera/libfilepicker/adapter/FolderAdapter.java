/*
 * Lists directories by name in a RecyclerView and reports the tapped Directory to an
 * OnFolderClickListener. The listener field is read only when a click happens, so setting it after
 * the rows are bound still takes effect, and a null listener makes taps do nothing.
 */
package com.galvera.libfilepicker.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.galvera.libfilepicker.R;
import com.galvera.libfilepicker.filter.entity.Directory;

import java.util.ArrayList;

/**
 * 文件夹选择列表的Adapter
 */
public class FolderAdapter extends BaseListAdapter<Directory, FolderAdapter.FolderViewHolder> {

    /**
     * Set through setListener; it may stay null.
     */
    private OnFolderClickListener listener;

    public FolderAdapter(Context context, ArrayList<Directory> list) {
        super(context, list);
    }

    /**
     * 文件夹item的点击监听
     */
    public interface OnFolderClickListener {
        void onFolderClick(Directory directory);
    }

    @Override
    public FolderViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.vw_layout_item_folder_list, parent, false);
        return new FolderViewHolder(view);
    }

    @Override
    public void onBindViewHolder(final FolderViewHolder holder, int position) {
        holder.titleView.setText(items.get(position).getName());
        // A new click listener replaces the old one on every bind, so a recycled row never reports
        // the directory it showed before.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    // Uses the holder's current adapter position rather than the bound one, so the
                    // Directory reported matches the row even after the list shifts.
                    listener.onFolderClick(items.get(holder.getAdapterPosition()));
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    public void setListener(OnFolderClickListener listener) {
        this.listener = listener;
    }

    /**
     * RecyclerView Item
     */
    class FolderViewHolder extends RecyclerView.ViewHolder {

        private TextView titleView;

        public FolderViewHolder(View itemView) {
            super(itemView);
            titleView = itemView.findViewById(R.id.tv_folder_title);
        }
    }
}
