/*
 * Shows a list of UserFileDto entries as folder rows with the file name, a formatted upload date
 * and an icon chosen from the file name. onCreateViewHolder and onBindViewHolder delegate to the
 * public createFolderHolder and bindFolder methods, which can also be called directly. Tapping a
 * row's container reports its index to the listener set through setListener, and with no listener
 * taps do nothing. The list is held by reference, so the caller's changes show after the adapter
 * is notified.
 */
package com.galvera.module_skydrive.function.adpater;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.galvera.libutils.common.DateTool;
import com.galvera.libutils.common.StringUtils;
import com.galvera.module_skydrive.R;
import com.galvera.module_skydrive.function.bean.dto.UserFileDto;
import com.galvera.module_skydrive.function.fileicon.FileIconMapper;

import java.util.List;

public class FolderListAdapter extends RecyclerView.Adapter<FolderListAdapter.FolderViewHolder> {
    private Context context;
    private LayoutInflater inflater;
    private List<UserFileDto> files;
    private OnFolderClickListener listener;


    public FolderListAdapter(Context context, List<UserFileDto> files) {
        this.context = context;
        this.files = files;
        inflater = LayoutInflater.from(context);
    }

    @NonNull
    @Override
    public FolderViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return createFolderHolder(parent, viewType);
    }

    public void setListener(OnFolderClickListener listener) {
        this.listener = listener;
    }

    @Override
    public void onBindViewHolder(@NonNull FolderViewHolder holder, int position) {
        bindFolder(holder, position);
    }

    public FolderViewHolder createFolderHolder(ViewGroup parent, int viewType) {
        View view = inflater.inflate(R.layout.skydrive_item_main_folder, parent, false);
        return new FolderViewHolder(view);
    }

    public void bindFolder(FolderViewHolder holder, int position) {
        UserFileDto file = files.get(position);

        holder.nameText.setText(StringUtils.checkNull(file.getFileName()));
        // The raw upload time is first converted by DateTool.getYMDFROMT, and checkNull is then
        // applied to the converted result.
        holder.timeText.setText(StringUtils.checkNull(DateTool.getYMDFROMT(file.getUploadDateTime())));
        holder.iconView.setBackgroundResource(FileIconMapper.getFileIcon(file.getFileName()));

        // The listener is looked up when the tap happens, so one set after binding still receives
        // it.
        holder.container.setOnClickListener(v -> notifyListener(position, v));
    }

    private void notifyListener(int position, View v) {
        if (listener != null) {
            listener.onClick(position);
        }

    }

    @Override
    public int getItemCount() {
        // The list passed to the constructor must be non-null, since its size is read directly
        // here.
        return files.size();
    }

    /**
     * An inner, non-static class, so each holder keeps a reference to its enclosing adapter.
     */
    class FolderViewHolder extends RecyclerView.ViewHolder {
        LinearLayout container;
        TextView nameText, timeText;
        ImageView iconView;

        public FolderViewHolder(@NonNull View itemView) {
            super(itemView);
            container = itemView.findViewById(R.id.ll_folder);
            nameText = itemView.findViewById(R.id.tv_folder_name);
            timeText = itemView.findViewById(R.id.tv_folder_time);
            iconView = itemView.findViewById(R.id.iv_folder);
        }
    }


    public interface OnFolderClickListener {
        void onClick(int position);
    }
}
