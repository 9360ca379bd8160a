/*
 * Binds chat rooms into the shared conversation-list row, showing only the room subject and icon;
 * the description, time and unread badge views are made invisible so the row keeps its layout
 * spacing.
 */
package com.galvera.module_gzbinstant.function.adapter;

import android.content.Context;
import android.support.annotation.Nullable;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.jm.toolkit.manager.chatroom.entity.ChatRoom;
import com.galvera.libutils.common.StringUtils;
import com.galvera.libutils.glide.GlideUtil;
import com.galvera.module_gzbinstant.R;

import java.util.List;

public class ChatRoomsAdapter extends BaseQuickAdapter<ChatRoom, BaseViewHolder> {

    Context context;

    /**
     * The layout is fixed regardless of layoutResId, and the list starts with no data; this
     * constructor stores the context used for Glide.
     */
    public ChatRoomsAdapter(Context context, int layoutResId) {
        super(R.layout.gzb_item_all_conversations, null);
        this.context = context;
    }

    public ChatRoomsAdapter(int layoutResId, @Nullable List<ChatRoom> data) {
        super(R.layout.gzb_item_all_conversations, data);
    }


    @Override
    protected void convert(BaseViewHolder helper, ChatRoom item) {
        helper.setText(R.id.tv_title, StringUtils.checkNull(item.getSubject()));
        // setVisible false makes these views invisible but still space-taking, not gone.
        helper.setVisible(R.id.tv_des, false);
        helper.setVisible(R.id.tv_time, false);
        helper.setVisible(R.id.tv_unread_count, false);
        ImageView ivAvatar = helper.getView(R.id.iv_avatar);
        GlideUtil.setImageView(context, item.getIconURL(), ivAvatar);

    }
}
