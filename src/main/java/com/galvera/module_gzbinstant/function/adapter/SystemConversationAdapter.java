/*
 * Lists system conversation messages, showing each one's sender name, a full date-time stamp and
 * its text content. Every item is cast to TextMessage, so the list must hold only text messages.
 */
package com.galvera.module_gzbinstant.function.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.jm.toolkit.manager.message.entity.BaseMessage;
import com.jm.toolkit.manager.message.entity.TextMessage;
import com.galvera.libutils.common.DateTool;
import com.galvera.libutils.common.StringUtils;
import com.galvera.module_gzbinstant.R;

public class SystemConversationAdapter extends BaseQuickAdapter<BaseMessage, BaseViewHolder> {
    public SystemConversationAdapter() {
        super(R.layout.gzb_item_system_conversation);
    }

    @Override
    protected void convert(BaseViewHolder helper, BaseMessage item) {
        final TextMessage textMessage=(TextMessage)item;

        helper.setText(R.id.tv_title, StringUtils.checkNull(textMessage.getSenderName()));
        try {
            // If formatting the timestamp throws, the exception is caught here, so the title and
            // content are still bound.
            helper.setText(R.id.tv_time,DateTool.longToString(item.getTime(),"yyyy年MM月dd日 HH:mm:ss"));
        }catch (Exception e){

        }
        helper.setText(R.id.tv_content, StringUtils.checkNull(textMessage.getContent()));

    }
}
