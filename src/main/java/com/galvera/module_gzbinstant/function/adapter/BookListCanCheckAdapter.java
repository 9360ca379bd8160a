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
 * 可选择的通讯录
 */
public class BookListCanCheckAdapter extends BaseQuickAdapter<SimpleVCardCheck, BaseViewHolder> {

    private List<SimpleVCardCheck> mMyLiveList;
    private Context context;

    public BookListCanCheckAdapter(int layoutResId) {
        super(R.layout.gzb_item_list_book_check, null);
    }

    public BookListCanCheckAdapter(Context context, int layoutResId, @Nullable List<SimpleVCardCheck> data) {
        super(R.layout.gzb_item_list_book_check, data);
        this.context=context;
    }

    @Override
    protected void convert(BaseViewHolder helper, SimpleVCardCheck simpleVCardCheck) {
        SimpleVCard simpleVCard = simpleVCardCheck.getSimpleVCard();
        helper.setText(R.id.tv_name, StringUtils.checkNull(simpleVCard.getName()));
        ImageView imageView = helper.getView(R.id.iv_avatar);
        GlideUtil.setChatRounCircleHeadIcon(context,simpleVCard.getAvatar(), imageView);
        helper.setGone(R.id.cb_select, true);
        if (simpleVCardCheck.isChecked() == 1) {
            helper.setBackgroundRes(R.id.cb_select, R.mipmap.btn_square_selected);
        } else {
            if (simpleVCardCheck.isChecked() == 0) {
                helper.setBackgroundRes(R.id.cb_select, R.mipmap.btn_square_normal);
            } else {
                helper.setBackgroundRes(R.id.cb_select, R.mipmap.btn_square_disable);
            }
        }
        helper.addOnClickListener(R.id.cb_select);
    }


}
