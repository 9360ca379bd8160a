/*
 * Binds each RabitMqMsgEntity to a row of the flight-notice layout, the same way MsgChildAdapter
 * does, but also writes the entity's remarks into tv_flightNo. convert forwards to the protected
 * convertFlight, which a subclass may override.
 */
package com.galvera.module_msgnotify.function.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.galvera.libdb.dto.RabitMqMsgEntity;
import com.galvera.libutils.common.DateTool;
import com.galvera.libutils.common.StringUtils;
import com.galvera.module_msgnotify.R;

/**
 * func:航班信息通知适配器
 */
public class MsgFlightAdapter extends BaseQuickAdapter<RabitMqMsgEntity, BaseViewHolder> {
    public MsgFlightAdapter() {
        super(R.layout.msgnotify_item_msg_child_flight);
    }

    @Override
    protected void convert(BaseViewHolder helper, RabitMqMsgEntity item) {
        convertFlight(helper, item);
    }

    /**
     * func:消息详情信息展示,航班信息通知子列表
     */
    protected void convertFlight(BaseViewHolder helper, RabitMqMsgEntity item) {
        // The flight number view is filled from getRemarks rather than from a separate flight
        // field.
        helper.setText(R.id.tv_flightNo, StringUtils.checkNull(item.getRemarks()));
        helper.setText(R.id.tv_title, StringUtils.checkNull(item.getTitle()));

        try {
            // The time must be in the "yyyy-MM-dd'T'HH:mm:ss" format. If parsing throws, tv_time
            // is cleared.
            helper.setText(R.id.tv_time, DateTool.getYMDHMDNOLINE(item.getNowSendTime(), "yyyy-MM-dd'T'HH:mm:ss", "yyyy年MM月dd日 HH:mm:ss"));
        } catch (Exception exce) {
            helper.setText(R.id.tv_time, "");
        }
        // Content is written after the time block, so it is still shown when the send time fails
        // to parse.
        helper.setText(R.id.tv_content, StringUtils.checkNull(item.getContent()));
    }

}
