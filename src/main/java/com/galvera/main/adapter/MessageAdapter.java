/*
 * BaseQuickAdapter that fills the given item layout with each MessageNormalDto's title and
 * content; the binding sits in a protected method that subclasses may override.
 */
package com.galvera.main.adapter;

import android.content.Context;
import android.support.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.galvera.main.R;
import com.galvera.main.bean.MessageNormalDto;

import java.util.List;

public class MessageAdapter extends BaseQuickAdapter<MessageNormalDto,BaseViewHolder> {

    @Override
    protected void convert(BaseViewHolder helper, MessageNormalDto item) {
        // The base adapter calls convert each time a row is bound, and this only forwards to
        // bindMessageItem.
        bindMessageItem(helper,item);
    }

    public MessageAdapter(Context context, int layoutResId, @Nullable List<MessageNormalDto> data) {
        super(layoutResId, data);
    }

    protected void bindMessageItem(BaseViewHolder helper,MessageNormalDto messageDto) {
        helper.setText(R.id.tv_title,messageDto.getTitle());
        helper.setText(R.id.tv_content, messageDto.getContent());
    }
}
