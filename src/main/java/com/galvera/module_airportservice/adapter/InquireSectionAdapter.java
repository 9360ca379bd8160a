/*
 * Binds a sectioned RecyclerView list of InquiresListBean items with BaseSectionQuickAdapter.
 * Header rows show the section header text. Item rows show the wrapped InquiresBean's logo as a
 * rounded image and its name. convert and convertHead only cast and delegate to bindChild and
 * bindHeader.
 */
package com.galvera.module_airportservice.adapter;

import android.content.Context;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseSectionQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.chad.library.adapter.base.entity.SectionEntity;
import com.galvera.libutils.common.StringUtils;
import com.galvera.libutils.glide.GlideUtil;
import com.galvera.module_airportservice.R;
import com.galvera.module_airportservice.bean.InquiresBean;
import com.galvera.module_airportservice.bean.InquiresListBean;

import java.util.List;

public class InquireSectionAdapter extends BaseSectionQuickAdapter {

    private Context context;

    @Override
    protected void convert(BaseViewHolder helper, Object item) {
        // Called for non-header rows; the cast assumes that every data item is an
        // InquiresListBean.
        bindChild(helper, (InquiresListBean) item);
    }

    @Override
    protected void convertHead(BaseViewHolder helper, SectionEntity item) {
        bindHeader(helper, (InquiresListBean) item);
    }

    public InquireSectionAdapter(Context context, int layoutResId, int sectionHeadResId, List<InquiresListBean> data) {
        super(layoutResId, sectionHeadResId, data);
        this.context = context;
    }

    protected void bindHeader(BaseViewHolder holder, InquiresListBean item) {

        // Uses the header string stored on the section entity.
        holder.setText(R.id.recycle_item_title, item.header);
    }

    protected void bindChild(BaseViewHolder holder, InquiresListBean item) {
        // t holds the InquiresBean wrapped by a non-header entry.
        InquiresBean app = item.t;
        ImageView iocoIv = holder.getView(R.id.icon_img);
        // The logo is passed straight to getPicPath, unlike InquireMainAdapter, which appends ""
        // first.
        GlideUtil.roundGlideImg(context, GlideUtil.getPicPath(app.getLogo()), iocoIv);
        holder.setText(R.id.tv_item_cate_child_name, StringUtils.checkNull(app.getName()));
        // The delete image is always hidden for these rows.
        holder.setVisible(R.id.delete_img, false);
    }

}
