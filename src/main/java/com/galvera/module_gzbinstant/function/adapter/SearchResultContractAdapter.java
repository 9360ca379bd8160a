/*
 * Binds contact search hits, showing each contact's name and a circular avatar in a fixed
 * check-list row layout, whatever layoutResId is passed. Neither constructor takes a context, so
 * avatars are loaded with the image view's own context.
 */
package com.galvera.module_gzbinstant.function.adapter;

import android.content.Context;
import android.support.annotation.Nullable;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.jm.toolkit.manager.search.entity.SearchContactResult;
import com.galvera.libutils.common.StringUtils;
import com.galvera.libutils.glide.GlideUtil;
import com.galvera.module_gzbinstant.R;
import com.galvera.module_gzbinstant.function.bean.SimpleVCardCheck;

import java.util.List;

public class SearchResultContractAdapter extends BaseQuickAdapter<SearchContactResult, BaseViewHolder> {
    private List<SimpleVCardCheck> mMyLiveList;
    private Context context;

    public SearchResultContractAdapter(int layoutResId) {
        super(R.layout.gzb_item_list_book_check, null);
    }

    public SearchResultContractAdapter(int layoutResId, @Nullable List<SearchContactResult> data) {
        super(R.layout.gzb_item_list_book_check, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, SearchContactResult item) {
        helper.setText(R.id.tv_name, StringUtils.checkNull(item.getName()));
        ImageView ivAvatar = helper.getView(R.id.iv_avatar);
        // Taking the context from the view lets the avatar load without any context supplied by
        // the caller.
        GlideUtil.setChatRounCircleHeadIcon(ivAvatar.getContext(),item.getAvatar(),ivAvatar);
    }
}
