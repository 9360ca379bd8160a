/*
 * Shows store apps as rows with a name, a round logo and a manage button. The button's label and
 * colour follow the app's local state. itemShowFileDatas derives that state from a saved apk file
 * and from whether the package is installed. Taps on the button reach the list's child-click
 * listener.
 */
package com.galvera.module_airportservice.adapter;

import android.content.Context;
import android.graphics.Color;
import android.support.annotation.Nullable;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.flyco.roundview.RoundTextView;
import com.galvera.libbase.base.constant.AppInfoConstant;
import com.galvera.libdb.dto.AppStoreInfoDto;
import com.galvera.libutils.common.ApkUtils;
import com.galvera.libutils.common.FileReadUtil;
import com.galvera.libutils.common.StringUtils;
import com.galvera.libutils.glide.GlideUtil;
import com.galvera.module_airportservice.R;

import java.util.List;

public class AppStoreDownloadListAdapter extends BaseQuickAdapter<AppStoreInfoDto, BaseViewHolder> {

    private Context context;

    /**
     * The layoutResId argument is ignored, because both constructors use the fixed download-row
     * layout. Only this constructor stores the context that convert needs for image loading and
     * install checks.
     */
    public AppStoreDownloadListAdapter(Context context, int layoutResId) {
        super(R.layout.airportservice_item_store_download, null);
        this.context = context;
    }

    public AppStoreDownloadListAdapter(int layoutResId, @Nullable List<AppStoreInfoDto> data) {
        super(R.layout.airportservice_item_store_download, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, AppStoreInfoDto item) {
        helper.setText(R.id.tv_name, StringUtils.checkNull(item.getAppName()));
        RoundTextView tvManage = helper.getView(R.id.tv_manage);
        itemShowFileDatas(tvManage, item);
        // Registers the button as a clickable child, so taps go to the list's item-child click
        // callback and not the row click.
        helper.addOnClickListener(R.id.tv_manage);
        ImageView icon = helper.getView(R.id.iv_icon);

        GlideUtil.roundGlideImg(context, GlideUtil.getPicPath(item.getLogoAddress()), icon);


    }

    /**
     * Picks one of three states. If fileSavePath + appName + ".apk" is missing, the label is "下载".
     * If the file exists and the package is installed, it is "打开". If the file exists but the
     * package is not installed, it is "安装". For example, an app named "Map" is checked at
     * fileSavePath + "Map.apk". Every branch sets both the text and the colour, so a recycled row
     * never keeps an old state.
     */
    private void itemShowFileDatas(RoundTextView tv, AppStoreInfoDto node) {

        boolean isExist = FileReadUtil.fileIsExists(AppInfoConstant.fileSavePath + node.getAppName() + ".apk");
        if (isExist == true) {

            boolean isInstalled = ApkUtils.checkApkExist(context, node.getPackageName());
            if (isInstalled == true) {

                tv.setText("打开");
                tv.getDelegate().setBackgroundColor(Color.parseColor("#01dda7"));
            } else {
                tv.setText("安装");
                tv.getDelegate().setBackgroundColor(Color.parseColor("#787eea"));
            }


        } else {
            tv.setText("下载");
            tv.getDelegate().setBackgroundColor(Color.parseColor("#5d9ffa"));
        }


    }

}
