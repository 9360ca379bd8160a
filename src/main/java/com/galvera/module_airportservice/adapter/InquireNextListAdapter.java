/*
 * Binds one text row per InquiresArticlesBean, showing only its title. The adapter starts with no
 * data.
 */
package com.galvera.module_airportservice.adapter;

import android.content.Context;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.galvera.libutils.common.StringUtils;
import com.galvera.module_airportservice.R;
import com.galvera.module_airportservice.bean.InquiresArticlesBean;

public class InquireNextListAdapter extends BaseQuickAdapter {

    private Context context;

    @Override
    protected void convert(BaseViewHolder helper, Object item) {
        // The cast assumes that every row item is an InquiresArticlesBean.
        bindItem(helper, (InquiresArticlesBean) item);
    }

    public InquireNextListAdapter(Context context) {
        super(R.layout.airportservice_items_inquire_next, null);
        this.context = context;
    }

    protected void bindItem(BaseViewHolder holder, InquiresArticlesBean item) {
        // The title passes through StringUtils.checkNull before being set.
        holder.setText(R.id.tv_title, StringUtils.checkNull(item.getTitle()));
    }

}
