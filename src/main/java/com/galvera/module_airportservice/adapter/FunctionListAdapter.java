/*
 * Shows function entries grouped under section headers. Header rows show the section title. Item
 * rows read the wrapped FunctionBean and show its icon, its name and a recommend badge. Images
 * load through Glide with the context passed at construction.
 */
package com.galvera.module_airportservice.adapter;

import android.content.Context;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseSectionQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.galvera.libutils.glide.GlideUtil;
import com.galvera.module_airportservice.R;
import com.galvera.module_airportservice.bean.FunctionBean;
import com.galvera.module_airportservice.bean.FunctionListBean;

import java.util.List;

public class FunctionListAdapter extends BaseSectionQuickAdapter<FunctionListBean, BaseViewHolder> {

    private Context context;
    public FunctionListAdapter(Context context,int layoutResId, int sectionHeadResId, List<FunctionListBean> data) {
        super(layoutResId, sectionHeadResId, data);
        this.context=context;
    }

    /**
     * 设置head中的布局
     */
    @Override
    protected void convertHead(BaseViewHolder helper, FunctionListBean item) {
        helper.setText(R.id.recycle_item_title, item.header);
    }


    @Override
    protected void convert(BaseViewHolder helper, FunctionListBean item) {
        // Each non-header row wraps its FunctionBean in the t field.
        FunctionBean homeListBean=item.t;
        ImageView icon=helper.getView(R.id.icon_img);

        GlideUtil.roundGlideImg(context,GlideUtil.getPicPath(homeListBean.getIconUrl()),icon);
        helper.setText(R.id.tv_item_cate_child_name,homeListBean.getLappName());
        // The delete icon shares the layout with editable menus but is always hidden here.
        helper.setVisible(R.id.delete_img,false);
        // Only a recommend value of exactly 1 shows the badge. Both branches set visibility so
        // recycled rows reset.
        if (homeListBean.getRecommend()==1){
            helper.setVisible(R.id.iv_recommend,true);
        }else {
            helper.setVisible(R.id.iv_recommend,false);
        }
    }
}
