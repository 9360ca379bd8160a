/*
 * Binds flight-related message entities to list rows through BaseQuickAdapter's per-item convert
 * callback. It follows the plain message adapter's layout of title, reformatted send time and
 * content, and also shows the entity's remarks in a flight-number label.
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

public class MsgListChildFlightAdapter extends BaseQuickAdapter<RabitMqMsgEntity, BaseViewHolder> {
    public MsgListChildFlightAdapter(int layoutResId, @Nullable List<RabitMqMsgEntity> data) {
        super(layoutResId, data);
    }

    public MsgListChildFlightAdapter(@Nullable List<RabitMqMsgEntity> data) {
        super(data);
    }

    public MsgListChildFlightAdapter() {
        // The no-argument constructor fixes the flight row layout. The other constructors let the
        // caller choose the layout or initial data.
        super(R.layout.msgnotify_item_msg_child_flight);
    }

    @Override
    protected void convert(BaseViewHolder helper, RabitMqMsgEntity item) {
        // The remarks field is what fills the flight-number label, since the entity has no
        // separate flight field used here.
        helper.setText(R.id.tv_flightNo, StringUtils.checkNull(item.getRemarks()));
        helper.setText(R.id.tv_title, StringUtils.checkNull(item.getTitle()));
        try {
            // Converts a yyyy-MM-dd'T'HH:mm:ss send time into the yyyy年MM月dd日 HH:mm:ss display
            // form.
            helper.setText(R.id.tv_time, DateTool.getYMDHMDNOLINE(item.getNowSendTime(), "yyyy-MM-dd'T'HH:mm:ss", "yyyy年MM月dd日 HH:mm:ss"));
        } catch (Exception e) {
            // If parsing or formatting throws, the label is set empty so the remaining fields
            // still bind.
            helper.setText(R.id.tv_time, "");
        }
        helper.setText(R.id.tv_content, StringUtils.checkNull(item.getContent()));
    }
}
