/*
 * Binds a sectioned RecyclerView list of FunctionListBean items using BaseSectionQuickAdapter's
 * split between header rows and item rows. Header rows show the section's header text. Item rows
 * show the wrapped FunctionBean's icon, name and recommend badge. convert and convertHead only
 * cast and delegate to bindChild and bindHeader.
 */
package com.galvera.module_airportservice.adapter;

import android.content.Context;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseSectionQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.chad.library.adapter.base.entity.SectionEntity;
import com.galvera.libutils.glide.GlideUtil;
import com.galvera.module_airportservice.R;
import com.galvera.module_airportservice.bean.FunctionBean;
import com.galvera.module_airportservice.bean.FunctionListBean;

import java.util.List;

public class FunctionSectionAdapter extends BaseSectionQuickAdapter {

    private Context context;

    @Override
    protected void convert(BaseViewHolder helper, Object item) {
        bindChild(helper, (FunctionListBean) item);
    }

    @Override
    protected void convertHead(BaseViewHolder helper, SectionEntity item) {
        bindHeader(helper, (FunctionListBean) item);
    }

    public FunctionSectionAdapter(Context context, int layoutResId, int sectionHeadResId, List<FunctionListBean> data) {
        super(layoutResId, sectionHeadResId, data);
        this.context = context;
    }

    /**
     * Uses the header string carried by the section entity itself.
     */
    protected void bindHeader(BaseViewHolder holder, FunctionListBean item) {

        holder.setText(R.id.recycle_item_title, item.header);
    }

    protected void bindChild(BaseViewHolder holder, FunctionListBean item) {
        // t holds the FunctionBean wrapped by a non-header section entry.
        FunctionBean app = item.t;
        ImageView iocoIv = holder.getView(R.id.icon_img);
        GlideUtil.roundGlideImg(context, GlideUtil.getPicPath(app.getIconUrl()), iocoIv);
        holder.setText(R.id.tv_item_cate_child_name, app.getLappName());
        // The delete image is always hidden in this list.
        holder.setVisible(R.id.delete_img, false);
        // A recommend value of exactly 1 shows the badge; any other value hides it.
        if(app.getRecommend() == 1)
            holder.setVisible(R.id.iv_recommend, true);
        else
            holder.setVisible(R.id.iv_recommend, false);
    }

}
