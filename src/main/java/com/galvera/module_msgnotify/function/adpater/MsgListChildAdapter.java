/*
 * Binds message entities to list rows through BaseQuickAdapter, which calls convert once per
 * visible item. Each row shows the title, the send time reformatted into a localized
 * year-month-day form, and the content.
 */
package com.galvera.module_msgnotify.function.adpater;

import android.support.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.galvera.libdb.dto.RabitMqMsgEntity;
import com.galvera.libutils.common.DateTool;
import com.galvera.libutils.common.StringUtils;
import com.galvera.module_msgnotify.R;

import java.util.List;

public class MsgListChildAdapter extends BaseQuickAdapter<RabitMqMsgEntity, BaseViewHolder> {
    public MsgListChildAdapter(int layoutResId, @Nullable List<RabitMqMsgEntity> data) {
        super(layoutResId, data);
    }

    public MsgListChildAdapter(@Nullable List<RabitMqMsgEntity> data) {
        super(data);
    }

    /**
     * The default constructor fixes the row layout. The other constructors leave the layout or the
     * data to the caller.
     */
    public MsgListChildAdapter() {
        super(R.layout.msgnotify_item_msg_child);
    }

    @Override
    protected void convert(BaseViewHolder helper, RabitMqMsgEntity item) {
        helper.setText(R.id.tv_title, StringUtils.checkNull(item.getTitle()));
        try {
            // A send time in the form yyyy-MM-dd'T'HH:mm:ss is rewritten as yyyy年MM月dd日 HH:mm:ss.
            helper.setText(R.id.tv_time, DateTool.getYMDHMDNOLINE(item.getNowSendTime(), "yyyy-MM-dd'T'HH:mm:ss", "yyyy年MM月dd日 HH:mm:ss"));
        } catch (Exception e) {
            // Any exception from parsing or formatting blanks the time label instead of stopping
            // the row from binding.
            helper.setText(R.id.tv_time, "");
        }
        helper.setText(R.id.tv_content, StringUtils.checkNull(item.getContent()));
    }
}
