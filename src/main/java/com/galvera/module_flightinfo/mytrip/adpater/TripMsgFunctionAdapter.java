/*
 * Binds each TripMsgLappBean into a row showing its name and an icon that GlideUtil loads from the
 * path getPicPath builds from the bean's icon value.
 */
package com.galvera.module_flightinfo.mytrip.adpater;

import android.content.Context;
import android.support.annotation.Nullable;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.galvera.libutils.glide.GlideUtil;
import com.galvera.module_flightinfo.R;
import com.galvera.module_flightinfo.mytrip.bean.TripMsgLappBean;

import java.util.List;

public class TripMsgFunctionAdapter extends BaseQuickAdapter<TripMsgLappBean, BaseViewHolder> {

    /**
     * Passed to GlideUtil on each bind; only the three-argument constructor assigns it.
     */
    private Context context;
    public TripMsgFunctionAdapter(Context context, int layoutResId, @Nullable List<TripMsgLappBean> data) {
        super(layoutResId, data);
        this.context = context;
    }

    public TripMsgFunctionAdapter(@Nullable List<TripMsgLappBean> data) {
        super(data);
    }

    public TripMsgFunctionAdapter(int layoutResId) {
        super(layoutResId);
    }


    @Override
    protected void convert(BaseViewHolder helper, TripMsgLappBean item) {
        helper.setText(R.id.tv_name,item.getLappName());
        final ImageView ivItemPic = helper.getView(R.id.iv_item_pic);

        // The image is requested again on every bind, so a reused row is reloaded with the current
        // bean's icon.
        GlideUtil.setImageView(context, GlideUtil.getPicPath(item.getIcon()),ivItemPic);
    }
}
