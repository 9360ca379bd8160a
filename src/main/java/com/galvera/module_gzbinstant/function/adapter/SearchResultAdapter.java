/*
 * Binds message search hits, one row per SearchMessageResult, showing the session name, the
 * matching message text, its time and the session avatar. Both constructors inflate the same fixed
 * row layout whatever layoutResId is passed, and they keep the context for Glide.
 */
package com.galvera.module_gzbinstant.function.adapter;

import android.content.Context;
import android.support.annotation.Nullable;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.jm.toolkit.manager.search.entity.SearchMessageResult;
import com.galvera.libutils.common.DateTimeUtils;
import com.galvera.libutils.common.StringUtils;
import com.galvera.libutils.glide.GlideUtil;
import com.galvera.module_gzbinstant.R;

import java.util.List;

/**
 * 搜索结果页适配器
 */
public class SearchResultAdapter extends BaseQuickAdapter<SearchMessageResult, BaseViewHolder> {

    Context context;
    public SearchResultAdapter(Context context,int layoutResId) {
        super(R.layout.gzb_item_all_searchresult_text, null);
        this.context = context;
    }

    public SearchResultAdapter(Context context,int layoutResId, @Nullable List<SearchMessageResult> data) {
        super(R.layout.gzb_item_all_searchresult_text, data);
        this.context = context;
    }

    @Override
    protected void convert(BaseViewHolder helper, final SearchMessageResult item) {
        helper.setText(R.id.tv_title, StringUtils.checkNull(item.getSessionName()));
        helper.setText(R.id.tv_des, StringUtils.checkNull(item.getMessageContent()));
        // The raw message time is first turned into display text by getNewChatTime, then passed
        // through the same null check as the other fields.
        helper.setText(R.id.tv_time, StringUtils.checkNull(DateTimeUtils.getNewChatTime(item.getMessageTime())));
        ImageView ivAvatar = helper.getView(R.id.iv_avatar);
        // The avatar is loaded with the context handed to the constructor, not with the view's own
        // context.
        GlideUtil.setImageView(context,item.getSessionAvatar(),ivAvatar);
    }


}
