/*
 * A plain RecyclerView adapter that shows UserFileDto items in folder rows with the name, a
 * reformatted upload date and an icon picked from the file name. It keeps the caller's list by
 * reference, so changes to that list appear only after the caller notifies the adapter. Taps on a
 * row's container go to one OnclickListener, set through setListener, which receives the row
 * position.
 */
package com.galvera.module_skydrive.function.adpater;

import android.annotation.SuppressLint;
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
import com.galvera.module_skydrive.function.utils.FileFormatHeadIconUtils;

import java.util.List;

public class FilesListAdapter extends RecyclerView.Adapter<FilesListAdapter.MyViewHolder> {

    /**
     * The caller's list, held by reference. getItemCount reads its size, so it must be non-null.
     */
    private List<UserFileDto> list;
    private LayoutInflater inflater;
    private Context context;

    private OnclickListener listener;

    /**
     * Row tap callback. It receives the position that was captured when the row was bound.
     */
    public interface OnclickListener {
        public void onclick(int position);
    }

    public FilesListAdapter(Context context, List<UserFileDto> list) {
        this.context = context;
        this.list = list;
        this.inflater = LayoutInflater.from(context);
    }

    public void setListener(OnclickListener listener) {
        this.listener = listener;
    }

    @NonNull
    @Override
    public MyViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = inflater.inflate(R.layout.skydrive_item_main_folder, parent, false);
        return new MyViewHolder(view);
    }

    @SuppressLint("RestrictedApi")
    @Override
    public void onBindViewHolder(@NonNull MyViewHolder holder, final int position) {
        final UserFileDto item = list.get(position);
        holder.tvName.setText(StringUtils.checkNull(item.getFileName()));
        // DateTool.getYMDFROMT reformats the raw upload time first, and checkNull then guards the
        // result.
        holder.tvTime.setText(StringUtils.checkNull(DateTool.getYMDFROMT(item.getUploadDateTime())));
        // The icon is set as the view background, not as the image source.
        holder.ivFolder.setBackgroundResource(FileFormatHeadIconUtils.format(item.getFileName()));
        // The lambda captures the bind-time position and reads listener only at tap time, so
        // setListener works even after rows are bound. A null listener makes the tap do nothing.
        holder.llFolder.setOnClickListener(view -> {
            if (listener != null) {
                listener.onclick(position);
            }
        });
    }

    @Override
    public int getItemCount() {
        return list.size();
    }

    class MyViewHolder extends RecyclerView.ViewHolder {

        LinearLayout llFolder;

        TextView tvName;

        TextView tvTime;

        ImageView ivFolder;

        /**
         * Looks up the four views once per holder, so binding can reuse them without repeated
         * findViewById calls.
         */
        public MyViewHolder(View itemView) {
            super(itemView);
            llFolder = itemView.findViewById(R.id.ll_folder);
            tvName = itemView.findViewById(R.id.tv_folder_name);
            tvTime = itemView.findViewById(R.id.tv_folder_time);
            ivFolder = itemView.findViewById(R.id.iv_folder);
        }
    }

}
