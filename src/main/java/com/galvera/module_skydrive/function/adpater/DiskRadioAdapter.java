/*
 * Binds a list of FileAndDirBean items to RecyclerView rows showing name, upload time and, when
 * selectMode is non-zero, a checkbox image that reflects each item's checked flag. A tap on a row
 * reports the row's current adapter position together with the whole list to the
 * OnItemClickListener, which decides what to do with the item. Changing selectMode or the items'
 * flags shows on screen only after the adapter is notified, since rows are drawn only in
 * onBindViewHolder.
 */
package com.galvera.module_skydrive.function.adpater;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.galvera.libutils.common.StringUtils;
import com.galvera.module_skydrive.R;
import com.galvera.module_skydrive.function.bean.dto.FileAndDirBean;

import java.util.List;

/**
 * getItemCount reads the size of fileList and reports no rows while fileList is not set.
 */
public class DiskRadioAdapter extends RecyclerView.Adapter<DiskRadioAdapter.FolderViewHolder> {
    private Context context;
    private OnItemClickListener listener;
    /**
     * Zero hides the checkbox on every row and any other value shows it. The field is
     * package-private, so classes in the same package can switch it.
     */
    int selectMode = 0;
    private int currentIndex = 0;
    private List<FileAndDirBean> fileList;
    private String filter = "";

    public DiskRadioAdapter(Context context) {
        this.context = context;
    }

    @Override
    public FolderViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View inflated = LayoutInflater.from(parent.getContext()).
                inflate(R.layout.skydrive_item_main_folder, parent, false);

        return new FolderViewHolder(inflated);
    }

    @Override
    public int getItemCount() {
        return fileList == null ? 0 : fileList.size();
    }

    @Override
    public void onBindViewHolder(final FolderViewHolder holder, int position) {
        FileAndDirBean fileAndDirBean = fileList.get(holder.getAdapterPosition());
        holder.nameText.setText(StringUtils.checkNull(fileAndDirBean.getName()));
        holder.timeText.setText(StringUtils.checkNull(fileAndDirBean.getUploadDateTime()));
        if (selectMode == 0) {
            holder.checkBox.setVisibility(View.GONE);
        } else {
            holder.checkBox.setVisibility(View.VISIBLE);
            // The image is set on every bind, so a recycled row never keeps the previous item's
            // checkbox state.
            if (fileAndDirBean.isChecked()) {
                holder.checkBox.setImageResource(R.mipmap.base_list_checkbox_press);
            } else {
                holder.checkBox.setImageResource(R.mipmap.base_list_checkbox_nor);

            }
        }
        // The position is read at tap time rather than bind time, so a row that moved still
        // reports its current index. The list itself is passed so the listener can read or change
        // the item directly.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                listener.onItemClick(holder.getAdapterPosition(), fileList);
            }
        });
    }

    public static class FolderViewHolder extends RecyclerView.ViewHolder {
        TextView nameText, timeText;
        ImageView iconView, checkBox;

        public FolderViewHolder(View v) {
            super(v);
            nameText = v.findViewById(R.id.tv_folder_name);
            timeText = v.findViewById(R.id.tv_folder_time);
            checkBox = v.findViewById(R.id.cb_select);
            iconView = v.findViewById(R.id.iv_folder);
        }
    }

    public interface OnItemClickListener {
        void onItemClick(int position, List<FileAndDirBean> fileList);
    }
}
