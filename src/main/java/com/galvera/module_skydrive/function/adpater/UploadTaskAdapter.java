/*
 * Lists TasksManagerModel entries in task-manager rows showing the name and an icon, with an
 * action button whose taps go to the host's child-click listener.
 */
package com.galvera.module_skydrive.function.adpater;

import android.support.annotation.LayoutRes;
import android.support.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.galvera.libutils.common.StringUtils;
import com.galvera.module_skydrive.R;
import com.galvera.module_skydrive.function.db.TasksManagerModel;
import com.galvera.module_skydrive.function.utils.FileFormatHeadIconUtils;

import java.util.List;

public class UploadTaskAdapter extends BaseQuickAdapter<TasksManagerModel, BaseViewHolder> {

    public UploadTaskAdapter(int layoutResId) {
        super(R.layout.skydrive_item_tasks_manager, null);
    }

    public UploadTaskAdapter(@LayoutRes int layoutResId, @Nullable List<TasksManagerModel> data) {
        super(R.layout.skydrive_item_tasks_manager, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, TasksManagerModel item) {
        helper.setText(R.id.task_name_tv, StringUtils.checkNull(item.getName()));
        // The icon is picked from the url rather than the name, so the format is read from the url
        // string.
        helper.setImageResource(R.id.iv_folder, FileFormatHeadIconUtils.format(item.getUrl()));
        helper.addOnClickListener(R.id.task_action_btn);
    }

}
