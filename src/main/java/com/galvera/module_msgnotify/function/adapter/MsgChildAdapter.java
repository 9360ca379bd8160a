/*
 * Binds each RabitMqMsgEntity to one row of the msgnotify_item_msg_child layout, filling title,
 * send time and content; convert forwards to the protected convertChild so a subclass can override
 * the binding.
 */
package com.galvera.module_msgnotify.function.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.galvera.libdb.dto.RabitMqMsgEntity;
import com.galvera.libutils.common.DateTool;
import com.galvera.libutils.common.StringUtils;
import com.galvera.module_msgnotify.R;

/**
 * func:消息详情适配器
 */
public class MsgChildAdapter extends BaseQuickAdapter<RabitMqMsgEntity, BaseViewHolder> {
    /**
     * The layout id passed to the superclass is inflated for every row, so each view id set in
     * convertChild must exist in it.
     */
    public MsgChildAdapter() {
        super(R.layout.msgnotify_item_msg_child);
    }

    @Override
    protected void convert(BaseViewHolder helper, RabitMqMsgEntity item) {
        convertChild(helper, item);
    }

    /**
     * func:消息详情信息展示
     */
    protected void convertChild(BaseViewHolder helper, RabitMqMsgEntity item) {
        helper.setText(R.id.tv_title, StringUtils.checkNull(item.getTitle()));

        try {
            // The time must be in the "yyyy-MM-dd'T'HH:mm:ss" format. If parsing throws, only
            // tv_time is cleared.
            helper.setText(R.id.tv_time, DateTool.getYMDHMDNOLINE(item.getNowSendTime(), "yyyy-MM-dd'T'HH:mm:ss", "yyyy年MM月dd日 HH:mm:ss"));
        } catch (Exception exce) {
            helper.setText(R.id.tv_time, "");
        }
        // Content is set after the time block, so a failed date parse still leaves the content
        // filled.
        helper.setText(R.id.tv_content, StringUtils.checkNull(item.getContent()));
    }


}
