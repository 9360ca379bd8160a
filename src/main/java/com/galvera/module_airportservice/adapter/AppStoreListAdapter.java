/*
 * Shows store apps as simple rows with a name, a version label and a round logo loaded through
 * Glide.
 */
package com.galvera.module_airportservice.adapter;

import android.content.Context;
import android.support.annotation.Nullable;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.galvera.libdb.dto.AppStoreInfoDto;
import com.galvera.libutils.common.StringUtils;
import com.galvera.libutils.glide.GlideUtil;
import com.galvera.module_airportservice.R;

import java.util.List;

public class AppStoreListAdapter extends BaseQuickAdapter<AppStoreInfoDto, BaseViewHolder> {

    private Context context;

    /**
     * The layoutResId argument is ignored. Only this constructor keeps the context that convert
     * hands to the image loader.
     */
    public AppStoreListAdapter(Context context, int layoutResId) {
        super(R.layout.airportservice_item_store, null);
        this.context = context;
    }

    public AppStoreListAdapter(int layoutResId, @Nullable List<AppStoreInfoDto> data) {
        super(R.layout.airportservice_item_store, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, AppStoreInfoDto item) {
        helper.setText(R.id.tv_name, StringUtils.checkNull(item.getAppName()));
        // The version gets a "v" prefix, so "3.2" shows as "v3.2".
        helper.setText(R.id.tv_content, "v"+StringUtils.checkNull(item.getVersion()));
        ImageView icon = helper.getView(R.id.iv_icon);

        GlideUtil.roundGlideImg(context, GlideUtil.getPicPath(item.getLogoAddress()), icon);



    }


}
