/*
 * Binds a flat list of InquiresBean entries, showing each one's name and loading its logo through
 * a GlideImageLoader. The adapter starts with no data.
 */
package com.galvera.module_airportservice.adapter;

import android.content.Context;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.galvera.libutils.common.StringUtils;
import com.galvera.libutils.glide.GlideImageLoader;
import com.galvera.libutils.glide.GlideUtil;
import com.galvera.module_airportservice.R;
import com.galvera.module_airportservice.bean.InquiresBean;

public class InquireMainAdapter extends BaseQuickAdapter {

    private Context context;

    @Override
    protected void convert(BaseViewHolder helper, Object item) {
        // The cast assumes that every row item is an InquiresBean.
        bindItem(helper, (InquiresBean) item);
    }

    public InquireMainAdapter(Context context) {
        super(R.layout.airportservice_item_inquire, null);
        this.context = context;
    }

    protected void bindItem(BaseViewHolder holder, InquiresBean item) {

        // The name passes through StringUtils.checkNull before being shown.
        holder.setText(R.id.tv_gridview, StringUtils.checkNull(item.getName()));
        ImageView logoIv = holder.getView(R.id.iv_gridview);
        // A new loader instance is created on every bind.
        GlideImageLoader imageLoader = new GlideImageLoader();
        // Appending "" turns the logo value into a string; under Java concatenation a null logo
        // becomes the text "null" before getPicPath sees it.
        imageLoader.displayImage(context, GlideUtil.getPicPath(item.getLogo() + ""), logoIv);
    }

}
