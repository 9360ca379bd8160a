/*
 * Binds FileUploadDto items into task-operate rows showing the name and an icon picked from that
 * name. Each row's action button is registered so taps reach the host through BaseQuickAdapter's
 * child-click callback.
 */
package com.galvera.module_skydrive.function.adpater;

import android.content.Context;
import android.support.annotation.LayoutRes;
import android.support.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.galvera.libutils.common.StringUtils;
import com.galvera.module_skydrive.R;
import com.galvera.module_skydrive.function.bean.dto.FileUploadDto;
import com.galvera.module_skydrive.function.utils.FileFormatHeadIconUtils;

import java.util.List;

public class FileUploadListAdapter extends BaseQuickAdapter<FileUploadDto, BaseViewHolder> {

    private Context context;


    public FileUploadListAdapter(Context context, int layoutResId) {
        super(R.layout.skydrive_item_tasks_operate, null);
        this.context = context;
    }

    public FileUploadListAdapter(@LayoutRes int layoutResId, @Nullable List<FileUploadDto> data) {
        super(R.layout.skydrive_item_tasks_operate, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, FileUploadDto item) {
        helper.setText(R.id.tv_task_name, StringUtils.checkNull(item.getName()));
        // Registered on every bind, so a recycled row still reports its current position to the
        // host's child-click listener.
        helper.addOnClickListener(R.id.task_action_btn);

        helper.setImageResource(R.id.iv_folder,FileFormatHeadIconUtils.format(item.getName()));

    }

}
