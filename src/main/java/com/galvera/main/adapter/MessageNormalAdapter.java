/*
 * Renders MessageNormalDto items as rows by copying each item's title and content into two text
 * views. Every constructor only passes the layout id and the list on to BaseQuickAdapter.
 */
package com.galvera.main.adapter;

import android.content.Context;
import android.support.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.galvera.main.R;
import com.galvera.main.bean.MessageNormalDto;

import java.util.List;

public class MessageNormalAdapter extends BaseQuickAdapter<MessageNormalDto,BaseViewHolder>{
    /**
     * The layout used must contain R.id.tv_title and R.id.tv_content, because convert fills both
     * views for every row.
     */
    public MessageNormalAdapter(int layoutResId, @Nullable List<MessageNormalDto> data) {
        super(layoutResId, data);
    }

    public MessageNormalAdapter(@Nullable List<MessageNormalDto> data) {
        super(data);
    }

    public MessageNormalAdapter(int layoutResId) {
        super(layoutResId);
    }

    /**
     * Only the layout id and the list reach the superclass.
     */
    public MessageNormalAdapter(Context ct, int messageItemViewNormalMessage, @Nullable List<MessageNormalDto> rabbitDtos) {
        super(messageItemViewNormalMessage, rabbitDtos);
    }

    @Override
    protected void convert(BaseViewHolder helper, MessageNormalDto item) {
        helper.setText(R.id.tv_title, item.getTitle());
        helper.setText(R.id.tv_content, item.getContent());
    }

}
