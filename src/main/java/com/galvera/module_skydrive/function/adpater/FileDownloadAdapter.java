/*
 * Renders download task rows with BaseQuickAdapter. Each row shows the task name, an icon chosen
 * from the file name, and a manage button whose label and colour depend on whether the task's file
 * already exists on disk. Taps on that button are registered as child clicks, so the hosting
 * screen handles them through the adapter's child click listener.
 */
package com.galvera.module_skydrive.function.adpater;

import android.content.Context;
import android.graphics.Color;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.flyco.roundview.RoundTextView;
import com.galvera.libdb.dto.FileDownloadTaskEntity;
import com.galvera.libutils.common.FileReadUtil;
import com.galvera.libutils.common.StringUtils;
import com.galvera.module_skydrive.R;
import com.galvera.module_skydrive.function.fileicon.FileIconMapper;

public class FileDownloadAdapter extends BaseQuickAdapter<FileDownloadTaskEntity, BaseViewHolder> {
    private Context context;

    @Override
    protected void convert(BaseViewHolder helper, FileDownloadTaskEntity item) {
        bindEntry(helper, item);
    }

    /**
     * The row layout is fixed and data starts null, which BaseQuickAdapter turns into an empty
     * list; rows appear once data is supplied.
     */
    public FileDownloadAdapter(Context context, int layoutResId) {
        super(R.layout.skydrive_item_file_download, null);
        this.context = context;
    }

    protected void bindEntry(BaseViewHolder helper, FileDownloadTaskEntity item) {
        helper.setText(R.id.tv_name, StringUtils.checkNull(item.getName()));

        // manage button
        RoundTextView manageButton = helper.getView(R.id.tv_manage);
        updateActionButton(manageButton, item);
        helper.addOnClickListener(R.id.tv_manage);

        helper.setImageResource(R.id.iv_icon, FileIconMapper.getFileIcon(item.getName()));
    }

    /**
     * The file at the task's path is checked on each bind, so after a download finishes the button
     * changes only when that row is bound again.
     */
    private void updateActionButton(RoundTextView button, FileDownloadTaskEntity task) {
        if (FileReadUtil.fileIsExists(task.getPath())) {
            button.setText("打开");
            button.getDelegate().setBackgroundColor(Color.parseColor("#01dda7"));
        } else {
            button.setText("下载");
            button.getDelegate().setBackgroundColor(Color.parseColor("#5d9ffa"));
        }
    }

}
