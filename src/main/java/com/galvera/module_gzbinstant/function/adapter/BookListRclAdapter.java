package com.galvera.module_gzbinstant.function.adapter;

import android.content.Context;
import android.support.annotation.Nullable;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.jm.toolkit.manager.organization.entity.SimpleVCard;
import com.galvera.libutils.common.StringUtils;
import com.galvera.libutils.glide.GlideUtil;
import com.galvera.module_gzbinstant.R;
import com.galvera.module_gzbinstant.function.bean.SimpleVCardCheck;

import java.util.List;

/**
 * 通讯录
 */
public class BookListRclAdapter extends BaseQuickAdapter<SimpleVCard, BaseViewHolder> {

    private List<SimpleVCardCheck> mMyLiveList;
    private Context context;

    public BookListRclAdapter(int layoutResId) {
        super(R.layout.gzb_item_list_book_check, null);
    }

    public BookListRclAdapter(Context context, int layoutResId, @Nullable List<SimpleVCard> data) {
        super(R.layout.gzb_item_list_book_check, data);
        this.context = context;
    }

    @Override
    protected void convert(BaseViewHolder helper, SimpleVCard simpleVCard) {
        helper.setText(R.id.tv_name, StringUtils.checkNull(simpleVCard.getName()));
        ImageView imageView = helper.getView(R.id.iv_avatar);
        GlideUtil.setChatRounCircleHeadIcon(context, simpleVCard.getAvatar(), imageView);
        helper.setGone(R.id.cb_select, false);
    }
}
