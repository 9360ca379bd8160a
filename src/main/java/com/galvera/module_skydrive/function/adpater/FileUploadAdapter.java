/*
 * Renders upload rows through BaseQuickAdapter, showing each FileUploadDto's name and an icon
 * picked by FileIconMapper from that name. The action button is registered as a child click for
 * the host to handle. The layout is fixed and data starts null, so the list stays empty until data
 * is set.
 */
package com.galvera.module_skydrive.function.adpater;

import android.content.Context;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.galvera.libutils.common.StringUtils;
import com.galvera.module_skydrive.R;
import com.galvera.module_skydrive.function.bean.dto.FileUploadDto;
import com.galvera.module_skydrive.function.fileicon.FileIconMapper;

public class FileUploadAdapter extends BaseQuickAdapter<FileUploadDto, BaseViewHolder> {
    private Context context;

    @Override
    protected void convert(BaseViewHolder helper, FileUploadDto item) {
        bindUpload(helper, item);
    }

    public FileUploadAdapter(Context context, int layoutResId) {
        super(R.layout.skydrive_item_tasks_operate, null);
        this.context = context;
    }

    protected void bindUpload(BaseViewHolder helper, FileUploadDto item) {
        helper.setText(R.id.tv_task_name, StringUtils.checkNull(item.getName()));


        helper.addOnClickListener(R.id.task_action_btn);
        helper.setImageResource(R.id.iv_folder, FileIconMapper.getFileIcon(item.getName()));
    }


}
