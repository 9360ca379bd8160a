/*
 * Binds one row per AppStoreInfoDto in the app store list, showing the app name, its version
 * prefixed with "v", and its logo as a rounded image. The adapter starts with no data.
 */
package com.galvera.module_airportservice.adapter;

import android.content.Context;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.galvera.libdb.dto.AppStoreInfoDto;
import com.galvera.libutils.common.StringUtils;
import com.galvera.libutils.glide.GlideUtil;
import com.galvera.module_airportservice.R;

public class StoreAdapter extends BaseQuickAdapter {

    private Context context;
    public StoreAdapter(Context context,int type) {
        super(R.layout.airportservice_item_store,null);
        this.context = context;
    }

    @Override
    protected void convert(BaseViewHolder helper, Object item) {
        // The cast assumes that every row item is an AppStoreInfoDto.
        bindItem(helper, (AppStoreInfoDto) item);
    }

    protected void bindItem(BaseViewHolder holder, AppStoreInfoDto item) {

        holder.setText(R.id.tv_name, StringUtils.checkNull(item.getAppName()));
        // For example, version "3.0" is shown as "v3.0".
        holder.setText(R.id.tv_content, "v"+ StringUtils.checkNull(item.getVersion()));
        ImageView iv_icon = holder.getView(R.id.iv_icon);
        // The logo address is resolved to a full path by getPicPath before loading.
        GlideUtil.roundGlideImg(context, GlideUtil.getPicPath(item.getLogoAddress()), iv_icon);
    }
}
