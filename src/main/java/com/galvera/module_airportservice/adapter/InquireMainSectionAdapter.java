/*
 * Shows inquiry entries grouped under section headers. Header rows show the title, and item rows
 * show the wrapped InquiresBean's logo and name. The delete icon from the shared item layout stays
 * hidden.
 */
package com.galvera.module_airportservice.adapter;

import android.content.Context;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseSectionQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.galvera.libutils.common.StringUtils;
import com.galvera.libutils.glide.GlideUtil;
import com.galvera.module_airportservice.R;
import com.galvera.module_airportservice.bean.InquiresBean;
import com.galvera.module_airportservice.bean.InquiresListBean;

import java.util.List;

public class InquireMainSectionAdapter extends BaseSectionQuickAdapter<InquiresListBean, BaseViewHolder> {

    private Context context;

    /**
     * The caller chooses both the item layout and the header layout. They must contain the ids
     * used below.
     */
    public InquireMainSectionAdapter(Context context, int layoutResId, int sectionHeadResId, List<InquiresListBean> data) {
        super(layoutResId, sectionHeadResId, data);
        this.context = context;
    }

    /**
     * 设置head中的布局
     */
    @Override
    protected void convertHead(BaseViewHolder helper, InquiresListBean item) {
        helper.setText(R.id.recycle_item_title, item.header);
    }


    @Override
    protected void convert(BaseViewHolder helper, InquiresListBean item) {
        // Each non-header row carries its InquiresBean in the t field.
        InquiresBean homeListBean = item.t;
        ImageView icon = helper.getView(R.id.icon_img);

        GlideUtil.roundGlideImg(context, GlideUtil.getPicPath(homeListBean.getLogo()), icon);
        // checkNull runs before the name is shown, so a null name does not reach setText.
        helper.setText(R.id.tv_item_cate_child_name, StringUtils.checkNull(homeListBean.getName()));
        helper.setVisible(R.id.delete_img, false);

    }
}
