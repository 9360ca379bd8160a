/*
 * Lists NodeCheckDto entries in task-manager rows showing each name, and registers each row's
 * action button for child-click callbacks.
 */
package com.galvera.module_skydrive.function.adpater;

import android.support.annotation.LayoutRes;
import android.support.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.galvera.module_skydrive.R;
import com.galvera.module_skydrive.function.bean.dto.NodeCheckDto;

import java.util.List;

public class TaskManageAdapter extends BaseQuickAdapter<NodeCheckDto, BaseViewHolder> {

    public TaskManageAdapter(@LayoutRes int layoutResId, @Nullable List<NodeCheckDto> data) {
        super(R.layout.skydrive_item_tasks_manager, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, NodeCheckDto item) {
        helper.setText(R.id.task_name_tv, item.getName());
        // Taps on the action button reach the host's child-click listener with the row position,
        // not its row-click listener.
        helper.addOnClickListener(R.id.task_action_btn);
    }

}
